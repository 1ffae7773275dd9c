/*
 * Tests ApiClientImpl's URL building, its per-type API cache and CallbackException. The expected
 * behavior: path variables are substituted and percent-encoded, null query values are dropped,
 * list values are repeated, and the key goes last. Building must fail for a missing base URL, a
 * missing variable, a malformed template or a missing key.
 */
package apiclient

import app.webkit.adapter.CallbackException
import org.jellyfin.sdk.api.client.exception.MissingBaseUrlException
import org.jellyfin.sdk.api.client.exception.MissingPathVariableException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiClientTest {
    private val client = ApiClientImpl("https://media.example.org/api/", "key")
    private val image = "/Items/{itemId}/Images/{imageType}"

    @Test
    fun buildUrlFillsPathEncodesValuesAndAddsQuery() {
        val url = client.buildUrl(
            image,
            mapOf("itemId" to "a b/c", "imageType" to "Primary"),
            mapOf("fields" to listOf("x", "y"), "skip" to null, "limit" to 5),
            addApiKey = true,
        )
        // A space becomes %20 and the slash inside a value %2F, so the value stays one path
        // segment; skip is null and left out, and ApiKey follows the query map's entries.
        assertEquals("https://media.example.org/api/Items/a%20b%2Fc/Images/Primary?fields=x&fields=y&limit=5&ApiKey=key", url)
    }

    @Test
    fun buildUrlErrors() {
        assertThrows(MissingBaseUrlException::class.java) { ApiClientImpl(null, "key").buildUrl("/Items") }
        val missing = assertThrows(MissingPathVariableException::class.java) { client.buildUrl(image, mapOf("itemId" to 1)) }
        assertEquals("imageType", missing.name)
        // An unclosed brace, a nested brace and a stray closing brace must each fail with
        // IllegalStateException.
        for (template in listOf("/Items/{itemId", "/Items/{item{Id}}", "/Items/itemId}")) {
            assertThrows(template, IllegalStateException::class.java) { client.buildUrl(template, mapOf("itemId" to 1)) }
        }
        assertThrows(IllegalStateException::class.java) { ApiClientImpl("https://h/", null).buildUrl("/Items", addApiKey = true) }
    }

    @Test
    fun getOrCreateApiRunsTheFactoryOncePerKey() {
        // Repeating String::class reuses the cached object and Int::class builds a new one, so the
        // factory runs twice.
        var runs = 0
        val factory = { c: ApiClientBase -> runs++; listOf(c) }
        val api = client.getOrCreateApi(String::class, factory)
        assertSame(api, client.getOrCreateApi(String::class, factory))
        assertNotSame(api, client.getOrCreateApi(Int::class, factory))
        assertEquals(2, runs)
    }

    @Test
    fun callbackExceptionKeepsCauseAndName() {
        val cause = IllegalArgumentException("boom")
        val e = CallbackException(7, cause)
        assertSame(cause, e.cause)
        // callbackName holds the int passed first to the constructor.
        assertEquals(7, e.callbackName)
    }
}
