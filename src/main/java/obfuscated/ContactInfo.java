package obfuscated;

/**
 * {@code ContactInfo} interface to identify the contact details StringID and String name.
 */
public interface ContactInfo {

    /**
     * For contact entry it returns contact name, for group entry it returns group name and
     * for self contact it return self contact name.
     * @return Name, can null
     */
    String getName();

    /**
     * Returns the id of the entry.
     * @return id
     */
    long getId();

    /**
     * For contact entry it returns contact number.
     * For self entry it return self contact number.
     * @return String number.
     */
    String getNumber();

    /**
     * Method to give information whether the handle points to valid information or not.
     * @return true if handle is valid else false.
     */
    public boolean isActive();
    /**
     * Returns the contact type.
     * @return contact type
     */
    int getType();

}
