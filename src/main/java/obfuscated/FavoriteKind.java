/*
 * Holds the enum that marks a favorite as either a contact or a group.
 */
package obfuscated;

public interface FavoriteKind {
    public static enum FavoriteType {
        EnumFavIsContact,
        EnumFavIsGroup,
    }
}
