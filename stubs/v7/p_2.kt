// Stand-in for an obfuscated worker with pending flags and a current id (f_2 kind 15).
package v7

class p_2 {
    var c = -1L
    var pending = 0
    fun f(mask: Int) { pending = pending and mask.inv() }

    companion object { val g = Any() }
}
