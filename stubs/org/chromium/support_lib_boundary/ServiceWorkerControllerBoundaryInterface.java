// Stand-in for the WebView support library's boundary type of the service worker controller.
package org.chromium.support_lib_boundary;

/**
 * Declares none of the library's methods, such as setServiceWorkerClient.
 */
public interface ServiceWorkerControllerBoundaryInterface {
}
