/*
 * Reacts to connectivity callbacks by binding the whole process to a network when it becomes
 * available and unbinding it when it is lost. onAvailable skips binding while Wi-Fi is up and
 * Wi-Fi use is enabled. Otherwise it binds, and above API 23 it also records the bind result
 * through ApiAgent, may launch StartupActivity for one client type, and reports network up. onLost
 * clears that flag, posts a native event on a new thread above API 23, and releases the binding.
 * The remaining overrides only log and defer to the base class.
 */
package obfuscated;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.fenmezo.PocApplication;
import com.fenmezo.jni.JNIBridge;

import nl.ixvoza.ptt.StartupActivity;

/**
 * TargetApi only silences lint for these API 21 calls; it adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback
{


    public void onAvailable(Network network) {

    	AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "---------------onAvailable ----------- " + network.getClass().getCanonicalName(), new Object[0]);
    	super.onAvailable(network);
        // The early return skips binding, so the process keeps whatever default network it already
        // had while Wi-Fi is in use.
        if(ApiAgent.getInstance().isWifiUp() && GlobalSettingsAgent.getInstance().isUseWifiEnabled()){
            AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "---------------onAvailable() Retuning as Wifi is up & Use wifi enabled ----------- ", new Object[0]);
            return;
        }

        // At exactly API 23 the process is bound, but the force flag and the network-up steps
        // below run only for levels above 23.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            ConnectivityManager cn = (ConnectivityManager)ApiAgent.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean setBindProcess = cn.bindProcessToNetwork(network);
            if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
                ApiAgent.getInstance().setForce3gConnected(setBindProcess);
            }
            AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "--------------bindProcessToNetwork Android M api used --"+setBindProcess, new Object[0]);
        }
        else {
            // Before Android M only the deprecated API is available.
            boolean setProcessDefNw = ConnectivityManager.setProcessDefaultNetwork(network);
            AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "--------------setProcessDefaultNetwork L api used --"+setProcessDefNw, new Object[0]);
        }
        if( Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
            try {
                // Sets the application context first and then reads the client type; an exception
                // anywhere in this block is logged and skips callNetworkUp.
                GlobalSettingsAgent.getInstance().setContext(PocApplication.appContext);
                if ( GlobalSettingsAgent.getInstance().getClientType()  == ClientType.ENUM_INTER_OP_DONOR_RADIO) {
                    launchMainActivity();
                }
                AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "-------- PTT app not logged in, Sending NW up in OnAvailable ---------", new Object[0]);
                ApiAgent.getInstance().callNetworkUp();
            }catch (Exception ex){
                AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", ex.toString(), new Object[0]);
            }
        }

        // Diagnostic only: logs which legacy connection type is active, and a null context is
        // logged instead of throwing.
        try {
            Context ctx = ApiAgent.getInstance().getContext();
            if (ctx == null) {
                AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "--------onAvailable Context is NULL! ---------", new Object[0]);
            } else {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNw = cm.getActiveNetworkInfo();
                if (activeNw != null && activeNw.isConnected()) {
                    if (activeNw.getType() == ConnectivityManager.TYPE_WIFI) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "------- ConnectivityManager.TYPE_WIFI TRUE -------", new Object[0]);
                    }
                    if (activeNw.getType() == ConnectivityManager.TYPE_MOBILE) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "------- ConnectivityManager.TYPE_MOBILE TRUE -------", new Object[0]);
                    }
                    if (activeNw.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) {
                        AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "------- ConnectivityManager.TYPE_MOBILE_HIPRI TRUE -------", new Object[0]);
                    }
                }
            }
        }
        catch(Exception e){
            AppLogger.logException("com.fenmezo.platform.NetworkCallback", e);
        }

    }

    /**
     * Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, because Android refuses
     * activity starts without it outside an activity; MAIN plus LAUNCHER makes the start look like
     * a launcher tap.
     */
    private void launchMainActivity(){
        Intent intent = new Intent(PocApplication.appContext, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        PocApplication.appContext.startActivity(intent);
        AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "-- After Launch---------",new Object[0]);
    }

    /**
     * Only logs; capability changes do not alter the process binding.
     */
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "--------------- onCapabilitiesChanged ----------- ", new Object[0]);
    }

    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
    	AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "---------------onLinkPropertiesChanged ----------- ", new Object[0]);
    	super.onLinkPropertiesChanged(network, linkProperties);
    }

    public void onLosing(Network network, int maxMsToLive) {
    	AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "---------------onLosing ----------- ", new Object[0]);
    	super.onLosing(network, maxMsToLive);
    }

    /**
     * Reverses onAvailable: the force flag is cleared before unbinding, and binding to null
     * returns the process to the system default network.
     */
    public void onLost(Network network) {
    	AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "--------------- onLost ----------- ", new Object[0]);
        super.onLost(network);
    	boolean setBindProcess;
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.M ) {
            ApiAgent.getInstance().setForce3gConnected(false);
            // The native call runs on its own thread, so the callback returns without waiting for
            // it; event 28 is passed with two empty strings.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Thread.currentThread().setName("onLost EVENT NETWORK DOWN Thread");
                    JNIBridge.receivedEventString(28, "", "");
                }
            }).start();
        }
        // Uses the same version split as onAvailable, so the unbind matches the API that made the
        // binding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager cn = (ConnectivityManager)ApiAgent.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            setBindProcess = cn.bindProcessToNetwork(null);
            AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "bindProcessToNetwork to NULL : "+setBindProcess, new Object[0]);
        }else {
            setBindProcess = ConnectivityManager.setProcessDefaultNetwork(null);
            AppLogger.logDebugFormat("com.fenmezo.platform.NetworkCallback", "setProcessDefaultNetwork to NULL : " + setBindProcess, new Object[0]);
        }
    }
}
