// The host's part (a stand-in for the system's media provider), not the product.
// MediaPictures: the phone's media store of pictures on the media authority (Robolectric has no
// media provider). PttHost installs it at the program's start; its camera app writes the picture it
// takes into a row that the program inserted (see PttHost.answerPicture).
package nl.ixvoza.ptt.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The media store's picture rows: an insert makes a row (its uri ends in a new id), and each row's
 * picture is a file in the app's cache folder, read or written through the row's uri.
 */
public class MediaPictures extends ContentProvider {

    private long rows;

    /** Installs the media store on the media authority of the running application. */
    public static void install() {
        Robolectric.buildContentProvider(MediaPictures.class).create(MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A new row, whose picture file is read and written through the row's uri (as streams that the
     * content resolver hands out: Robolectric's cannot open a provider's file descriptors here).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, ++rows);
        File picture = new File(getContext().getCacheDir(), "media-" + rows + ".jpg");
        ShadowContentResolver resolver = Shadows.shadowOf(getContext().getContentResolver());
        resolver.registerOutputStreamSupplier(row, () -> {
            try {
                return new FileOutputStream(picture);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(row, () -> {
            try {
                return new FileInputStream(picture);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return row;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        throw new UnsupportedOperationException("media store stand-in: no query of " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("media store stand-in: no delete of " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("media store stand-in: no update of " + uri);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("media store stand-in: no type of " + uri);
    }
}
