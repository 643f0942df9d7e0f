package nl.ixvoza.ptt.lists;

import com.kn.jni.standin.EngineEvents;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

/** The start-up for a kind of subscription, and the lines the page is sent. */
final class ListsSession {

    private ListsSession() {
    }

    /** Boots the program (a corporate subscriber) and plays the page's start-up: init, activation, which logs in. */
    static PttHost loggedIn() {
        return loggedIn("CORPORATE");
    }

    /** The same, for a subscriber of this kind of subscription (CORPORATE, PUBLIC, CORPORATE_PUBLIC). */
    static PttHost loggedIn(String subscriptionType) {
        EngineEvents.raise("subscription-type", subscriptionType);
        return new PttHost().boot().login();
    }

    /** The lines printed after mark that hold text. */
    static List<String> lines(PttHost host, int mark, String text) {
        List<String> out = host.outputSince(mark);
        out.removeIf(l -> !l.contains(text));
        return out;
    }

    /** What the engine stand-in says of event. */
    static String engine(PttHost host, String event, String... args) {
        for (String l : host.engine(event, args)) {
            if (l.startsWith("engine ")) {
                return l;
            }
        }
        return "";
    }
}
