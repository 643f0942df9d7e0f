/*
 * Activity that takes a call request from another app, turns it into a PlatformSpec script call
 * and closes itself. An intent with the mobile API action is not handled here: its PTTData extra
 * is rebroadcast and the activity finishes. Otherwise, if the app has not initialised, a dialog is
 * shown, and if a call activity is already running, a toast says so. In the remaining case the
 * number comes from the intent's data URI. It is read from a contacts row for the PTT profile MIME
 * type, or cleaned from the URI text otherwise. It is then checked and sent to
 * callFromNativeAddressBook or callFromNativeDialPad. The activity closes after a call attempt, a
 * refusal or an error, and after OK in the dialog.
 */
package nl.ixvoza.ptt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import obfuscated.CallSession;
import obfuscated.ContactSyncManager;
import obfuscated.DeviceSpecificConfiguration;
import obfuscated.ToastController;
import obfuscated.GlobalSettingsAgent;
import obfuscated.KeyguardState;
import obfuscated.AppLogger;
import obfuscated.PocMisc;
import obfuscated.PhoneNumberValidator;
import obfuscated.JsBridge;
import obfuscated.InterfaceRegistry;
import obfuscated.InterfaceType2;

public class LaunchCallActivityFromExternal extends Activity
{

    /**
     * Holds the launching intent once the call path is taken; only onCreate reads it.
     */
    private Intent callIntent = null;
    String pendingNumber = null;
    /**
     * Starts empty and is replaced by the content resolver's type for the data URI, which may be
     * null; it selects the branches below.
     */
    String mimeType = "";

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.main );
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal", "----- onCreate -----" );

        Intent intent = getIntent();
        // The action is compared only when present, so an intent without an action takes the call
        // path.
        if( intent.getAction() != null && intent.getAction().equals( "com.fenmezo.intent.action.mobileapi" ) )
        {
            String lPTTData = intent.getStringExtra( "PTTData" );
            AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                      "----- onCreate PTTData-----" + lPTTData );
            // An absent or empty extra sends nothing, but the activity still finishes.
            if( lPTTData != null && !lPTTData.equals("") )
            {
                Intent ptt_intent = new Intent();
                ptt_intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
                ptt_intent.setAction("com.fenmezo.intent.action.mobileapi");
                ptt_intent.putExtra("PTTData",intent.getStringExtra("PTTData"));
                // The extra is forwarded as a broadcast with the same action, so a receiver
                // elsewhere handles it; this activity never parses it.
                getApplicationContext().sendBroadcast( ptt_intent );
            }
            finish();
        }
        else
        {

            try
            {
                // Tablets keep their orientation; phones are locked to portrait before any dialog
                // or toast appears.
                if( DeviceSpecificConfiguration.isTabletContext( getApplicationContext() ) == false )
                {
                    // Set the Screen to portrait always for phone context
                    AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                              "----orientation set to portrait-----" );
                    setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
                }
                if( !PocMisc.getInstance().isAppInit() )
                {
                    AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                              "----- Application is not logged-in. Exterenal Call." );
                    // The dialog stays up until OK is pressed, so on this path the activity does
                    // not finish before then.
                    showDirectDialAlert();
                }
                else
                {

                    // Toasts shown below use this activity as their context.
                    ToastController.getInstance().setContext( this );
                    AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                              "----- Trying to Lauch Call Activity from External App ----- & IS_CALL_ACTIVITY_LAUNCHED = "
                                                      + GlobalSettingsAgent.callActivityLaunched );
                    // This reads as !callActivityLaunched. A call proceeds only while the flag is false;
                    // otherwise the user is told a call is already active.
                    if( !GlobalSettingsAgent.callActivityLaunched == true )
                    {
                        callIntent = getIntent();
                        if( callIntent == null )
                        {
                            AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                      "----- mIntent is null----- = " );
                        }
                        else
                        {
                            // A null URI skips all parsing and leads to the call failure toast
                            // below.
                            Uri tmpUri = callIntent.getData();
                            String number = null;

                            if( tmpUri != null )
                            {
                                // The URI text is the starting number; for the PTT profile type it
                                // may be replaced by the contacts column below.
                                number = tmpUri.toString();
                                ContentResolver cR = getContentResolver();
                                // getType may return null; that skips both the contacts lookup and
                                // the MDN checks below, but not the digit check.
                                mimeType = cR.getType( tmpUri );

                                AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                          "----- mime type of URI ----- = " + mimeType );

                                if( mimeType != null )
                                {
                                    // Only this exact profile type triggers the contacts lookup;
                                    // every other type keeps the URI text.
                                    if( mimeType.equals( "vnd.android.cursor.item/com.fenmezo.ptt.profile" ) )
                                    {
                                        // If mime type is com.fenmezo then it is ptt call
                                        if( tmpUri != null )
                                        {
                                            // Only the first row is read; an empty cursor leaves
                                            // the URI text as the number.
                                            Cursor cursor = cR.query( tmpUri, null, null, null, null );

                                            try
                                            {
                                            if ( cursor.moveToNext() )
                                            {
                                                // getColumnIndexOrThrow throws if DATA2 is absent,
                                                // which the outer catch reports as a call failure.
                                                int column =
                                                        cursor.getColumnIndexOrThrow( ContactsContract.CommonDataKinds.Phone.DATA2 );
                                                number = cursor.getString( column );

                                                if( number == null )
                                                {
                                                    AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                                              "-----Received number is null" );
                                                    // A null column value is refused here, before
                                                    // any cleanup or call.
                                                    ToastController.getInstance().showToast( R.string.str_invalid_number );
                                                    finish();
                                                    // Returning inside the try still runs the finally
                                                    // block, so the cursor is closed.
                                                    return;
                                                }
                                                // The column value is normalized by
                                                // ContactSyncManager before the character stripping
                                                // below.
                                                number = ContactSyncManager.SingletonHolder.getInstance().normalizeNumber( number );

                                            }
                                            }
                                            finally
                                            {
                                                if( cursor != null )
                                                {
                                                    cursor.close();
                                                }
                                            }
                                        }
                                       // for calling number from native address
                                        // book
                                        AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                                  "-----Received number from Native address book ----- = " + number );
                                    }

                                }

                                // The stripping runs for every URI. Example:
                                // tel:+1%20(555)%20123-4567 loses tel:, its parentheses turn into
                                // spaces and the spaces vanish, giving +1%20555%20123-4567. Then
                                // %20, - and + are removed, leaving 15551234567.
                                number = number.replace( "tel:", "" );
                                number = number.replace( '(', ' ' );
                                number = number.replace( ')', ' ' );
                                number = number.replace( " ", "" );
                                number = number.replace( "%20", "" );
                                number = number.replace( "-", "" );
                                number = number.replace( "+", "" );
                                number = number.replace( "%2B", "" );

                                AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                          "----- number ----- = " + number );

                                // Only numbers with a non-null type other than the PTT profile get
                                // the empty, MDN and dialable checks; each failure shows the
                                // invalid-number toast and finishes.
                                if( mimeType != null &&
                                    !mimeType.equals( "vnd.android.cursor.item/com.fenmezo.ptt.profile" ) )
                                {
                                    if( number == null || number.length() == 0 )
                                    {
                                        ToastController.getInstance().showToast( R.string.str_invalid_number );
                                        finish();
                                        return;
                                    }
                                    else if( PhoneNumberValidator.isValidMdn( number ) == false )
                                    {
                                        ToastController.getInstance().showToast( R.string.str_invalid_number );
                                        finish();
                                        return;
                                    }
                                    else if( PhoneNumberValidator.isDialable( number ) == false )
                                    {
                                        ToastController.getInstance().showToast( R.string.str_invalid_number );
                                        finish();
                                        return;
                                    }
                                }

                                // App state is updated from foreground before either script call
                                // is made, including on the paths that then fail the digit check.
                                KeyguardState.getInstance().updateAppStateFromForeground();

                                if( mimeType != null && mimeType.equals( "vnd.android.cursor.item/com.fenmezo.ptt.profile" ) )
                                {

                                    // If mime type is com.fenmezo then it is ptt
                                    // call
                                    AppLogger
                                            .logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                             "-----calling callFromNativeAddressBook with number ----- = "
                                                                     + number );

                                    // The number is placed into the script unquoted, so this check
                                    // keeps the argument to digits; it runs after normalizeNumber
                                    // and the stripping.
                                    if( !TextUtils.isDigitsOnly( number ) )
                                    {
                                        ToastController.getInstance().showToast( R.string.str_invalid_number );
                                        finish();
                                        return;
                                    }

                                    String mFunction = "javascript: PlatformSpec.callFromNativeAddressBook(" + number + ")";
                                    JsBridge.getInstance().callJsFunction( mFunction );
                                }
                                else
                                {
                                    if( !TextUtils.isDigitsOnly( number ) )
                                    {
                                        ToastController.getInstance().showToast( R.string.str_invalid_number );
                                        finish();
                                        return;
                                    }
                                    // The engine interface comes from InterfaceRegistry and is
                                    // cast to CallSession; a null result or a different type ends
                                    // in the outer catch.
                                    CallSession lPocEngineAgent = ( CallSession )InterfaceRegistry.getInstance()
                                            .getInterface( InterfaceType2.ENUM_CDE_INTERFACE );
                                    // convertName's result must be at least five characters long:
                                    // the next statement drops its first five, and a shorter
                                    // result throws StringIndexOutOfBoundsException, which the
                                    // outer catch reports.
                                    String lPocEngineAgentConvertNameOutput= lPocEngineAgent.convertName( number );

                                    // for calling from native dial pad
                                    String mFunction = "javascript: PlatformSpec.callFromNativeDialPad("
                                     + lPocEngineAgentConvertNameOutput.substring( 5 )+ ")";
                                    JsBridge.getInstance().callJsFunction( mFunction );
                                }
                            }
                            else
                            {
                                // No data URI: the call failure toast is shown, and the shared
                                // finish below closes the activity.
                                AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                          "----- Error While Fetching Intend Data -----" );

                                ToastController.getInstance().setContext( this );
                                ToastController.getInstance().showToast( R.string.str_call_failure );
                            }
                            // Shared exit for every path that did not return early inside the URI
                            // block.
                            finish();
                        }
                    }
                    else
                    {
                        // callActivityLaunched is set, so the request is refused without reading
                        // the intent.
                        AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                                  "----- Already In Call -----" );

                        ToastController.getInstance().showToast( R.string.str_already_in_call );
                        finish();
                    }
                }
            }
            catch( Exception e )
            {
                // Any exception in the call path lands here, such as a failed lookup or cast; the
                // toast context is reset to this activity before failure is reported.
                AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal",
                                          "----- mIntent.getData() is null -----" );
                ToastController.getInstance().setContext( this );
                ToastController.getInstance().showToast( R.string.str_call_failure );
                e.printStackTrace();

                finish();
            }
        }
    }


    /**
     * The dialog is not cancelable, so back or outside taps cannot dismiss it; only OK finishes
     * the activity.
     */
    private void showDirectDialAlert()
    {
        String title = getString( R.string.str_information );
        String msg = getString( R.string.str_usr_client_direct_dial );
        String postive = getString( R.string.str_ok );

        AlertDialog.Builder dlg = new AlertDialog.Builder( this );
        dlg.setCancelable( false );
        dlg.setTitle( title );
        dlg.setMessage( msg );
        dlg.setPositiveButton( postive, new DialogInterface.OnClickListener( )
        {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                finish();
            }
        } );
        dlg.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        AppLogger.logDebugFormat( "nl.ixvoza.ptt.LaunchCallActivityFromExternal", "----- onDestroy -----" );
    }
}
