/*
 * Mirrors native phone contacts as raw contacts of the app's own account in the Android contacts
 * provider. addContactToAccount finds a number's native contact through PhoneLookup. Unless an
 * entry for it already exists, it inserts a raw contact holding the number in SYNC2 and the native
 * contact ID in SYNC3, plus name and profile data rows. The delete methods remove such raw
 * contacts by contact ID or by SYNC3. addOrDeleteContacts runs a full pass of adding and then
 * pruning. The one shared instance comes from SingletonHolder, and setContext must be called
 * before any provider work.
 */
package obfuscated;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.ContactsContract;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import nl.ixvoza.ptt.R;

/**
 * Every method that reaches the provider is synchronized on the single instance. Java monitors are
 * reentrant, so nested calls share one lock without blocking, for example addOrDeleteContacts into
 * syncAllContacts into removeContactIfExists.
 */
public class ContactSyncManager {

	/**
	 * Source of the ContentResolver and of the app-name string; it stays null until setContext is
	 * called.
	 */
	private Context context = null;

	/**
	 * Private, so the instance held by SingletonHolder is the only one.
	 */
	private ContactSyncManager() {

	}

	public void setContext(Context cxt) {
		context = cxt;
	}

	/**
	 * Puts a number into international form with a leading plus. Null, empty, or numbers of six
	 * characters or fewer come back unchanged. A leading + is kept, and a leading 00 becomes +.
	 * Any other number gets + and the DialPlan country code in front, after one leading 0 is
	 * dropped. Callers strip formatting first.
	 */
	public String normalizeNumber(String nativeNumber) {
		String validNumber = nativeNumber;
		try {
			if (nativeNumber != null) {
				if (!nativeNumber.equals("") && nativeNumber.length() > 6) {
					if (nativeNumber.startsWith("+")) {
						validNumber = nativeNumber;
					} else if (nativeNumber.startsWith("00")) {
						// Example: 00123456789 loses the 00 and becomes +123456789.
						validNumber = nativeNumber.substring(2,
								nativeNumber.length());
						validNumber = "+" + validNumber;
					} else {
						if (nativeNumber.startsWith("0")) {
							// Example: 0612345678 loses its leading 0 and becomes + followed by
							// the country code and 612345678.
							validNumber = nativeNumber.substring(1,
									nativeNumber.length());
							validNumber = "+"
									+ DialPlan.getInstance().getCountryCode()
									+ validNumber;

						} else {
							// A number of seven or more characters with no 0 or + prefix gets the
							// country code put in front as it is.
							validNumber = "+"
									+ DialPlan.getInstance().getCountryCode()
									+ nativeNumber;
						}


					}
				}
			}
		} catch (Exception e) {
			// An exception, for example from DialPlan, is only logged; the method then returns
			// whatever validNumber held, which starts as the input.
			AppLogger.logDebugFormat(
					" com.fenmezo.pim.contacts.AddressBookSyncHandler",
					e.getMessage());
		}
		return validNumber;

	}

	/**
	 * Brings one number in line with the TelUri cache. The number is stripped and normalized. If
	 * the cache holds it, a raw contact is added under the app account, with the normalized number
	 * passed as both the name and the number argument. Otherwise the app's raw contacts linked to
	 * contactID are deleted.
	 */
	public synchronized void syncContact(String number, String contactID) {

		AppLogger
				.logDebugFormat(
						" com.fenmezo.pim.contacts.AddressBookSyncHandler",
						"Entering syncPOCContacts");

		String validNumber = SingletonHolder.getInstance().normalizeNumber(
				DialPlan.getInstance().stripFormatting(number));

		if (ContactsManager.getInstance().getTelUriCache()
				.containsKey(validNumber)) {
			// Account of the app's own type; addContactToAccount writes its name and type into the
			// new raw contact.
			Account account = new Account(AccountConfig.accountName,
					"com.fenmezo.ptt.auth_example");

			addContactToAccount(account, validNumber, validNumber,
					AccountConfig.accountName);
		}

		else {
			deleteContactEntries(number, contactID);
		}

	}

	/**
	 * Prunes app raw contacts whose native number is not a key of contacts. Each native contact
	 * from ContactsReader is walked, and each of its numbers is stripped and normalized as in
	 * syncContact. A number missing from the map goes to removeContactIfExists. Nothing is added
	 * here. An empty collection or a null map skips the walk, and exceptions are logged rather
	 * than thrown.
	 */
	public synchronized void syncAllContacts(
			ConcurrentHashMap<String, String> contacts) {
		try {

			AppLogger
					.logDebugFormat(
							" com.fenmezo.pim.contacts.AddressBookSyncHandler",
							"------Entering syncPOCContacts----------");

			DataCursor contactsCollection = ContactsReader.getInstance()
					.loadAllContacts();

			AppLogger
					.logDebugFormat(
							" com.fenmezo.pim.contacts.AddressBookSyncHandler",
							"---contactsCollection.Size()"
									+ contactsCollection.size());

			if ((contactsCollection != null)
					&& (contactsCollection.size() > 0)
					&& contacts != null) {

				for (int i = 0; i < contactsCollection.size(); i++) {

					ProfileSource nativContact = (ProfileSource) contactsCollection
							.itemAt(i);

					// The loop has no explicit step. For a MemberCollection, currentItem returns
					// its one shared iterator, and getValue reads the current member and advances.
					// So each pass consumes one number until isValid turns false at the end of the
					// list or at a null entry.
					while (nativContact.getSettings().currentItem().isValid()) {

						Labelled member = (Labelled) nativContact.getSettings()
								.currentItem().getValue();
						String nativeContact = member.getLabel();

						nativeContact = normalizeNumber(
								DialPlan.getInstance()
										.stripFormatting(nativeContact));

						// Keys are matched in normalized form, so the map keys must be normalized
						// numbers for a native number to count as present.
						if (!contacts.containsKey(nativeContact)) {

							/* Remove the contact, if they do not match */
							removeContactIfExists(nativeContact);

						}

					}

				}

			}
			AppLogger
					.logDebugFormat(
							" com.fenmezo.pim.contacts.AddressBookSyncHandler",
							"------Exiting syncPOCContacts----------");

		} catch (Exception e) {
			AppLogger.logDebugFormat(
					" com.fenmezo.pim.contacts.AddressBookSyncHandler",
					e.getMessage());
		}

	}

	/**
	 * Adds every map entry as an app raw contact. When isSyncRequired is set, it then prunes in
	 * two steps: by number through syncAllContacts, and by deletion time through
	 * removeDeletedContacts. Without the flag the call only adds.
	 */
	public synchronized void addOrDeleteContacts(
			ConcurrentHashMap<String, String> contactHashMap,
			boolean isSyncRequired) {

		AppLogger
				.logDebugFormat(
						" com.fenmezo.pim.contacts.AddressBookSyncHandler",
						"Entering addOrDeleteContact");
		Account account = new Account(AccountConfig.accountName,
				"com.fenmezo.ptt.auth_example");
		for (String key : ((AbstractMap<String, String>) contactHashMap).keySet()) {
			String userName = contactHashMap.get(key);
			// The key goes in as the name argument and the value as the number argument. So the
			// value is what gets looked up and stored as the number, and the account name lands in
			// SYNC1 and DATA1.
			addContactToAccount(account, key, userName,
					AccountConfig.accountName);
		}

		if (isSyncRequired) {
			AppLogger
					.logDebugFormat(
							" com.fenmezo.pim.contacts.AddressBookSyncHandler",
							"Calling syncPOCContacts");
			syncAllContacts(contactHashMap);

			// Covers native contacts deleted since the stored update time, found through the
			// provider's DeletedContacts table rather than by number.
			removeDeletedContacts();

		}
	}

	/**
	 * Add new contact.
	 * 
	 * @param account
	 *            account the raw contact is created under
	 * @param number
	 *            number of the native contact
	 * @param username
	 *            value stored in sync1 and in the profile row
	 */
	public synchronized void addContactToAccount(final Account account,
			final String name, final String number,
			final String username) {

		// Finds the native contact holding number, keeping its ID and display name, then reads the
		// account type of its data rows. If an app entry for the number already exists, the method
		// returns. Otherwise it inserts a raw contact in account and then its name and profile
		// rows. With no native match nothing is written. Both cursors are declared here so the
		// finally block can close them on every exit.
		Cursor nativeDBCursor = null;
		Cursor rawCursor = null;
		String contactId = null;
		String contactName = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			String[] projection = new String[] {
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.Contacts._ID

			};
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(number));
			nativeDBCursor = contentResolver.query(uri, projection,
					"deleted = 0", null, null);

			if (nativeDBCursor != null) {
				// Stops at the first row with a non-empty ID; contactName comes from that row, or
				// from the last row read if none has an ID.
				while (nativeDBCursor.moveToNext()) {
					contactName = nativeDBCursor
							.getString(nativeDBCursor
									.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
					contactId = nativeDBCursor.getString(nativeDBCursor
							.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
					if (contactId != null && !contactId.equals("")) {
						break;
					}
				}
				nativeDBCursor.close();
                if (contactId != null && !contactId.equals("")) {

                    String accountType = "";
                    Uri getaccountURI = ContactsContract.Data.CONTENT_URI;
                    String selection = ContactsContract.Data.CONTACT_ID + "=?";
                    String[] selectionArgs = { String.valueOf(contactId) };

                    // Reads ACCOUNT_TYPE for every data row of the contact, but only the last
                    // row's value is kept; accountType stays empty when no rows come back.
                    Cursor accountCursor = contentResolver.query(getaccountURI, new String[]{
                                    ContactsContract.RawContacts.ACCOUNT_TYPE},
                            selection, selectionArgs, null);

                    if (accountCursor != null) {
                        int count = accountCursor.getCount();
                        if (count > 0) {
                            while (accountCursor.moveToNext()) {
                                accountType = accountCursor
                                        .getString(accountCursor
                                                .getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));
                            }
                        }
                        accountCursor.close();

                    }

                    // The existence checks below query data rows through this URI, which carries
                    // the app's account name and type as query parameters.
                    Uri rawContactUri = ContactsContract.Data.CONTENT_URI
                            .buildUpon()
                            .appendQueryParameter(
                                    ContactsContract.RawContacts.ACCOUNT_NAME,
                                    AccountConfig.accountName                                    )
                            .appendQueryParameter(
                                    ContactsContract.RawContacts.ACCOUNT_TYPE,
                                    "com.fenmezo.ptt.auth_example").build();
                    // For a contact whose rows report the SIM account type, any data row with
                    // SYNC2 equal to number counts as an existing entry, and the method returns
                    // without writing.
                    if (accountType.equals("SIM")) {

                        String selection1 = ContactsContract.Data.SYNC2 + "=?";

                        String[] selectionArgs1 = { String.valueOf(number) };

                        rawCursor = contentResolver.query(rawContactUri,
                                new String[] { ContactsContract.Data.DATA2, ContactsContract.Data.DATA4,
                                        ContactsContract.Data.RAW_CONTACT_ID,
                                        ContactsContract.Data.CONTACT_ID }, selection1,
                                selectionArgs1, null);

                        int cursorCount = rawCursor.getCount();

                        if (cursorCount > 0) {
                            rawCursor.close();
                            return;
                        }

                    }

                    else {
                        // Otherwise the check goes by contact ID. An existing row whose normalized
                        // DATA2 equals number stops the method. If rows exist but none matches,
                        // the contact's app raw contacts are deleted and a new one is inserted
                        // below. With no rows, the insert follows directly.
                        String selection1 = ContactsContract.Data.CONTACT_ID
                                + "=?";

                        String[] selectionArgs1 = { String.valueOf(contactId) };

                        rawCursor = contentResolver.query(rawContactUri,
                                new String[] { ContactsContract.Data.DATA2, ContactsContract.Data.DATA4,
                                        ContactsContract.Data.RAW_CONTACT_ID,
                                        ContactsContract.Data.CONTACT_ID }, selection1,
                                selectionArgs1, null);

                        int cursorCount = rawCursor.getCount();


                        if (cursorCount > 0) {
                            // nothing to add if an entry already holds this number
                            while (rawCursor.moveToNext()) {
                                String EntryNumber = rawCursor.getString(rawCursor
                                        .getColumnIndex(ContactsContract.Data.DATA2));
                                // DATA2 goes through the same strip-and-normalize step, so a
                                // stored 0612345678 and an incoming + country code 612345678
                                // compare equal; number itself is used as given.
                                EntryNumber = normalizeNumber(
                                        DialPlan.getInstance()
                                                .stripFormatting(EntryNumber));

                                if (number.equals(EntryNumber)) {
                                    rawCursor.close();
                                    return;
                                }
                            }

                            // Removes the contact's existing app entries before the insert below,
                            // so an entry with the old number does not stay beside the new one.
                            deleteContactEntries(number, contactId);

                        }

                    }

                    rawCursor.close();
					{

						// The raw contact is inserted in a batch of its own, so its new ID can be
						// read from results[0] and used as RAW_CONTACT_ID by the second batch.
						// SYNC3 keeps the native contact ID that deleteSyncedRawContacts matches
						// on.
						ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
						ContentProviderOperation.Builder builder = ContentProviderOperation
								.newInsert(ContactsContract.RawContacts.CONTENT_URI);
						builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME,
								account.name);
						builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE,
								account.type);
						builder.withValue(ContactsContract.RawContacts.SYNC1, username);
						builder.withValue(ContactsContract.RawContacts.SYNC2, number);
						builder.withValue(ContactsContract.RawContacts.SYNC3, contactId);
						operationList.add(builder.build());
						// Stays 0 if the first batch throws, and the second batch is still applied
						// with that value.
						long contactID = 0;
						try {
							ContentProviderResult[] results = contentResolver
									.applyBatch(ContactsContract.AUTHORITY,
											operationList);

							Uri newContactUri = results[0].uri;
							contactID = ContentUris.parseId(newContactUri);
							operationList.clear();
						} catch (RemoteException e) {
							AppLogger.logDebugFormat(
									" com.fenmezo.pim.contacts.AddressBookSyncHandler",
									e.getMessage());
						} catch (OperationApplicationException e) {
							AppLogger.logDebugFormat(
									" com.fenmezo.pim.contacts.AddressBookSyncHandler",
									e.getMessage());
						}

						// Makes ungrouped contacts of the app account visible, so the new raw
						// contact shows even though it belongs to no group.
						Uri settingsUri = ContactsContract.Settings.CONTENT_URI;

						operationList.add(ContentProviderOperation
								.newInsert(settingsUri)
								.withValue(ContactsContract.Settings.ACCOUNT_NAME, account.name)
								.withValue(ContactsContract.Settings.ACCOUNT_TYPE, account.type)
								.withValue(ContactsContract.Settings.UNGROUPED_VISIBLE, true)
								.build());

						// Gives the raw contact the native contact's display name.
						builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
						builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, (int) contactID);
						builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
						builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactName);
						operationList.add(builder.build());

						// The profile row keeps number in DATA2, the column the existence check
						// above compares against.
						builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
						builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, (int) contactID);
						builder.withValue(ContactsContract.Data.MIMETYPE,
								"vnd.android.cursor.item/com.fenmezo.ptt.profile");
						builder.withValue(ContactsContract.Data.DATA1, username);
						builder.withValue(ContactsContract.Data.DATA4, contactName);
						builder.withValue(ContactsContract.Data.DATA2, number);
						builder.withValue(ContactsContract.Data.DATA3, context.getString(R.string.str_app_name));
						operationList.add(builder.build());

						// The settings row and both data rows go in one batch; a failure is logged
						// and printed, and the raw contact from the first batch stays in place.
						try {

							contentResolver.applyBatch(ContactsContract.AUTHORITY,
									operationList);

						} catch (Exception e) {

							AppLogger
									.logDebugFormat(
											" com.fenmezo.pim.contacts.AddressBookSyncHandler",
											"Something went wrong during creation! "
													+ e);
							e.printStackTrace();

						}
					}
				}
			}
		} catch (Exception e) {
			AppLogger.logDebugFormat(
					" com.fenmezo.pim.contacts.AddressBookSyncHandler",
					e.getMessage());

		} finally {

			// Covers exits through exceptions, where the closes in the body were skipped.
			if (nativeDBCursor != null)
				nativeDBCursor.close();
			if (rawCursor != null)
				rawCursor.close();
		}

	}

    /**
     * Looks number up through PhoneLookup as addContactToAccount does, takes the first row with a
     * non-empty contact ID, and passes that ID to deleteContactEntries; with no match nothing is
     * deleted.
     */
    private synchronized void removeContactIfExists(String number) {
        String contactId = null;
        Cursor nativeDBCursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = new String[] {
                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                    ContactsContract.Contacts._ID

            };
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            nativeDBCursor = contentResolver.query(uri, projection,
                    "deleted = 0", null, null);

            if (nativeDBCursor != null) {
                while (nativeDBCursor.moveToNext()) {
                    nativeDBCursor
                            .getString(nativeDBCursor
                                    .getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    contactId = nativeDBCursor.getString(nativeDBCursor
                            .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                    if (contactId != null && !contactId.equals("")) {
                        break;
                    }
                }
                nativeDBCursor.close();

                if (contactId != null && !contactId.equals("")) {

                    deleteContactEntries(number, contactId);
                }
            }
        } catch (Exception e) {

            AppLogger.logDebugFormat(
                    " com.fenmezo.pim.contacts.AddressBookSyncHandler",
                    e.getMessage());

        } finally {

            if (nativeDBCursor != null)
                nativeDBCursor.close();
        }
    }

    /**
     * Holder idiom: the instance is built when this nested class is first initialized, which the
     * JVM does once and thread-safely, so getInstance needs no locking.
     */
    public static class SingletonHolder {
        private static final ContactSyncManager instance = new ContactSyncManager();

        public static ContactSyncManager getInstance() {
            return instance;
        }
    }


	/**
	 * Deletes the app's raw contacts linked to the given contact.
	 * 
	 * @param contactID
	 *            the contact ID
	 */
    private synchronized void deleteContactEntries(String number, String contactID) {

        Cursor dataCursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            if (contactID != null) {

                // Check whether the contact is stored on the SIM
                String accountType = "";
                Uri getaccountURI = ContactsContract.Data.CONTENT_URI;
                String selection = ContactsContract.Data.CONTACT_ID + "=?";
                String[] selectionArgs = { String.valueOf(contactID) };

                // As in addContactToAccount, the last data row's account type decides which delete
                // path runs.
                Cursor accountCursor = contentResolver.query(getaccountURI, new String[]{
                                ContactsContract.RawContacts.ACCOUNT_TYPE},
                        selection, selectionArgs, null);

                if (accountCursor != null) {
                    int count = accountCursor.getCount();

                    if (count > 0) {
                        while (accountCursor.moveToNext()) {
                            accountType = accountCursor
                                    .getString(accountCursor
                                            .getColumnIndex(ContactsContract.RawContacts.ACCOUNT_TYPE));

                        }
                    }

                    accountCursor.close();
                }
                // SIM-backed contacts are removed by SYNC3 through deleteSyncedRawContacts, and
                // the method returns before the delete by contact ID.
                if (accountType.equals("SIM")) {
                    // delete SIM contact
                    deleteSyncedRawContacts(contactID);
                    return;
                }
                // CALLER_IS_SYNCADAPTER set to true makes the provider remove the rows outright
                // instead of only flagging them as deleted.
                Uri rawUri = ContactsContract.RawContacts.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(
                                ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                        .build();
                // Only raw contacts of the app's account name and type in this contact are
                // removed; the contact's native raw contacts fail the account filter.
                ops.add(ContentProviderOperation
                        .newDelete(rawUri)
                        .withSelection(
                                ContactsContract.RawContacts.CONTACT_ID
                                        + " = ? AND "
                                        + ContactsContract.RawContacts.ACCOUNT_NAME + " = ? AND "
                                        + ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
                                new String[] { contactID,
                                        AccountConfig.accountName,
                                        "com.fenmezo.ptt.auth_example" })
                        .build());

                contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);

            }

        } catch (Exception e) {

            AppLogger.logDebugFormat(
                    " com.fenmezo.pim.contacts.AddressBookSyncHandler",
                    e.getMessage());

        } finally {

            if (dataCursor != null) {
                dataCursor.close();
            }
        }

    }

    /**
     * Accepts a plain number or a tel: URI. Only the exact prefix tel:+ is cut, so tel:+123456789
     * becomes 123456789 without the plus, while tel:123456789 is passed on unchanged. A null
     * contact throws inside the try and is only logged.
     */
    public synchronized void removeContact(String contact){

        try {
            if(contact.contains("tel:"))
                contact=contact.replace("tel:+", "");

            removeContactIfExists(contact);

        } catch (Exception e) {

            AppLogger.logDebugFormat(
                    " com.fenmezo.pim.contacts.AddressBookSyncHandler",
                    e.getMessage());

        }

    }

	/**
	 * Deletes the app's raw contacts whose sync3 holds the given contact ID.
	 * 
	 * @param contactID
	 *            the contact ID
	 */
    public synchronized void deleteSyncedRawContacts(String contactID) {

        Cursor dataCursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();

            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

            Uri rawUri = ContactsContract.RawContacts.CONTENT_URI
                    .buildUpon()
                    .appendQueryParameter(
                            ContactsContract.CALLER_IS_SYNCADAPTER, "true")
                    .build();
            // Matches on SYNC3, which addContactToAccount fills with the native contact ID at
            // insert time, instead of on the raw contact's own CONTACT_ID.
            ops.add(ContentProviderOperation
                    .newDelete(rawUri)
                    .withSelection(
                            ContactsContract.RawContacts.SYNC3 + " = ? AND "
                                    + ContactsContract.RawContacts.ACCOUNT_NAME + " = ? AND "
                                    + ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?",
                            new String[] { contactID, AccountConfig.accountName,
                                    "com.fenmezo.ptt.auth_example" }).build());

            contentResolver.applyBatch(ContactsContract.AUTHORITY, ops);

        } catch (Exception e) {

            AppLogger.logDebugFormat(
                    " com.fenmezo.pim.contacts.AddressBookSyncHandler",
                    e.getMessage());

        } finally {

            if (dataCursor != null) {
                dataCursor.close();
            }
        }

    }

    /**
     * Below API 18 it does nothing, as DeletedContacts exists from that level on. Otherwise it
     * reads the IDs of contacts deleted after GlobalSettingsAgent's last updated time and drops
     * duplicates and empty IDs. It then deletes the app raw contacts whose SYNC3 holds each ID.
     * The stored time is only read here.
     */
    public synchronized void removeDeletedContacts()
    {
        Cursor deleteCur = null;
        try
        {
            if(Build.VERSION.SDK_INT >= 18)
            {
                // find contacts deleted since the last stored update time
                String selection = ContactsContract.DeletedContacts.CONTACT_DELETED_TIMESTAMP + " > ?";
                String[] selectionArgs = { String.valueOf(GlobalSettingsAgent.getInstance().getLastUpdatedTime()) };
                deleteCur = context.getContentResolver().query(
                        ContactsContract.DeletedContacts.CONTENT_URI,
                        new String[] { ContactsContract.DeletedContacts.CONTACT_ID },
                        selection,
                        selectionArgs,
                        null);

                if(deleteCur!=null && deleteCur.getCount() > 0){
                    ArrayList<String> contactIds = new ArrayList<String>();
                    String contactId = null;
                    while(deleteCur.moveToNext()){
                        contactId = deleteCur.getString(deleteCur.getColumnIndex(ContactsContract.DeletedContacts.CONTACT_ID));
                        contactIds.add(contactId);
                    }
                    deleteCur.close();

					/* Delete the raw contact information */
                    if (contactIds != null && contactIds.size() > 0) {
                        HashSet<String> contactHash = new HashSet<String>(contactIds);
                        Iterator<String> iterator = contactHash.iterator();

                        while (iterator.hasNext()) {
                            contactId = iterator.next();

                            if (contactId != null && !contactId.equals("")) {
                                SingletonHolder.getInstance().deleteSyncedRawContacts(
                                        contactId);

                            }
                        }
                    }
                }



            }
        }
        catch (Exception ex)
        {
            AppLogger.logDebugFormat(
                    " com.fenmezo.pim.contacts.AddressBookSyncHandler", ""+ex.getMessage());
        }
        finally
        {
            // The isClosed check is needed because the normal path has already closed the cursor.
            if (deleteCur != null && !deleteCur.isClosed())
                deleteCur.close();
        }

    }
}
