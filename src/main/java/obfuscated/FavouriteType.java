package obfuscated;

/**
 * The Enum FavouriteType.
 */
public enum FavouriteType
{
 ENUM_FAVOURITE_CONTACT,
 ENUM_FAVOURITE_GROUP
}
