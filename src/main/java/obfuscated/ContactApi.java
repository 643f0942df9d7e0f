package obfuscated;

import java.util.Vector;

/**
 * Api to add contact entries.
 * {@see Handle#isValid() }
 * 
 */
public interface ContactApi {
    
    /**
     * Adds one key and value entry; the outcome comes back as an ErrorType code, not an exception.
     */
    public ErrorType addEntry(String key, String value);

    ErrorType addEntries(Vector<ContactEntry> contacts);

    /**
     * Add contacts from a string array.
     * @param contactNames String[] contains contact name list
     * @return ErrorType result.
     */
    public ErrorType addNames(String[] contactNames);
    
    public ContactEntry getEntry();
}
