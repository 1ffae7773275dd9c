// Stand-in for an obfuscated holder of one state flag (f_2 kind 13).
package t7

class l_2(var state: Boolean) { fun h(b: Boolean) { state = b } }
