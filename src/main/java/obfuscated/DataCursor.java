/*
 * Access by position and size, one shared Handle, and release.
 */
package obfuscated;

public interface DataCursor {
    Object itemAt(int pos);
    Handle currentItem();
    int size();
    void release();
}
