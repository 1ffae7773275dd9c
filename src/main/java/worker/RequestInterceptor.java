/*
 * Given a web resource request, returns the response to serve for it.
 */
package worker;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

public interface RequestInterceptor {
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
}
