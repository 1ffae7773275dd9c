// Stand-in for the shrunk base type of the generated APIs.
package ce

typealias a_2 = Any
