// The host's part (a stand-in for Android and the page), not the product: see PttHost.
// HostWebView: Robolectric's web view, which also hands every script Java sends into the page to
// the running PttHost (evaluateJavascript, and loadUrl with a "javascript:" url, which is where
// JsBridge and Cordova's CordovaWebView.loadUrl end), and every page load.
package nl.ixvoza.ptt.host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    /** ShadowWebView's one-argument loadUrl may pass through the two-argument one: report once. */
    private static final ThreadLocal<int[]> depth = ThreadLocal.withInitial(() -> new int[1]);

    @RealObject
    private WebView realWebView;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        depth.get()[0]++;
        try {
            super.loadUrl(url);
        } finally {
            depth.get()[0]--;
        }
        PttHost.webViewLoadUrl(realWebView, url);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
        if (depth.get()[0] == 0) {
            PttHost.webViewLoadUrl(realWebView, url);
        }
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        PttHost.webViewScript(realWebView, script);
    }
}
