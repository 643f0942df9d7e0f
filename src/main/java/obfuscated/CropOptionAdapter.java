/*
 * Fills the crop-app chooser list. Each LauncherItem gives one row of the crop_selector layout,
 * showing its icon and label.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nl.ixvoza.ptt.R;

/**
 * Rows of the crop-app chooser: each app's icon and label.
 */
public class CropOptionAdapter extends ArrayAdapter<LauncherItem> {

    /**
     * The same list handed to the ArrayAdapter, kept here so getView can read the item at a row's
     * position.
     */
    private final ArrayList<LauncherItem> options;
    private final LayoutInflater inflater;

    public CropOptionAdapter(Context context, ArrayList<LauncherItem> options) {
        super(context, R.layout.crop_selector, options);
        this.options = options;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        // A recycled row is reused, and a new one is inflated only when none is offered.
        if (convertView == null) {
            // Not attached to the parent here, because the list adds the returned view itself.
            convertView = inflater.inflate(R.layout.crop_selector, group, false);
        }
        LauncherItem item = options.get(position);
        // A null entry leaves the row as it was inflated or recycled.
        if (item != null) {
            ((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.label);
        }
        return convertView;
    }
}
