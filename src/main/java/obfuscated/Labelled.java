/*
 * Declares one accessor returning an implementing object's text label.
 */
package obfuscated;

public interface Labelled {

    public String getLabel();
}
