// Stand-in for the shrunk URL builder that buildUrl uses: hands on to ktor's URLBuilder.
package qa

import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.encodedPath

class h0_2 {
    val builder = URLBuilder()
    val f: String get() = builder.encodedPath
    val g = QueryParameters(builder.parameters)

    fun c(encodedPath: String) {
        builder.encodedPath = encodedPath
    }

    fun b(): String = builder.buildString()
}

class QueryParameters(val parameters: ParametersBuilder) {
    // Appends, so one name may carry several values.
    fun a(name: String, value: String) = parameters.append(name, value)
}
