/*
 * Loads the device's phone contacts and hands them out through one shared cursor, and saves a
 * contact's photo as an avatar. loadAllContacts reads the phone-number table in one query sorted
 * by display name and merges rows with the same contact id into one NativeContact, so a contact
 * with three numbers becomes one entry holding three ContactNumbers. Every load returns the same
 * contactsCursor over the shared contacts list. Its handle walks that list by position, rewinding
 * the cursor only resets position, and releasing the handle empties the list through
 * clearContacts. getImagePath works on its own, turning a contact id or phone number into a
 * contact URI and saving that contact's photo.
 */
package obfuscated;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Reads the phone's address book through the ContentResolver into NativeContact entries (name, id
 * and their ContactNumber phone numbers), offered as a DataCursor until clearContacts.
 */
public class ContactsReader {

    private static final String TAG = "com.fenmezo.pim.contacts.ContactsReader";

    /**
     * Created on the first getInstance call, which holds the class lock so only one reader exists.
     */
    private static ContactsReader instance = null;

    /**
     * Backing list of the cursor: loadAllContacts refills it and clearContacts empties it, so
     * everyone holding the cursor sees the change.
     */
    private final Vector<NativeContact> contacts = new Vector<NativeContact>();

    /**
     * A single cursor object returned by every load, so a new load also changes what earlier
     * callers iterate.
     */
    private final DataCursor contactsCursor = new DataCursor() {

        // Index of the next entry the handle returns; only the cursor's release sets it back to 0.
        private int position = 0;

        private final Handle iterator = new Handle() {
            @Override
            public void release() {
                // Releasing the handle drops all loaded contacts, not just the position;
                // clearContacts also rewinds the cursor.
                clearContacts();
            }

            @Override
            public boolean isValid() {
                return position < contacts.size();
            }

            @Override
            public Object getValue() {
                // Returns the entry and then advances, so isValid must be checked first; after the
                // last entry, get fails on the Vector's bounds.
                return contacts.get(position++);
            }
        };

        @Override
        public Object itemAt(int pos) {
            // Returns null rather than throwing when the index is out of range, such as -1 or
            // size().
            return pos >= 0 && pos < contacts.size() ? contacts.get(pos) : null;
        }

        @Override
        public Handle currentItem() {
            return iterator;
        }

        @Override
        public int size() {
            return contacts.size();
        }

        @Override
        public void release() {
            // Rewinds iteration only; the loaded contacts stay.
            position = 0;
        }
    };

    private ContactsReader() {
    }

    public static synchronized ContactsReader getInstance() {
        if (instance == null) {
            instance = new ContactsReader();
        }
        return instance;
    }

    private Context getContext() {
        // Null until ApiAgent has been given its context.
        return ApiAgent.getInstance().getContext();
    }

    /**
     * Reads every contact that has a phone number, with all its numbers, ordered by name.
     */
    public synchronized DataCursor loadAllContacts() {
        // Clearing first means a missing context or a failed query yields an empty cursor, not the
        // previous load's contacts.
        contacts.clear();
        contactsCursor.release();
        Context ctx = getContext();
        if (ctx == null) {
            return contactsCursor;
        }
        ContentResolver resolver = ctx.getContentResolver();
        // The column order here fixes the indexes read below: 0 is the id, 1 the name, 2 the
        // number.
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER };
        // Keeps contacts in first-seen order, which is the name-ascending order of the query.
        LinkedHashMap<String, NativeContact> byId = new LinkedHashMap<String, NativeContact>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                NativeContact contact = byId.get(id);
                if (contact == null) {
                    contact = new NativeContact();
                    contact.setId(id);
                    // The name comes from the first row seen for this id.
                    contact.setName(cursor.getString(1));
                    byId.put(id, contact);
                }
                ContactNumber number = new ContactNumber();
                number.setNumber(cursor.getString(2));
                contact.addMember(number);
            }
        } catch (SecurityException e) {
            // Without contacts permission the query throws and nothing is added.
            AppLogger.logDebugFormat(TAG, "loadAllContacts >> no contacts permission: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Contacts enter the shared list only after the whole query has been read.
        contacts.addAll(byId.values());
        AppLogger.logDebugFormat(TAG, "loadAllContacts >> " + contacts.size() + " contacts");
        return contactsCursor;
    }

    public synchronized void clearContacts() {
        contacts.clear();
        contactsCursor.release();
    }

    /**
     * Stores the photo of a phone contact (by contact id, or by phone number) as an avatar image
     * and returns the name it is stored under, or null when the contact has no photo.
     */
    public String getImagePath(String contactKey) {
        Context ctx = getContext();
        if (ctx == null || contactKey == null) {
            return null;
        }
        ContentResolver resolver = ctx.getContentResolver();
        Uri contactUri = null;
        // For example, "tel:5551234" becomes "5551234".
        String key = contactKey.startsWith("tel:") ? contactKey.substring(4) : contactKey;
        Cursor cursor = null;
        try {
            // Only an all-digit key without "tel:" counts as a contact id, so "tel:123" and "+31…"
            // go through phone lookup. A digit string too long for a long makes parseLong throw;
            // the catch below logs it and the method returns null.
            if (key.matches("\\d+") && !contactKey.startsWith("tel:")) {
                contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(key));
            } else {
                Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(key));
                cursor = resolver.query(lookup, new String[] { ContactsContract.PhoneLookup._ID }, null, null, null);
                // Only the first matching contact is used.
                if (cursor != null && cursor.moveToFirst()) {
                    contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, cursor.getLong(0));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (contactUri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contactUri, true);
            if (in == null) {
                return null;
            }
            // Null when the stream is not a decodable image.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            String name = "" + System.currentTimeMillis();
            // The file name from the current time is returned only when saving succeeds.
            return ImageUtils.saveBitmapToInternalStorage(bitmap, name) != null ? name : null;
        } catch (Exception e) {
            AppLogger.logException(TAG, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    AppLogger.logException(TAG, e);
                }
            }
        }
    }
}
