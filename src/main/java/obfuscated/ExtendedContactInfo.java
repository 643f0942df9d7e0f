package obfuscated;

/**
 * {@code ExtendedContactInfo} interface for giving the details of the contacts.
 */
public interface ExtendedContactInfo extends ContactInfo {
    /**
     * Presence comes as a PresenceState, whose getValue codes run 0 to 8 in declaration order.
     */
    PresenceState getState();
    /**
     * Returns the presence status text.
     * @return
     */
    public String getStatusText();
    
    /**
     * Returns the subscription type of the user.
     * @return subscription type
     */
    public SubscriptionType getSubscriptionType();
    /**
     * Returns the privilege of the user.
     * @return privilege
     */
    public PrivilegeKind getPrivilege();
}
