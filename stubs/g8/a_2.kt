// Stand-in for the shrunk URL helpers: fills a builder from a URL string with ktor's takeFrom.
package g8

import io.ktor.http.takeFrom
import qa.h0_2

object a_2 {
    fun f1(url: h0_2, urlString: String) {
        url.builder.takeFrom(urlString)
    }
}
