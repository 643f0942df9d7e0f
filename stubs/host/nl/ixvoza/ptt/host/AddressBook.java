// The host's part (a stand-in for the system's contacts provider), not the product.
// AddressBook: the phone's address book on the contacts authority (Robolectric has no contacts
// provider). The runner installs it at start (StartSession); a test installs it before boot
// (install()). PttHost prints its raw contacts as they come and go (see PttHost).
package nl.ixvoza.ptt.host;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's address book, as the system's contacts provider keeps it (Robolectric has none): raw
 * contacts of accounts, their data rows, and contacts that join raw contacts of one person (a raw
 * contact whose name equals another's joins that one's contact, as the system's aggregation does).
 * It answers the phone-number lookup, the data rows (with their raw contact's account; the
 * account_name / account_type query parameters keep one account's rows), inserts, deletes and the
 * deleted-contacts log (empty); the phone query (data/phones) keeps the phone-number rows, each with
 * its contact's display name; data/&lt;id&gt; is one data row, and its type is the row's MIME type. Each
 * change tells the content observers, and marks its contact's last-updated time.
 */
public class AddressBook extends ContentProvider {

    private SQLiteDatabase db;
    private final ThreadLocal<Boolean> inBatch = new ThreadLocal<>();

    /** Installs the address book on the contacts authority of the running application. */
    public static void install() {
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * The user saves a contact in the phone (a Google account's raw contact with a name and a
     * number), in one batch as the contacts app does.
     */
    public static void addPhoneContact(String name, String number) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, "ann@example.com")
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.google").build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number).build());
        try {
            resolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (android.os.RemoteException | OperationApplicationException e) {
            throw new IllegalStateException("address book: " + e, e);
        }
    }

    /**
     * Each raw contact, keyed by its id: "contact &lt;contact id&gt; &lt;account type&gt; &lt;account name&gt;:
     * &lt;data&gt; ..." with each data row as mimetype's last part=data1[/data2/data4 where set].
     */
    public static Map<Long, String> rawContacts() {
        Map<Long, String> out = new LinkedHashMap<>();
        try (Cursor c = resolver().query(ContactsContract.Data.CONTENT_URI, new String[] {"raw_contact_id", "contact_id",
                "account_type", "account_name", "mimetype", "data1", "data2", "data4"}, null, null, "raw_contact_id, _id")) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(4);
                String data = mime.substring(mime.lastIndexOf('/') + 1) + "=" + c.getString(5)
                        + (c.getString(6) == null ? "" : "/" + c.getString(6)) + (c.getString(7) == null ? "" : "/" + c.getString(7));
                String was = out.get(c.getLong(0));
                out.put(c.getLong(0), (was == null ? "contact " + c.getLong(1) + " " + c.getString(2) + " " + c.getString(3) + ":" : was) + " " + data);
            }
        }
        return out;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, account_name TEXT,"
                + " account_type TEXT, sync1 TEXT, sync2 TEXT, sync3 TEXT, deleted INTEGER DEFAULT 0, updated INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT, data_sync2 TEXT)");
        db.execSQL("CREATE TABLE settings (account_name TEXT, account_type TEXT, ungrouped_visible INTEGER)");
        db.execSQL("CREATE VIEW data_view AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id, r.contact_id AS contact_id,"
                + " d.mimetype AS mimetype, d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, d.data4 AS data4,"
                + " d.data_sync2 AS data_sync2, (SELECT n.data1 FROM data n JOIN raw_contacts rn ON n.raw_contact_id = rn._id"
                + " WHERE rn.contact_id = r.contact_id AND n.mimetype = '" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
                + "' ORDER BY n.raw_contact_id LIMIT 1) AS display_name, r.account_name AS account_name, r.account_type AS account_type,"
                + " r.deleted AS deleted, CAST((SELECT MAX(u.updated) FROM raw_contacts u WHERE u.contact_id = r.contact_id) AS INTEGER) AS contact_last_updated_timestamp"
                + " FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id");
        return true;
    }

    private static String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.isEmpty() ? "" : path.get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        switch (table(uri)) {
            case "phone_lookup":
                return lookup(uri.getLastPathSegment(), projection);
            case "data": {
                List<String> where = new ArrayList<>();
                List<String> values = new ArrayList<>();
                if (!TextUtils.isEmpty(selection)) {
                    where.add("(" + selection + ")");
                    if (args != null) {
                        values.addAll(java.util.Arrays.asList(args));
                    }
                }
                if ("phones".equals(uri.getLastPathSegment())) {
                    where.add("mimetype = ?");
                    values.add(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                } else if (uri.getPathSegments().size() == 2) {
                    where.add("_id = ?"); // one data row: data/<id>
                    values.add(uri.getLastPathSegment());
                }
                for (String p : new String[] {"account_name", "account_type"}) {
                    String v = uri.getQueryParameter(p);
                    if (v != null) {
                        where.add(p + " = ?");
                        values.add(v);
                    }
                }
                return db.query("data_view", projection, where.isEmpty() ? null : TextUtils.join(" AND ", where),
                        values.toArray(new String[0]), null, null, sort);
            }
            case "raw_contacts":
                return db.query("raw_contacts", projection, selection, args, null, null, sort);
            case "deleted_contacts":
                return new MatrixCursor(projection == null ? new String[] {"contact_id", "contact_deleted_timestamp"} : projection);
            default:
                throw new IllegalArgumentException("address book: no table for " + uri);
        }
    }

    /** Contacts with a phone number equal to number (digits compared, the shorter at the end of the longer). */
    private Cursor lookup(String number, String[] projection) {
        String wanted = number.replaceAll("[^0-9]", "");
        MatrixCursor out = new MatrixCursor(projection);
        try (Cursor c = db.rawQuery("SELECT contact_id, data1 FROM data_view WHERE deleted = 0 AND mimetype = ?",
                new String[] {ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE})) {
            while (c.moveToNext()) {
                String digits = c.getString(1) == null ? "" : c.getString(1).replaceAll("[^0-9]", "");
                if (digits.length() >= 7 && wanted.length() >= 7 && (digits.endsWith(wanted) || wanted.endsWith(digits))) {
                    long contact = c.getLong(0);
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        row[i] = projection[i].equals(ContactsContract.PhoneLookup.DISPLAY_NAME) ? nameOf(contact) : contact;
                    }
                    out.addRow(row);
                }
            }
        }
        return out;
    }

    private String nameOf(long contact) {
        try (Cursor c = db.rawQuery("SELECT data1 FROM data_view WHERE contact_id = ? AND mimetype = ? ORDER BY raw_contact_id",
                new String[] {String.valueOf(contact), ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (table(uri)) {
            case "raw_contacts": {
                long id = db.insert("raw_contacts", null, values);
                ContentValues contact = new ContentValues();
                contact.put("contact_id", id);
                contact.put("updated", System.currentTimeMillis());
                db.update("raw_contacts", contact, "_id = ?", new String[] {String.valueOf(id)});
                changed();
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, id);
            }
            case "data": {
                long id = db.insert("data", null, values);
                if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString("mimetype"))) {
                    join(values.getAsLong("raw_contact_id"), values.getAsString("data1"));
                }
                ContentValues updated = new ContentValues();
                updated.put("updated", System.currentTimeMillis());
                db.update("raw_contacts", updated, "_id = ?", new String[] {String.valueOf(values.getAsLong("raw_contact_id"))});
                changed();
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            }
            case "settings":
                db.insert("settings", null, values);
                return ContactsContract.Settings.CONTENT_URI;
            default:
                throw new IllegalArgumentException("address book: cannot insert into " + uri);
        }
    }

    /** A raw contact named as another person's raw contact joins that person's contact. */
    private void join(long rawContact, String name) {
        if (name == null) {
            return;
        }
        try (Cursor c = db.rawQuery("SELECT contact_id FROM data_view WHERE mimetype = ? AND data1 = ? AND raw_contact_id != ? ORDER BY raw_contact_id",
                new String[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name, String.valueOf(rawContact)})) {
            if (c.moveToFirst()) {
                ContentValues contact = new ContentValues();
                contact.put("contact_id", c.getLong(0));
                db.update("raw_contacts", contact, "_id = ?", new String[] {String.valueOf(rawContact)});
            }
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        if (!table(uri).equals("raw_contacts")) {
            throw new IllegalArgumentException("address book: cannot delete from " + uri);
        }
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db.query("raw_contacts", new String[] {"_id"}, selection, args, null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        for (Long id : ids) {
            db.delete("data", "raw_contact_id = ?", new String[] {String.valueOf(id)});
            db.delete("raw_contacts", "_id = ?", new String[] {String.valueOf(id)});
        }
        changed();
        return ids.size();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new IllegalArgumentException("address book: cannot update " + uri);
    }

    /** The operations of a batch, told to the content observers once at its end, as the contacts provider does. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        inBatch.set(true);
        try {
            return super.applyBatch(operations);
        } finally {
            inBatch.remove();
            changed();
        }
    }

    /** A data row's MIME type (data/&lt;id&gt;), as the contacts provider answers it. */
    @Override
    public String getType(Uri uri) {
        if (!table(uri).equals("data") || uri.getPathSegments().size() != 2) {
            return null;
        }
        try (Cursor c = db.rawQuery("SELECT mimetype FROM data WHERE _id = ?", new String[] {uri.getLastPathSegment()})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Tells the content observers that the address book changed, as the contacts provider does (on
     * its authority uri). Android hands that to the observers of every uri beneath it as well;
     * Robolectric's resolver does not, so they are told here.
     */
    private void changed() {
        if (inBatch.get() != null) {
            return;
        }
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null, false);
        try {
            Field observers = ShadowContentResolver.class.getDeclaredField("contentObservers");
            observers.setAccessible(true);
            for (Object entry : (List<?>) observers.get(null)) {
                Field uri = entry.getClass().getField("uri");
                Field observer = entry.getClass().getField("observer");
                uri.setAccessible(true);
                observer.setAccessible(true);
                Uri at = (Uri) uri.get(entry);
                if (ContactsContract.AUTHORITY.equals(at.getAuthority()) && !TextUtils.isEmpty(at.getPath())) {
                    ((ContentObserver) observer.get(entry)).dispatchChange(false, ContactsContract.AUTHORITY_URI);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("address book: cannot reach the content observers", e);
        }
    }
}
