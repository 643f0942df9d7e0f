// Stand-in for the native engine library (libcdeAndroidPort), which cannot be had.
// ShadowJNIBridge: the library's side of com.fenmezo.jni.JNIBridge's natives; each goes to
// PlatformFamily on the caller's thread, as a native call would.
package com.kn.jni.standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.fenmezo.jni.JNIBridge", isInAndroidSdk = false)
public class ShadowJNIBridge {

    @Implementation
    protected void onReceiveEvent(int nEventCode, long id) {
        PlatformFamily.onReceiveEvent(nEventCode, id);
    }

    @Implementation
    protected void onReceiveAlarmEvent(long id) {
        PlatformFamily.onReceiveAlarmEvent(id);
    }

    @Implementation
    protected void cleanJniBridgeAllocs() {
        PlatformFamily.cleanAllocs();
    }

    @Implementation
    protected void onReceiveEventString(int nEventCode, String data, String ssid) {
        PlatformFamily.onReceiveEventString(nEventCode, data, ssid);
    }

    @Implementation
    protected void onReceiveBtEvent(int nEventCode, String argString, int argInt) {
        PlatformFamily.onReceiveBtEvent(nEventCode, argString, argInt);
    }
}
