// The host's part (a stand-in for Android and the page), not the product: see PttHost.
// BridgeMessages: reads what Cordova's bridge hands the page (NativeToJsMessageQueue's encoding,
// as cordova.js reads it) and turns each message into one readable line:
//   result <callbackId> <STATUS>[+keep] <payload>   a plugin result (STATUS as PluginResult.Status)
//   script <js>                                      script the queue hands the page to run
package nl.ixvoza.ptt.host;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;

final class BridgeMessages {

    private BridgeMessages() {
    }

    /** True when the encoded string ends with '*': more messages wait in the queue. */
    static boolean hasMore(String encoded) {
        return encoded != null && encoded.endsWith("*");
    }

    /** Splits an encoded batch ("<length> <message>" packets) into readable lines. */
    static List<String> decode(String encoded) {
        List<String> lines = new ArrayList<>();
        if (encoded == null) {
            return lines;
        }
        int i = 0;
        while (i < encoded.length()) {
            if (encoded.charAt(i) == '*') {
                break;
            }
            int space = encoded.indexOf(' ', i);
            if (space < 0) {
                lines.add("bridge? " + encoded.substring(i));
                break;
            }
            int length;
            try {
                length = Integer.parseInt(encoded.substring(i, space));
            } catch (NumberFormatException e) {
                lines.add("bridge? " + encoded.substring(i));
                break;
            }
            int end = Math.min(encoded.length(), space + 1 + length);
            lines.add(message(encoded.substring(space + 1, end)));
            i = end;
        }
        return lines;
    }

    /** One message: 'J' + script, or (S|F)(0|1)<status> <callbackId> <payload>. */
    static String message(String m) {
        if (m.isEmpty()) {
            return "bridge? (empty)";
        }
        char kind = m.charAt(0);
        if (kind == 'J') {
            return "script " + m.substring(1);
        }
        if ((kind != 'S' && kind != 'F') || m.length() < 3) {
            return "bridge? " + m;
        }
        boolean keep = m.charAt(1) == '1';
        int space1 = m.indexOf(' ', 2);
        int space2 = space1 < 0 ? -1 : m.indexOf(' ', space1 + 1);
        if (space1 < 0 || space2 < 0) {
            return "bridge? " + m;
        }
        String status = statusName(m.substring(2, space1));
        String callbackId = m.substring(space1 + 1, space2);
        return "result " + callbackId + " " + status + (keep ? "+keep" : "") + " " + payload(m.substring(space2 + 1));
    }

    private static String statusName(String number) {
        try {
            PluginResult.Status[] all = PluginResult.Status.values();
            int n = Integer.parseInt(number);
            return n >= 0 && n < all.length ? all[n].name() : number;
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /** A payload as the page would see it, written as JSON where it has a JSON form. */
    static String payload(String p) {
        if (p.isEmpty()) {
            return "\"\"";
        }
        switch (p.charAt(0)) {
            case 's':
                return JSONObject.quote(p.substring(1));
            case 'n':
                return p.substring(1);
            case 't':
                return "true";
            case 'f':
                return "false";
            case 'N':
                return "null";
            case 'A':
                return "arraybuffer:" + p.substring(1);
            case 'S':
                return "binary:" + new String(Base64.decode(p.substring(1), Base64.DEFAULT));
            case 'M': {
                List<String> parts = new ArrayList<>();
                int i = 1;
                while (i < p.length()) {
                    int space = p.indexOf(' ', i);
                    if (space < 0) {
                        break;
                    }
                    int length = Integer.parseInt(p.substring(i, space));
                    int end = Math.min(p.length(), space + 1 + length);
                    parts.add(payload(p.substring(space + 1, end)));
                    i = end;
                }
                return "multipart" + parts;
            }
            default:
                return p; // a JSON object or array, as the plugin sent it
        }
    }
}
