// Stand-in for an obfuscated one-action holder (f_2 kind 12).
package l7

class f0_2(private val action: Runnable) { fun e() = action.run() }
