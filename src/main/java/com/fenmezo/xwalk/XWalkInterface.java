/*
 * Cordova plugin that links native code with a Crosswalk web view. Each construction stores itself
 * in a static field and in InterfaceRegistry, which is how other code reaches it. The
 * "onXWalkReady" signal, arriving through execute or onMessage, calls
 * StartupActivity.markTasksReady on the UI thread. After setXwalkInstance supplies the view,
 * callJSFunction loads script URLs into it on the UI thread, and setXwalkInstanceToNull makes
 * later calls log and return.
 */
package com.fenmezo.xwalk;

import nl.ixvoza.ptt.StartupActivity;

import obfuscated.DataConnectionControl;
import obfuscated.AppLogger;
import obfuscated.InterfaceRegistry;
import obfuscated.XWalkBridge;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.xwalk.core.XWalkView;

public class XWalkInterface extends CordovaPlugin implements XWalkBridge
{

    private static final String TAG = "XWalkInterface";

    private static final String XWALK_READY_MESSAGE = "onXWalkReady";

    private static XWalkInterface instance = null;

    private XWalkView xWalkView = null;


    public XWalkInterface()
    {
        AppLogger.logDebugFormat( TAG, "XWalkInterface() constructor called" );
        XWalkInterface.instance = this;
        InterfaceRegistry.getInstance().setXWalkInterface( instance );
    }

    @Override
    public boolean execute( String action, String rawArgs, CallbackContext callbackContext )
    {
        boolean validActionReq = true;//Default to true unless its proved to false
        // Only the ready action is handled; any other action returns false, which tells Cordova
        // the action is unknown.
        switch( action )
        {
        case XWALK_READY_MESSAGE:
            Runnable runnable = new Runnable( )
            {
                @Override
                public void run( )
                {
                    ( ( StartupActivity )cordova.getActivity() ).markTasksReady();
                }
            };
            // markTasksReady is posted to the UI thread, and success is sent without waiting for
            // it to run.
            cordova.getActivity().runOnUiThread( runnable );

            callbackContext.success();
            break;

        default:
            validActionReq = false;
            break;
        }
        return validActionReq;
    }

    @Override
    public Object onMessage( String id, Object data )
    {
        Object result = null;
        switch( id )
        {
        case XWALK_READY_MESSAGE:
            Runnable runnable = new Runnable( )
            {
                @Override
                public void run( )
                {
                    ( ( StartupActivity )cordova.getActivity() ).markTasksReady();
                }
            };
            cordova.getActivity().runOnUiThread( runnable );
            // The ready message echoes its data back as the result; any other id returns null.
            result = data;
            break;
        }
        return result;
    }

    public static XWalkInterface getInstance()
    {
        return instance;
    }

    @Override
    public void setXwalkInstance( Object XwalkPointer )
    {
        // The object must be an XWalkView, or the cast throws ClassCastException.
        xWalkView = ( XWalkView )XwalkPointer;
    }

    // Helper method to access java script
    @Override
    public void callJSFunction( final String funcName )
    {
        if( xWalkView == null )
        {
            AppLogger.logDebugFormat( TAG, "----- In callJSFunction xWalkView null so return-------" );
            return;
        }

        // The app context is cast to StartupActivity, so it must be that activity; when it is
        // null, nothing is posted.
        if( ( ( StartupActivity )DataConnectionControl.getInstance().getAppContext() ) != null )
        {
            ( ( StartupActivity )DataConnectionControl.getInstance().getAppContext() ).runOnUiThread( new Runnable( )
            {
                @Override
                public void run()
                {
                    // The field is read again on the UI thread because setXwalkInstanceToNull may
                    // have cleared it after the first check.
                    XWalkView view = xWalkView;
                    if( view == null )
                    {
                        AppLogger.logDebugFormat( TAG, "----- In callJSFunction xWalkView null so return-------" );
                        return;
                    }
                    printJSFunctionName( funcName );
                    view.loadUrl( funcName );
                }
            } );
        }
    }

    public void setXwalkInstanceToNull( )
    {
        this.xWalkView = null;
    }

    private void printJSFunctionName( String fName )
    {
        // Only the text before the first parenthesis is logged, e.g. "javascript:
        // PlatformSpec.pttKeyPressed([...])" logs "javascript: PlatformSpec.pttKeyPressed".
        AppLogger.logDebugFormat( TAG, "Calling JS Func = " + fName.split( "\\(" )[0] );
    }
}
