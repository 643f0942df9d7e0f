package obfuscated;

/**
 * A single phone number of a native contact, exposed as its label.
 */
public class ContactNumber implements Labelled {

    private String number = null;

    public ContactNumber() {

    }


    /**
     * A null number is ignored and keeps the previous value.
     */
    public void setNumber(String number) {
        if (number != null) {
            this.number = new String(number);
        }
    }


    @Override
    public String getLabel() {
        return number;
    }

}
