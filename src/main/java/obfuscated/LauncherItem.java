/*
 * Plain holder pairing a launcher entry's label, icon and intent.
 */
package obfuscated;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class LauncherItem {
    public CharSequence label;
    public Drawable icon;
    public Intent intent;
}
