// Stand-in for the shrunk string helpers of the Kotlin standard library.
package dc

object o_2 {
    fun d1(value: String, prefix: Char): String = value.removePrefix(prefix.toString())
}
