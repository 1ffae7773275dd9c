/*
 * Errors from URL building: the client has no base URL, or a path variable has no value, in which
 * case the variable name and the path are kept.
 */
package org.jellyfin.sdk.api.client.exception

class MissingBaseUrlException : IllegalStateException("The client has no base URL")

class MissingPathVariableException(val name: String, val path: String) :
    IllegalArgumentException("Path variable $name of path $path has no value")
