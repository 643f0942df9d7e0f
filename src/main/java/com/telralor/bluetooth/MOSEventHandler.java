/*
 * Broadcast receiver that turns accessory button events into calls on FloorManager and into
 * JavaScript run through JsBridge. Only intents whose action matches the MOS event action are
 * read, and the event type extra picks one of five branches: private call, group call, floor
 * request, floor release and end call. Each of the first four builds a one-element JSON array and
 * passes it to a PlatformSpec script function. All of them except group call also notify
 * FloorManager. End call runs AppCallHandler.endCall with no payload. Failures along the way are
 * logged, and the broadcast is then dropped.
 */
package com.telralor.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import obfuscated.AppLogger;
import obfuscated.CallType2;
import obfuscated.FloorManager;
import obfuscated.JsBridge;
import obfuscated.MosEventStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MOSEventHandler extends BroadcastReceiver
{

    @Override
    public void onReceive( Context context, Intent intent )
    {
        String strEvent = intent.getAction();
        // check if string is null
        if( strEvent != null )
        {
            try
            {
                // The action match ignores case, while the event type below must match exactly.
                if( strEvent.equalsIgnoreCase( "com.fenmezo.mos.event.actions" ) )
                {
                    // A missing extra skips every branch and is only logged.
                    String eventType = intent.getStringExtra( "com.fenmezo.extra.mos.event.type" );
                    if( eventType != null )
                    {
                        if( eventType.equals( "poc.btevent.private_call" ) )
                        {
                            // Private call: FloorManager is told of the outgoing one-to-one call
                            // first, with a success status, and only then is the script called.
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> PRIVATE_CALL----" );
                            // Private call pressed
                            FloorManager.getInstance().handleOutgoingCallEvent( CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL,
                                    MosEventStatus.MOS_EVENT_SUCCESS );
                            // Private Call;
                            JSONArray args = new JSONArray();
                            // Each branch builds its own array and object, so no payload state is
                            // shared between broadcasts.
                            JSONObject mobj = new JSONObject();
                            try
                            {
                                // callType 1 marks the private call; group call uses 2 and floor
                                // request 0, while accessoryType is 3 in every payload.
                                mobj.put( "indexVal", 0 );
                                mobj.put( "callType", 1 );
                                mobj.put( "accessoryType", 3 );
                                args.put( mobj );
                            }
                            catch( JSONException e )
                            {
                                AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                        "----- handleIncomingMosEvent() >> Error! While creating JSONarray; "
                                                + e.getMessage() );
                                e.printStackTrace();
                                // Returning here skips the script call, but FloorManager has
                                // already been told of the call by this point.
                                return;
                            }
                            // The array's toString gives JSON text, so the script receives an
                            // array literal, for example an array holding one object with indexVal
                            // 0, callType 1 and accessoryType 3.
                            String strAction = "javascript: PlatformSpec.metricoDownEventHandler(" + args + ")";
                            JsBridge.getInstance().callJsFunction( strAction );
                        }
                        else if( eventType.equals( "poc.btevent.group_call" ) )
                        {
                            // Group call: only the script is told; FloorManager is not called in
                            // this branch.
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> GROUP_CALL----" );
                            // Group call pressed
                            JSONArray args = new JSONArray();
                            JSONObject mobj = new JSONObject();
                            try
                            {
                                mobj.put( "indexVal", 0 );
                                // callType 2 is the group-call value, passed to the same
                                // metricoDownEventHandler used by private call and floor request.
                                mobj.put( "callType", 2 );
                                mobj.put( "accessoryType", 3 );
                               args.put( mobj );
                            }
                            catch( JSONException e )
                            {
                                AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                        "----- handleIncomingMosEvent() >> Error! While creating JSONarray; "
                                                + e.getMessage() );
                                e.printStackTrace();
                                return;
                            }
                            String strAction = "javascript: PlatformSpec.metricoDownEventHandler(" + args + ")";
                            JsBridge.getInstance().callJsFunction( strAction );
                        }
                        else if( eventType.equals( "poc.btevent.floor_release" ) )
                        {
                            // Floor release: the script gets pttKeyReleased first, then
                            // FloorManager releases the floor; a JSON failure skips both.
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> FLOOR_RELEASE----" );
                            JSONArray args = new JSONArray();
                            JSONObject obj = new JSONObject();
                            try
                            {
                                // The release payload carries only accessoryType, with no indexVal
                                // or callType.
                                obj.put( "accessoryType", 3 );
                                args.put( obj );
                            }
                            catch( JSONException e )
                            {
                                AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                        "----- handleIncomingMosEvent() >> Error! While creating JSONarray; "
                                                + e.getMessage() );
                                e.printStackTrace();
                                return;
                            }
                            String strAction = "javascript: PlatformSpec.pttKeyReleased(" + args + ")";
                            JsBridge.getInstance().callJsFunction( strAction );
                            //Floor Released
                            FloorManager.getInstance().handleReleaseFloorEvent();
                        }
                        else if( eventType.equals( "poc.btevent.floor_requested" ) )
                        {
                            // Floor request: the script is told through metricoDownEventHandler
                            // with callType 0, then FloorManager acquires the floor.
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> FLOOR_REQUESTED----" );
                            JSONArray args = new JSONArray();
                            JSONObject mobj = new JSONObject();
                            try
                            {
                                mobj.put( "indexVal", 0 );
                                mobj.put( "callType", 0 );
                                mobj.put( "accessoryType", 3 );
                                args.put( mobj );
                            }
                            catch( JSONException e )
                            {
                                AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                        "----- handleIncomingMosEvent() >> Error! While creating JSONarray; "
                                                + e.getMessage() );
                                e.printStackTrace();
                                return;
                            }
                            String strAction = "javascript: PlatformSpec.metricoDownEventHandler(" + args + ")";
                            JsBridge.getInstance().callJsFunction( strAction );
                            //Request floor Action
                            FloorManager.getInstance().handleAcquireFloorEvent();
                        }
                        else if( eventType.equals( "poc.btevent.end_call" ) )
                        {
                            // End call: no payload is built, the script's endCall runs with no
                            // arguments, and FloorManager is not called.
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> END_CALL----" );
                            String strAction = "javascript: AppCallHandler.endCall()";
                            JsBridge.getInstance().callJsFunction( strAction );

                        }
                        else
                        {
                            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                    "----- handleIncomingMosEvent() >> Unknown event string; Aborting!----" );
                        }
                    }
                    else
                    {
                        // Reached when the action matches but the event type extra is absent.
                        AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                                "----- handleIncomingMosEvent() >> extras string is NULL; Aborting!----" );
                    }

                }
                else
                {
                    // Reached for any action other than the MOS event action.
                    AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                            "----- handleIncomingMosEvent() >> MOS event has invalid extras; Aborting!----" );
                }
            }
            catch( Exception e )
            {
                // This also catches runtime failures from FloorManager or JsBridge, so no
                // exception escapes onReceive; steps already taken are not undone.
                AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                        "----- handleIncomingMosEvent() >> Error! While calling UI function; " + e.getMessage() );
                e.printStackTrace();
            }
        }
        else
        {
            // A broadcast with no action is logged and dropped.
            AppLogger.logDebugFormat( "com.telralor.bluetooth.MOSEventHandler",
                    "----- handleIncomingMosEvent() >> event string is NULL; Aborting!----" );
        }

    }
}
