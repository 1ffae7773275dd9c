// Stand-in for an obfuscated null-check helper (f_2 kind 8).
package a4

object b_2 { fun J(o: Any?) { java.util.Objects.requireNonNull(o) } }
