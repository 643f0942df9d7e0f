/*
 * Runs JavaScript calls from native code on whichever web view is available. Below KitKat the call
 * goes to the XWalkBridge found in InterfaceRegistry. From KitKat on it is posted to the UI thread
 * of the app context held by DataConnectionControl, which must be a StartupActivity. There it runs
 * through evaluateJavascript on the WebView taken in attach, or through loadUrl on the Cordova
 * view. Until attach and after detach, such KitKat-level calls are logged and then dropped.
 */
package obfuscated;

import android.webkit.WebView;

import nl.ixvoza.ptt.StartupActivity;

import org.apache.cordova.CordovaWebView;

public class JsBridge {

    private static JsBridge instance = null;
    private CordovaWebView cordovaBridgeView = null;
    private WebView webView = null;

    private JsBridge() {

    }

    public static JsBridge getInstance() {
        if (instance == null) {
            instance = new JsBridge();
        }
        return instance;
    }

    /**
     * funcName is passed on unchanged, serving as the script for evaluateJavascript and as the URL
     * for loadUrl; with no registered bridge or no app context the call does nothing.
     */
    public synchronized void callJsFunction(final String funcName) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            XWalkBridge xwalkInterface = (XWalkBridge)InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_XWALK_INTERFACE);
            if (xwalkInterface != null)
                xwalkInterface.callJSFunction(funcName);
        } else if (DataConnectionControl.getInstance().getAppContext() != null){
            ((StartupActivity)DataConnectionControl.getInstance().getAppContext()).runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    logJsCall(funcName);

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && (webView != null)) {
                         /* Calls a standalone JavaScript function */
                        webView.evaluateJavascript(funcName, null);
                    } else {
                        /* Calls a Cordova bridge JavaScript function */
                        if (cordovaBridgeView != null)
                            cordovaBridgeView.loadUrl(funcName);
                    }
                }
            });
        } // if
    }

    private void logJsCall(String fName) {

        // Logs only the text before the first '(', so "showAlert(3)" is logged as "showAlert".
        String logMsg = "Calling JS Func = " + fName.split("\\(")[0];
        AppLogger.logDebugFormat("com.fenmezo.JavascriptInterface",logMsg,new Object[0]);
    }

    public void attach(CordovaWebView cordovaWebView) {
        /* Set the Cordova bridge view */
        this.cordovaBridgeView = cordovaWebView;
        /* Set the standalone webView */
        webView = (WebView)this.cordovaBridgeView.getEngine().getView();
    }

    public void detach() {
        cordovaBridgeView = null;
        webView = null;
    }
}
