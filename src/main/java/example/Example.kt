/*
 * Runs buildUrl once with both path variables, two query values and the API key, then prints the
 * resulting URL string.
 */
package example

import apiclient.ApiClientImpl

// Builds the URL of an item's image the way a caller of the API client does.
fun main() {
    val client = ApiClientImpl("https://media.example.org/api/", "example-key")
    // ApiClientTest expects a list value to become one query parameter per element, so tag appears
    // twice here.
    val url = client.buildUrl(
        "/Items/{itemId}/Images/{imageType}",
        mapOf("itemId" to "42", "imageType" to "Primary"),
        mapOf("maxWidth" to 300, "tag" to listOf("a", "b")),
        addApiKey = true,
    )
    println(url)
}
