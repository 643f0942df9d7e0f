/*
 * Single-method interface for passing an action that takes no arguments and returns nothing.
 */
package obfuscated;

public interface Callback {
    public void perform();
}
