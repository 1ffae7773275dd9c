// Stand-in for androidx's LiveData: the posted-value hand-off f_2 kind 9 runs.
package androidx.lifecycle

open class c0_2 {
    val a = Any()
    @Volatile var f: Any? = k
    var value: Any? = k
        private set
    var version = -1
        private set

    // setValue: the value becomes current under a new version.
    fun g(v: Any?) {
        // Unlike LiveData, there is no thread check or observer dispatch here.
        version++
        value = v
    }

    companion object { val k = Any() }
}
