/*
 * Android service whose lifecycle callbacks only write debug log lines; it does no work of its
 * own, and onBind returns null, so a bind request receives no binder.
 */
package com.fenmezo.pim.contacts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class contactsSyncService extends Service
{


    @Override
    public void onCreate()
    {
        Log.d( "contactsSyncService", "Service created" );

    }

    @Override
    public IBinder onBind( Intent data )
    {
        Log.d( "contactsSyncService", "onBind" );
        return null;
    }

    @Override
    public void onDestroy()
    {
        Log.d( "contactsSyncService", "onDestroy" );
        super.onDestroy();
    }

}
