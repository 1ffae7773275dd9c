// Stand-in for the shrunk path encoder: hands on to ktor's encodeURLPath.
package qa

import io.ktor.http.encodeURLPath

object b_2 {
    fun f(value: String, encodeSlash: Boolean): String = value.encodeURLPath(encodeSlash)
}
