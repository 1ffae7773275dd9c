/*
 * Builds request URLs and keeps one cached API object per class. buildUrl takes the base URL and
 * API key by casting itself to ApiClientImpl, fills {name} placeholders in the path template from
 * pathParameters, and joins the result onto the base path with a single slash. It then appends
 * query parameters, turning each collection into repeated keys. getOrCreateApi stores the object
 * built by a factory in apis, so later calls with the same class return that same object.
 */
package apiclient

import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLPath
import io.ktor.http.encodedPath
import io.ktor.http.takeFrom

import kotlin.reflect.KClass

import org.jellyfin.sdk.api.client.exception.MissingBaseUrlException
import org.jellyfin.sdk.api.client.exception.MissingPathVariableException

abstract class ApiClientBase {
    /**
     * Holds the objects created by getOrCreateApi, one per KClass key.
     */
    val apis = mutableMapOf<KClass<*>, Any>()

    fun buildUrl(
        pathTemplate: String,
        pathParameters: Map<String, Any?> = emptyMap(),
        queryParameters: Map<String, Any?> = emptyMap(),
        addApiKey: Boolean = false,
    ): String {
        // Any subclass that is not ApiClientImpl fails here with ClassCastException.
        val client = this as ApiClientImpl
        val baseUrl = client.baseUrl ?: throw MissingBaseUrlException()
        // With addApiKey, an ApiKey entry is added, or replaces one already in queryParameters; a
        // null apiKey throws IllegalStateException.
        val finalQueryParameters = if (addApiKey) {
            val apiKey = client.apiKey ?: error("Required value was null.")

            if (queryParameters.isEmpty()) {
                mapOf("ApiKey" to apiKey)
            } else {
                queryParameters + ("ApiKey" to apiKey)
            }
        } else {
            queryParameters
        }

        val url = URLBuilder().apply {
            takeFrom(baseUrl)
            takeFrom(baseUrl)
        }

        // Fill path variables in path template
        val path = buildString {
            var lastPathStart = -1
            var lastPathEnd = -1
            var currentVariableStart = -1
            // Single pass over the template: the text between slashes is copied, a brace opens a
            // variable name that the closing brace ends, and the value is URL-encoded with its
            // slashes encoded too. Example: Items/{itemId}/Images with itemId = a/b gives
            // Items/a%2Fb/Images.
            for ((cursor, char) in pathTemplate.iterator().withIndex()) {
                when (char) {
                    '/' -> {
                        if (currentVariableStart >= 0) error("Unclosed path variable ${pathTemplate.substring(currentVariableStart, cursor)} in path $pathTemplate")

                        lastPathStart = lastPathEnd + 1
                        lastPathEnd = cursor

                        val pathPart = pathTemplate.substring(lastPathStart, lastPathEnd + 1)
                        // A part that is only a slash is appended only after text that does not
                        // end in a slash, so a leading slash and doubled slashes are dropped.
                        if (pathPart == "/") {
                            // Skip repeated slashes to avoid "//api" instead of "/api".
                            if (this.isNotEmpty() && this.last() != '/') {
                                append(pathPart)
                            }
                        } else {
                            append(pathPart)
                        }
                    }

                    '{' -> {
                        if (currentVariableStart >= 0) error("Nested path variable at $cursor in path $pathTemplate")
                        // Literal text since the last slash or variable is written before the
                        // variable name starts.
                        append(pathTemplate.substring(lastPathEnd + 1, cursor))
                        currentVariableStart = cursor + 1
                    }

                    '}' -> {
                        if (currentVariableStart < 0) error("End of path variable without start at $cursor in path $pathTemplate")

                        val variableName = pathTemplate.substring(currentVariableStart, cursor)
                        if (variableName !in pathParameters) {
                            throw MissingPathVariableException(variableName, pathTemplate)
                        } else {
                            // A key that is present but null writes nothing, and the lone slash
                            // after it is then skipped, so Items/{id}/Images becomes Items/Images.
                            pathParameters[variableName]?.let { value ->
                                append(value.toString().encodeURLPath(encodeSlash = true))
                            }
                        }

                        lastPathEnd = cursor
                        currentVariableStart = -1
                    }
                }
            }

            if (currentVariableStart >= 0) error("Unclosed path variable ${pathTemplate.substring(currentVariableStart)} in path $pathTemplate")

            // Text after the last slash or variable, such as Images, is added here.
            append(pathTemplate.substring(lastPathEnd + 1))
        }

        url.encodedPath =
            buildString {
                // Example: a base path of /media/ and the path Items give /media/Items; an empty
                // base path gives /Items.
                append(url.encodedPath.trimEnd('/'))
                append('/')
                append(path.trimStart('/'))
            }

        // Add query parameters to the URL
        finalQueryParameters.filterValues { it != null }
            .map { (key, value) ->
                when (value) {
                    is Collection<*> -> value
                    null -> listOf()
                    else -> listOf(value)
                }.forEach { item -> url.parameters.append(key, item.toString()) }
            }

        return url.buildString()
    }

    @Suppress("UNUSED")
    fun getOrCreateApi(key: KClass<*>, factory: (ApiClientBase) -> Any): Any {
        // factory runs only the first time a key is requested; after that the stored object is
        // returned, whichever factory is passed.
        return apis.getOrPut(key) {
            factory.invoke(this)
        }
    }
}
