// Stand-in for the WebView support library's boundary interface of a service worker client.
package org.chromium.support_lib_boundary;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface ServiceWorkerClientBoundaryInterface {
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);

    String[] getSupportedFeatures();
}
