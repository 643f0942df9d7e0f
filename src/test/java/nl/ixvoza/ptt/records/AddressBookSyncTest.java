package nl.ixvoza.ptt.records;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import nl.ixvoza.ptt.host.AddressBook;
import nl.ixvoza.ptt.host.PttHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J25: the PTT contacts the server gives are written to the phone's address book under the app's account, and removed;
 * a contact the user saves later joins too, and its row calls from the contacts app.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookSyncTest {

    private static final String TYPE = "com.fenmezo.ptt.auth_example";
    private static final String PROFILE = "vnd.android.cursor.item/com.fenmezo.ptt.profile";

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** The app's profile rows in the address book: "account|number|name|contact". */
    private static List<String> pttRows() {
        List<String> rows = new ArrayList<>();
        try (Cursor c = resolver().query(ContactsContract.Data.CONTENT_URI,
                new String[] {"account_name", "data2", "data4", "contact_id"}, "mimetype = ? AND account_type = ?",
                new String[] {PROFILE, TYPE}, null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getLong(3));
            }
        }
        return rows;
    }

    private static long contactOf(String number) {
        try (Cursor c = resolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
                new String[] {ContactsContract.PhoneLookup._ID}, null, null, null)) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }

    @Test
    public void pttContactJoinsThePhoneContactUnderTheAppsAccountAndLeavesAgain() {
        AddressBook.install();
        AddressBook.addPhoneContact("Ann Smith", "+1 555-010-0002");
        PttHost host = new PttHost().boot().login();

        // The app adds its account on the login's success, which may follow the page's contact list.
        assertTrue(ReportsSupport.await(host, 5000, () -> AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(TYPE).length == 1));
        Account[] accounts = AccountManager.get(RuntimeEnvironment.getApplication()).getAccountsByType(TYPE);
        String account = accounts[0].name;

        host.engine("contact-push", "15550100002", "Ann", "Smith");
        assertTrue(pttRows().toString(), ReportsSupport.await(host, 5000, () -> pttRows().size() == 1));
        assertEquals(account + "|+15550100002|Ann Smith|" + contactOf("15550100002"), pttRows().get(0));

        // The server renames her (pushed again) and adds someone the phone does not know: no second
        // entry for her, none for the stranger.
        host.engine("contact-push", "15550100002", "Annie");
        host.engine("contact-push", "15550100009", "Stranger");
        host.idle(500);
        assertEquals(pttRows().toString(), 1, pttRows().size());

        host.engine("contact-remove", "15550100002");
        assertTrue(pttRows().toString(), ReportsSupport.await(host, 5000, () -> pttRows().isEmpty()));
        assertTrue(contactOf("15550100002") > 0);

        // Saved in the phone while the program runs, the stranger joins (the program hears the change),
        // and the contacts app's call on his profile row reaches the page as an address-book call.
        host.idle(500); // the program takes changes closer than 100 ms after its last sync as one
        host.phoneContact("Stranger", "+1 555-010-0009");
        assertTrue(pttRows().toString(), ReportsSupport.await(host, 5000, () -> pttRows().size() == 1));
        try (Cursor c = resolver().query(ContactsContract.Data.CONTENT_URI, new String[] {"_id"}, "mimetype = ?", new String[] {PROFILE}, null)) {
            assertTrue(c.moveToFirst());
            List<String> out = host.start("nl.ixvoza.ptt.LaunchCallActivityFromExternal", ContactsContract.Data.CONTENT_URI + "/" + c.getLong(0), null);
            assertTrue(out.toString(), out.contains("script javascript: PlatformSpec.callFromNativeAddressBook(15550100009)"));
        }
    }
}
