// Stand-in for the shrunk factory type of the API cache: makes an API for a client.
package io.ktor.utils.io

typealias b0_2 = (apiclient.ApiClientBase) -> Any
