/*
 * Registers PhoneBook under the contacts authority, logs a host in through ListsSession with
 * "PUBLIC", then drives the contact plugin and engine events and reads back the page scripts. Each
 * step takes a mark (the output size) before acting and awaits a callback prefix after it, so
 * assertions see only that step's lines. Steps share the host and the engine's contact list:
 * renaming Bob to Bobby and deleting Alice leaves Bobby as the only contact, and the duplicate
 * refusal later is checked against his number. PhoneBook answers every query with the same three
 * rows, which getNativeContacts must pass on to the page.
 */
package nl.ixvoza.ptt.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: contacts added, renamed, deleted, pushed and removed by the server, their presence; the phone book; through the program started as the user starts it. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void contactsAddedRenamedDeletedPushedAndRefusedReachThePageAndThePhoneBookIsRead() {
        // Created before the host starts, so the contacts authority resolves to PhoneBook for the
        // whole test.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        host = ListsSession.loggedIn("PUBLIC");

        int mark = mark();
        add("Alice", "15550100002");
        host.await(mark, "ContactMgrCB.addContactSuccessCB(", 10000);
        // Bob gets his own mark because an await from the earlier mark could be satisfied by
        // Alice's success line.
        int bob = mark();
        add("Bob", "15550100003");
        host.await(bob, "ContactMgrCB.addContactSuccessCB(", 10000);
        // Both lines are collected from the first mark, so the count of two also shows that no
        // extra success line appeared.
        List<String> added = ListsSession.lines(host, mark, "ContactMgrCB.addContactSuccessCB(");
        assertEquals(added.toString(), 2, added.size());
        assertTrue(added.get(0), added.get(0).contains("\"subsName\":\"Alice\",\"mdn\":\"15550100002\""));
        // The page receives the number both as mdn and as a teluri that adds a tel:+ prefix to the
        // same digits.
        assertTrue(added.get(0), added.get(0).contains("\"teluri\":\"tel:+15550100002\""));
        assertTrue(added.get(1), added.get(1).contains("\"subsName\":\"Bob\",\"mdn\":\"15550100003\""));

        mark = mark();
        // The update takes three objects in one array: the new fields, the contact's teluri, and
        // its old name.
        host.exec("ContactMgmtPlugin", "updateContact", "[[{\"name\":\"Bobby\",\"number\":\"15550100003\",\"color\":2,\"avatar\":0,"
                + "\"subscriptionType\":0,\"favorite\":false},{\"teluri\":\"tel:+15550100003\"},{\"oldSubsName\":\"Bob\"}]]");
        String renamed = host.await(mark, "ContactMgrCB.updateContactSuccessCB(", 10000);
        // The color is sent as the number 2 and comes back as the string "2".
        assertTrue(renamed, renamed.contains("\"subsName\":\"Bobby\"") && renamed.contains("\"color\":\"2\""));

        mark = mark();
        host.exec("ContactMgmtPlugin", "deleteContact", "[[{\"teluri\":\"tel:+15550100002\"}]]");
        assertEquals("script javascript: ContactMgrCB.deleteContactSuccessCB([{\"teluri\":\"tel:+15550100002\"}])",
                host.await(mark, "ContactMgrCB.deleteContact", 10000));
        String engine = ListsSession.engine(host, "contacts");
        assertTrue(engine, engine.startsWith("engine contacts=1 [Bobby <tel:+15550100003>"));

        mark = mark();
        // A contact the server pushes reaches the page as a delta success, not an add success.
        host.engine("contact-push", "15550100009", "Carol");
        String pushed = host.await(mark, "ContactMgrCB.updateContactDeltaSuccessCB(", 10000);
        assertTrue(pushed, pushed.contains("\"subsName\":\"Carol\",\"mdn\":\"15550100009\""));

        mark = mark();
        host.engine("presence", "15550100003", "dnd");
        // The engine's dnd presence arrives as presence 2 inside realPresence, under presenceBit
        // 1.
        assertEquals("script javascript: ContactMgrCB.updateContactPresence([{\"presenceBit\":1,\"realPresence\":[{\"teluri\":\"tel:+15550100003\",\"presence\":2}]}])",
                host.await(mark, "ContactMgrCB.updateContactPresence(", 10000));
        mark = mark();
        host.engine("contact-remove", "15550100009");
        // ChangeType 2 in the delta marks the server's removal.
        assertEquals("script javascript: ContactMgrCB.updateContactDeltaSuccessCB([{\"teluri\":\"tel:+15550100009\",\"ChangeType\":2}])",
                host.await(mark, "ContactMgrCB.updateContactDeltaSuccessCB(", 10000));

        // The code's refusals of an add: no number, the subscriber's own number, a number already a contact.
        mark = mark();
        // All three refusals share one mark. Each later await names its own code, so it waits for
        // that refusal's line rather than an earlier one. Codes: 20 for no number, 6 for the
        // user's own number, 5 for a duplicate.
        add("Nobody", "");
        host.await(mark, "ContactMgrCB.addContactFailureCB(", 10000);
        add("Me", "15550100001");
        host.await(mark, "ContactMgrCB.addContactFailureCB(6)", 10000);
        // Written with a plus and spaces, this number still matches Bobby's, so the refusal shows
        // the code compares numbers in a normalised form.
        add("Bobby again", "+1 555 0100003");
        host.await(mark, "ContactMgrCB.addContactFailureCB(5)", 10000);
        assertEquals(List.of("script javascript: ContactMgrCB.addContactFailureCB(20)", "script javascript: ContactMgrCB.addContactFailureCB(6)",
                "script javascript: ContactMgrCB.addContactFailureCB(5)"), ListsSession.lines(host, mark, "ContactMgrCB."));
        // The refusals leave the engine's list unchanged.
        engine = ListsSession.engine(host, "contacts");
        assertTrue(engine, engine.startsWith("engine contacts=1 [Bobby <tel:+15550100003>"));

        mark = mark();
        host.exec("ContactMgmtPlugin", "getNativeContacts", "[]");
        // Both of Dora's rows must reach the page with their numbers as stored, plus Eve.
        String book = host.await(mark, "ContactMgrCB.onPhoneBook", 10000);
        assertTrue(book, book.contains("Dora") && book.contains("+1 555 0100005") && book.contains("5550100006") && book.contains("Eve"));
    }

    /**
     * Name and number are spliced into the JSON without escaping, so they must not contain quotes.
     */
    private void add(String name, String number) {
        host.exec("ContactMgmtPlugin", "addContact", "[[{\"name\":\"" + name + "\",\"number\":\"" + number
                + "\",\"favorite\":false,\"color\":0,\"avatar\":0}]]");
    }

    private int mark() {
        return host.output().size();
    }

    /** The phone's address book, as the system's contacts provider answers a phone query. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Uri, selection, args and sort are ignored. The cursor takes the caller's projection
            // as its columns, so that projection must have exactly three columns or addRow throws.
            MatrixCursor c = new MatrixCursor(projection);
            // Each row holds an id, a name and a number. Dora's two rows share id 1, so she is one
            // person with two numbers.
            Object[][] rows = {{"1", "Dora", "+1 555 0100005"}, {"1", "Dora", "5550100006"}, {"2", "Eve", "5550100007"}};
            for (Object[] r : rows) {
                c.addRow(r);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
