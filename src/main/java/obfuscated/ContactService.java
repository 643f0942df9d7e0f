package obfuscated;

/**
 * Call history operations keyed by engine-defined contact keys. Requests return an ErrorType code
 * instead of throwing, with ENUM_SUCCESS at 0, and listing and lookup methods hand back a
 * DataCursor.
 */
public interface ContactService {

    /**
     * Requests engine for finding call for the contact.
     * 
     * @param contactKey key defined by engine for the contact.
     * @return {@link ErrorType} result of the request.
     */
    public ErrorType findContact(String contactKey);

    /**
     * Requests engine to find contact call history since the token.
     * 
     * @param contactKey key defined by engine for the contact.
     * @param token - time 
     * @return {@link ErrorType} result of the request.
     */
    public ErrorType findContactSince(String contactKey, long token);

    /**
     * Returns a cursor for the given reference.
     * 
     * @param ref reference to look up
     * @return cursor over the results
     */
    public DataCursor findByRef(CallType2 ref);

    /**
     * Enable or disbale call history
     * 
     * @param flag
     */
    public void setFlag(boolean flag);

    /**
     * Get call history is enabled or not
     * @return true if enabled or false if not
     */
    public boolean isEnabled();

    /**
     * Get call history count
     * @return call history count
     */
    public int getCount();

    /**
     * Delete a contact from call history
     * 
     * @param contactKey
     * @return ErrorType
     */
    public ErrorType removeContact(String contactKey);

    /**
     * Requests a call history sync.
     * 
     * @return ErrorType
     */
    public ErrorType syncContacts();

    /**
     * Add a contact to call history
     * 
     * @param contactKey
     * @return ErrorType
     */
    public ErrorType addContact(String contactKey);

    /**
     * Get call history status
     * 
     * @return call history state
     */
    public int getState();
    
    /**
     * Update a call history contact
     * 
     * @param contactKey
     * @return ErrorType
     */
    public ErrorType updateContact(String contactKey);

    /**
     * Find groups in call history
     * 
     * @return cursor over the results
     */
    public DataCursor listGroups();

    /**
     * Find call history entries by filter text
     * 
     * @return cursor over the results
     */
    public DataCursor listGroupsBy(String filterText);

    /**
     * List all calls in call history
     * 
     * @return cursor over the results
     */
    public DataCursor listAll();

    public void reset();

}
