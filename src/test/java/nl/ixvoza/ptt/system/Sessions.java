package nl.ixvoza.ptt.system;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

/** The page's start-up calls that bring the booted program to a registered subscriber. */
final class Sessions {

    private Sessions() {
    }

    static PttHost loggedIn() {
        PttHost host = new PttHost().boot();
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        host.exec("LifeCyclePlugin", "initializeApp", "[]");
        host.idle(500);
        host.exec("LifeCyclePlugin", "activateService", "[]");
        host.idle(500);
        host.exec("LifeCyclePlugin", "appLogin", "[]");
        host.idle(500);
        return host;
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
