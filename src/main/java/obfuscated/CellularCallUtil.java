/*
 * Asks the system to start a phone call: placeCall normalizes the given tel URI through
 * formatTelUri, then starts a dial or call activity from the context held by ApiAgent. It returns
 * false only if an exception was thrown and logged along the way.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class CellularCallUtil {

    public static boolean placeCall(String telUri) {
        boolean isCallInitiated = false;

        try {
            AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CellularCallUtil", "---------raw tel uri: " + telUri + "------------");
            // A null telUri throws NullPointerException inside formatTelUri; the catch below turns
            // that into a false return.
            String formatedURI = formatTelUri(telUri);

            Context context = ApiAgent.getInstance().getContext();

            if (formatedURI != null) {
                Intent intent = null;

                // From API 23 on, open the dialer instead of placing the call directly
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = new Intent(Intent.ACTION_DIAL);
                } else {
                    intent = new Intent(Intent.ACTION_CALL);
                }

                // NEW_TASK is required because the context from ApiAgent is not necessarily an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(formatedURI));
                context.startActivity(intent);
            }
            isCallInitiated = true;

        } catch (Exception exception) {
            AppLogger.logException("nl.ixvoza.ptt.util.CellularCallUtil", exception);
        }
        return isCallInitiated;
    }

    /**
     * Strips every "tel:" and "+" and then prefixes "tel:+", so "tel:+31201234567" and
     * "31201234567" both become "tel:+31201234567", and "0612" becomes "tel:+0612".
     */
    public static String formatTelUri(String telUri) {
        String phoneNumber = "tel:+" + telUri.replace("tel:", "").replace("+", "");
        AppLogger.logDebugFormat("nl.ixvoza.ptt.util.CellularCallUtil", "Celluar Call " + "TelURI: " + phoneNumber);
        return phoneNumber;
    }
}
