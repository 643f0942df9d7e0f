/*
 * Exposes a profile's name, identifier and its settings as a DataCursor.
 */
package obfuscated;

public interface ProfileSource {
    String getName();

    DataCursor getSettings();

    String getId();
}
