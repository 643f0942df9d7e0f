/*
 * Single query for whether the implementing object is checked.
 */
package obfuscated;

public interface CheckStatus {

    boolean isChecked();

}
