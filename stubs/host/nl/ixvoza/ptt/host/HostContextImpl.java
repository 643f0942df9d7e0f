// The host's part (a stand-in for Android and the page), not the product: see PttHost.
// HostContextImpl: Robolectric's ContextImpl, which also tells the running PttHost each time the
// program starts, binds, unbinds or stops one of its own services, so that the host runs the
// service as Android would (onCreate, onStartCommand, onBind, the binder to the connection).
// Services of other packages, and every call made while no PttHost runs, go to Robolectric as before.
package nl.ixvoza.ptt.host;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {

    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        ComponentName name = super.startService(service);
        PttHost.serviceRequest(PttHost.ServiceCall.START, service, null, null);
        return name;
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent service) {
        ComponentName name = super.startService(service);
        PttHost.serviceRequest(PttHost.ServiceCall.START_FOREGROUND, service, null, null);
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        boolean stopped = super.stopService(service);
        PttHost.serviceRequest(PttHost.ServiceCall.STOP, service, null, null);
        return stopped;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (PttHost.serviceRequest(PttHost.ServiceCall.BIND, service, conn, null)) {
            return true;
        }
        return super.bindService(service, conn, flags);
    }

    @Implementation
    @Override
    protected boolean bindService(Intent service, int flags, Executor executor, ServiceConnection conn) {
        if (PttHost.serviceRequest(PttHost.ServiceCall.BIND, service, conn, executor)) {
            return true;
        }
        return super.bindService(service, flags, executor, conn);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        if (PttHost.serviceRequest(PttHost.ServiceCall.UNBIND, null, conn, null)) {
            return;
        }
        super.unbindService(conn);
    }
}
