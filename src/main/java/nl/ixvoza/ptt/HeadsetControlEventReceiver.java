package nl.ixvoza.ptt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import obfuscated.ActionType;
import obfuscated.ContactService;
import obfuscated.AppLogger;
import obfuscated.DataConnectionControl;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.GlobalSettingsAgent;
import obfuscated.InterfaceType2;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.KeyguardState;
import obfuscated.PocBroadcastUtils;
import obfuscated.PocMisc;
import obfuscated.PttKeyHandler;
import obfuscated.SecondaryDisplayNotificationManager;
import obfuscated.UiEventStateMachine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receive Headset events; PTT actions;
 *
 */
public class HeadsetControlEventReceiver extends BroadcastReceiver
{
    /**
     * Handles media button broadcasts. Only down and up events of the listed keys reach PTT
     * handling.
     */
    @Override
    public void onReceive( Context context, Intent intent )
    {
        try
        {
            AppLogger
                    .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                     "-----------HeadsetControlEventReceiver--------------- "
                                             + intent.getAction() );

            // Broadcasts without a key event are ignored.
            KeyEvent keyEvent = ( KeyEvent )intent.getParcelableExtra( Intent.EXTRA_KEY_EVENT );

            if( keyEvent != null )
            {
                int keycode = keyEvent.getKeyCode();
                // Key code 286 is matched as a raw number alongside the named constants.
                if( keycode == KeyEvent.KEYCODE_HEADSETHOOK ||
                    keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                    keycode == KeyEvent.KEYCODE_MEDIA_NEXT ||
                    keycode == 286
                        )
                {
                    if( keyEvent.getAction() == KeyEvent.ACTION_DOWN )
                    {
                        // Since the app is in the background inside the left term, that term reduces to
                        // !pocCallActive. A press is handled only when the model is not E4 series,
                        // or when the app is in the background and pocCallActive is false. For example, an E4
                        // series model in the foreground returns here.
                        if( !( ( DataConnectionControl.getInstance().isPocAppInForeground() == false &&
                                 ( GlobalSettingsAgent.pocCallActive == false ||
                                   DataConnectionControl.getInstance().isPocAppInForeground() == true ) ) ||
                               DeviceSpecificConfiguration.isE4SeriesModel() == false ) )
                        {
                            return;
                        }
                        // A press is logged and dropped when the app is in the background, no call is active, the
                        // default action is normal and the state machine is not at -1.
                        if( DataConnectionControl.getInstance().isPocAppInForeground() == false &&
                            PocMisc.getInstance().getActiveCall() == false &&
                            GlobalSettingsAgent.defaultActionType == ActionType.ENUM_ACTION_NORMAL &&
                            ( UiEventStateMachine.getInstance().getState() ) != -1 )
                        {
                            // Ignore the PTT key pressed
                            AppLogger
                                    .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                                     "---Ignoring key pressed : Handling None button action----" );
                        }
                        else
                        {
                            if( PocMisc.getInstance().isPkaModeSet() )
                            {
                            }

                            // The key handler always runs for an accepted press. The activity is
                            // called directly when the app is in the background, otherwise through the
                            // local broadcast.
                            PttKeyHandler.getInstance().handlePttKeyEvent( context, 1 );

                              Intent lHeadSetPTTKeyPress = new Intent();
                              lHeadSetPTTKeyPress.setAction( "nl.ixvoza.ptt.action.headset_down_key_pressed" );
                              AppLogger.logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                                        "-----------sendLocalBroadcast ACTION_HEADSET_DOWN_KEYPRESSED--------------- " );
                              // The cast requires the app context to be a StartupActivity.
                              // Otherwise the exception is caught and logged below.
                              if (DataConnectionControl.getInstance().isPocAppInForeground() == false)
                              ((StartupActivity)DataConnectionControl.getInstance().getAppContext()).handleMediaButton (
                                      lHeadSetPTTKeyPress );
                              else
                              PocBroadcastUtils.sendBroadcast( context, lHeadSetPTTKeyPress );
                        }
                    }
                    else if( keyEvent.getAction() == KeyEvent.ACTION_UP )
                    {
                        // On release, acquireOrReleaseFloor runs only for an E4 series model, on
                        // the first (non-repeat) event, and when pocCallActive is set in the background
                        // or featureFlagZ is false. Every other release is forwarded as
                        // headset-up.
                        if( ( DeviceSpecificConfiguration.isE4SeriesModel() == true &&
                              ( ( GlobalSettingsAgent.pocCallActive == true &&
                              DataConnectionControl.getInstance().isPocAppInForeground() == false )||GlobalSettingsAgent.featureFlagZ == false )
                              ) && keyEvent.getRepeatCount() == 0 )
                        {

                            acquireOrReleaseFloor();

                        }
                        else
                        {
                            // Handling PTT Release Event
                            Intent lHeadSetPTTKeyPress = new Intent();
                            lHeadSetPTTKeyPress.setAction( "nl.ixvoza.ptt.action.headset_up_key_pressed" );
                            AppLogger.logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                                      "-----------sendLocalBroadcast ACTION_HEADSET_UP_KEYPRESSED--------------- " );
                            if (DataConnectionControl.getInstance().isPocAppInForeground() == false)
                            ((StartupActivity)DataConnectionControl.getInstance().getAppContext()).handleMediaButton (
                                    lHeadSetPTTKeyPress );
                            else
                            PocBroadcastUtils.sendBroadcast( context, lHeadSetPTTKeyPress );

                        }

                    }
                    else
                    {
                        // Other key actions only log the current state machine value.
                        AppLogger
                                .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                                 "-----------UIEventStateMachine getState()--------------- "
                                                         + UiEventStateMachine.getInstance().getState() );
                    }
                }
            }


        }
        catch( Exception e )
        {
            // Exceptions are logged, not rethrown, so a malformed broadcast cannot crash the
            // receiver.
            AppLogger.logException( "com.fenmezo.demo.HeadsetControlEventReceiver", e );
        }
    }
    private void acquireOrReleaseFloor()
    {
        ContactService lHistoryMgr = ((ContactService) InterfaceRegistry.getInstance()
                .getInterface( InterfaceType2.ENUM_CALLS_INTERFACE));
        // With no entries in the calls interface, nothing is sent to the UI.
        int lCount = lHistoryMgr.getCount();
        if( lCount != 0 )
        {
            // Send message to ui(JavaScript)
            boolean lIsScreenLocked = false;

            AppLogger
                    .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",
                                     "---------accuqireOrRelaseFloor PTT press or release events to UI -----------" );
            try
            {
                JSONArray args = new JSONArray();
                JSONObject obj = new JSONObject();

                lIsScreenLocked = KeyguardState.getInstance().isDeviceLocked();

                obj.put( "isPhoneScreenLocked", ( lIsScreenLocked == true ? true : false ) );
                obj.put( "accessoryType", 1 );
                // "index" is added only when isFlipDevice is set, so the script must tolerate
                // its absence.
                if( GlobalSettingsAgent.isFlipDevice )
                {
                    int mCurrIndex = SecondaryDisplayNotificationManager.getInstance().getSelectedIndex();
                    AppLogger
                            .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver", "Selected Index Value is "
                                    + mCurrIndex );
                    obj.put( "index", mCurrIndex );
                }

                args.put( obj );
                AppLogger.logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver",  " JSON array data = "
                        + args.toString() );

                String finalPluginEventCallback = "javascript: PlatformSpec.pttKeyPressed(" + args + ")";
                // With both pocCallActive and floorRequestedOrGranted set, the same payload goes to
                // pttKeyReleased instead of pttKeyPressed.
                if( GlobalSettingsAgent.pocCallActive && GlobalSettingsAgent.floorRequestedOrGranted )
                {
                    finalPluginEventCallback = "javascript: PlatformSpec.pttKeyReleased(" + args + ")";
                }
                JsBridge.getInstance().callJsFunction( finalPluginEventCallback );
            }
            catch( JSONException e )
            {
                // On a JSON failure nothing reaches the script, yet the plugin call below is still
                // logged.
                e.printStackTrace();
            }
            AppLogger.logPluginCall( AppLogger.cpltTag, AppLogger.pluginPltTag, AppLogger.pltUiTag, "CALLED acquireFloor" );

        }
        else
        {
            AppLogger
                    .logDebugFormat( "com.fenmezo.demo.HeadsetControlEventReceiver", "---------accuqireOrRelaseFloor -----------History is NULL" );
        }
    }
}
