/*
 * Turns requests to add or remove a favorite contact or group into CdeApi calls and converts the
 * resulting native error code into an ErrorType. Each method validates the id, makes one native
 * call, logs the returned code and maps it, and any exception or unmapped code becomes
 * ENUM_FAILURE.
 */
package obfuscated;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FAVORITE_TYPE;
import com.kn.jni.KN_FavoriteEntry;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;

/**
 * Process-wide singleton that maps favorite requests to native calls and native errors to
 * ErrorType.
 */
public class FavoritesManager implements FavoriteKind {

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private FavoritesManager() {
    }

    private static FavoritesManager instance = null;

    /**
     * Synchronized lazy creation, so concurrent first callers share one instance.
     */
    public synchronized static FavoritesManager getInstance() {
        if (instance == null) {
            instance = new FavoritesManager();
        }

        return instance;
    }

    /**
     * Marks id as a favorite. Only KN_SUCCESS and the two limit codes have their own results;
     * every other code, and any exception, gives ENUM_FAILURE.
     */
    public ErrorType addFavorite(String id, FavoriteType type) {
        try {
            // Checked first because id is set on the native entry and its length is logged below.
            if (id == null) {
                return ErrorType.ENUM_FAILURE;
            }

            // Creating a KN_favorite_entry
            KN_FavoriteEntry favouriteEntry = new KN_FavoriteEntry();
            // Setting the id for the favourite entry.
            favouriteEntry.setEntryId(id);

            // Any type other than EnumFavIsContact, including null, is sent to the native layer as
            // a group favorite.
            if (type == FavoriteType.EnumFavIsContact) {
                // if enum_fav_IsContact then the favorite is contact
                // otherwise it is group
                favouriteEntry.setEntryType(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_CONTACT);
            } else {
                // if not then group
                favouriteEntry.setEntryType(KN_FAVORITE_TYPE.KN_FAVORITE_TYPE_GROUP);
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag, AppLogger.pltCdeTag,
                    "CALLED addFavorite");
            // Call to cde api for marking a contact as favourite.
            CdeApi.KN_AddToFavorites(favouriteEntry, errorCode);

            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginCdeTag, AppLogger.cdePltTag,
                    "RETURNED addFavorite--> errorCode:" + errorVal);
            AppLogger.logUi("com.fenmezo.favorites.FavoritesManager",
                    "KN_AddToFavorites; Error code: " + errorVal + " " + id + " " + id.length());
            // Converting error code from incoming integer to KN_ERROR enum.
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            // The contact and group limit codes are returned separately so callers can tell which
            // limit was reached.
            if (errorOut == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            } else if (errorOut == KN_ERROR.KN_MAX_FAVORITE_CONTACT_REACHED) {
                return ErrorType.ENUM_MAX_FAVORITE_CONTACT_REACHED;
            } else if (errorOut == KN_ERROR.KN_MAX_FAVORITE_GROUP_REACHED) {
                return ErrorType.ENUM_MAX_FAVORITE_GROUP_REACHED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }

    /**
     * Removes id from favorites by id alone. A null id fails without a native call, and only
     * KN_SUCCESS gives ENUM_SUCCESS.
     */
    public ErrorType removeFavorite(String id, FavoriteType type) {
        try {

            if (id == null) {
                return ErrorType.ENUM_FAILURE;
            }

            SWIGTYPE_p__KN_ERROR errorCode = CdeApi.new_KN_ERROR();

            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginPltTag, AppLogger.pltCdeTag,
                    "CALLED removeFavorite");
            // Cde api to remove contact(s) from favorites.
            CdeApi.KN_RemoveFromFavorites(id, errorCode);

            int errorVal = CdeApi.get_enum_KN_ERROR(errorCode);
            AppLogger.logUi("com.fenmezo.favorites.FavoritesManager",
                    "KN_RemoveFromFavorites; Error code: " + errorVal);
            AppLogger.logPluginCall(AppLogger.cpltTag,
                    AppLogger.pluginCdeTag, AppLogger.cdePltTag,
                    "RETURNED removeFavorite--> errorCode:" + errorVal);
            KN_ERROR errorOut = KN_ERROR.swigToEnum(errorVal);

            if (errorOut == KN_ERROR.KN_SUCCESS) {
                return ErrorType.ENUM_SUCCESS;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ErrorType.ENUM_FAILURE;
    }
}
