// Stand-in for Cronet's native bridge J.N: records which context was started for each adapter.
package J

object N {
    val started = HashMap<Long, Any>()
    fun M6Dz0nZ5(adapter: Long, context: Any) { started[adapter] = context }
}
