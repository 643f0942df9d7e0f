/*
 * A mutable contact record whose setters keep the previous value when given null and otherwise
 * store a new String copy. Avatar, color and presence are not stored here; they are looked up on
 * each call by telUri through ImageColorDBHelper and PresenceHelper.
 */
package obfuscated;

public class ContactEntry extends ContactBase implements ExtendedContactInfo {

    private PrivilegeKind privilege = PrivilegeKind.ENUM_PRIVILEGE_NORMAL;

    protected SubscriptionType subscriptionType = SubscriptionType.ENUM_PUBLIC_SUBSCRIPTION;

    /**
     * Stored in enabled, which isActive returns.
     */
    public void setFavorite(boolean val) {
        this.enabled = val;
    }

    public void setName(String name) {
        if (name != null) {
            this.name = new String(name);
        }
    }

    public void setPhoneNumber(String number) {
        if (number != null) {
            this.number = new String(number);
        }
    }

    public void setFormattedNumber(String number) {
        if (number != null) {
            this.altNumber = new String(number);
        }
    }

    @Override
    public long getId() {
        return ImageColorDBHelper.getInstance().getAvatar(telUri);
    }

    @Override
    public int getType() {
        return ImageColorDBHelper.getInstance().getColor(telUri);
    }

    /**
     * Returns the number field, while getNumber returns the name field. ContactsManager.addEntries
     * reads them crosswise, so the native name still comes from setName.
     */
    @Override
    public String getName() {
        return this.number;
    }

    @Override
    public String getNumber() {
        return name;
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    @Override
    public PresenceState getState() {
        return PresenceHelper.getPresence(telUri);
    }

    /**
     * Returns the URI set through setUri, not a status message.
     */
    @Override
    public String getStatusText() {
        return telUri;
    }

    public void setUri(String uri) {
        if (uri != null) {
            this.telUri = new String(uri);
        }
    }

    public void setSubscriptionType(SubscriptionType type) {
        subscriptionType = type;
    }

    @Override
    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    public PrivilegeKind getPrivilege() {
        return privilege;
    }
}
