// Stand-in for an obfuscated value tracker (f_2 kind 20).
package pd

class t_2(private val source: () -> Any?) {
    var m = false
    var last: Any? = null
        private set

    fun d() = source()
    fun b(v: Any?) { last = v }
}
