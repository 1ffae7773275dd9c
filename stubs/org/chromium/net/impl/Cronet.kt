// Stand-in for Cronet's CronetLibraryLoader and CronetUrlRequestContext: only the init f_2 kind 14 runs.
package org.chromium.net.impl

object CronetLibraryLoader {
    var loads = 0
        private set

    // The native library is loaded on the first call only.
    fun b() {
        // Loads nothing and only marks the first call.
        synchronized(this) { if (loads == 0) loads++ }
    }
}

class CronetUrlRequestContext(val o: Long) { val l = Any() }
