package nl.ixvoza.ptt.system;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

/** What the engine stand-in says of an event, and finding a line. */
final class Sessions {

    private Sessions() {
    }

    /** The one line the engine stand-in prints for an event (e.g. "platform"). */
    static String engine(PttHost host, String event, String... args) {
        List<String> lines = host.engine(event, args);
        for (String l : lines) {
            if (l.startsWith("engine ")) {
                return l;
            }
        }
        return "";
    }

    static boolean has(List<String> lines, String part) {
        for (String l : lines) {
            if (l.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
