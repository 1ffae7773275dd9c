// Stand-in for the shrunk key type of the API cache: an API's class.
package ub

typealias e_2 = kotlin.reflect.KClass<*>
