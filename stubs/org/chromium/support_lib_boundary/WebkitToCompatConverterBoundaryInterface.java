// Stand-in for the WebView support library's boundary type of the webkit-to-compat converter.
package org.chromium.support_lib_boundary;

/**
 * Declares none of the library's convert methods, such as convertSettings.
 */
public interface WebkitToCompatConverterBoundaryInterface {
}
