package nl.ixvoza.ptt.lists;

import static org.junit.Assert.fail;

import com.kn.jni.standin.EngineEvents;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

/** The page's start-up calls up to a registered subscriber, and waiting for what the page is sent. */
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
        PttHost host = new PttHost().boot();
        host.exec("LifeCyclePlugin", "domInitialized", "[]");
        host.exec("LifeCyclePlugin", "initializeApp", "[]");
        await(host, 0, "CdeLifeCycleCB.activationPromptCB(");
        host.exec("LifeCyclePlugin", "activateService", "[]");
        await(host, 0, "CdeLifeCycleCB.contactCollectionCB(");
        host.idle(300);
        return host;
    }

    /** Lets the program run until a line holding text is printed after mark (at most 10 s); that line. */
    static String await(PttHost host, int mark, String text) {
        for (int i = 0; i < 100; i++) {
            for (String l : host.outputSince(mark)) {
                if (l.contains(text)) {
                    return l;
                }
            }
            host.idle(100);
        }
        fail("no line with " + text + " in:\n" + String.join("\n", host.outputSince(mark)));
        return null;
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
