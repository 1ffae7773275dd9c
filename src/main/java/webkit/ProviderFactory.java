/*
 * Supplies the provider's supported feature names, its service worker controller, and the
 * converter between platform and compat webkit objects, each as a boundary interface.
 */
package webkit;

import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderFactory {
    String[] fetchSupportedFeatures();

    ServiceWorkerControllerBoundaryInterface getServiceWorkerController();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
