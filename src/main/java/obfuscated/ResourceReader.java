/*
 * Maps small integer item codes to values from the app's integer and string resources, through one
 * lazily created shared instance.
 */
package obfuscated;

import android.content.Context;
import android.content.res.Resources;

import nl.ixvoza.ptt.R;

public class ResourceReader {

    private static ResourceReader instance = null;
    private ResourceReader() {
    }

    public static ResourceReader getInstance() {
	if (instance == null) {
	    instance = new ResourceReader();
	}
	return instance;
    }

    /**
     * Codes 0, 2, 3 and 6 are read; any other code returns -1. Code 6 yields 0 when its resource
     * is absent, while the others let NotFoundException propagate.
     */
    public int getIntResource(int item, Context ctx) {
	Resources res = ctx.getResources();
	int value = -1;
	switch (item) {
	case 0:
	    value = res.getInteger(R.integer.display_country_code);
	    break;
	
	case 2:
	    value = res.getInteger(R.integer.display_number_format);
	    break;
	case 3:
	    value = res.getInteger(R.integer.sd_card_storage_set);
	    break;
	case 6:
		value = 0;
        try {
        	value = res.getInteger(R.integer.presence_robustness_support);
        }
        catch (Resources.NotFoundException e) {
        }
        break;
	}
	return value;
    }

    /**
     * Codes 4 and 5 are read; any other code returns an empty string.
     */
    public String getStringResource(int item, Context ctx) {
	String strValue = "";
	Resources resource = ctx.getResources();
	switch (item) {
	case 4:
	    strValue = resource.getString(R.string.sd_card_storage_path);
	    break;

	case 5:
	    strValue = resource.getString(R.string.customer_name);
	    break;
	}
	return strValue;
    }
}
