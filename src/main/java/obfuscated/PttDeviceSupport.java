/*
 * Chooses the PTT key support mode for a device model string and registers it with
 * PttKeyFeatureUtils. The lazily created single instance fills a platform table and a model table
 * of integer ids when it is constructed. configurePttKey then matches the model by substring
 * against two name lists tested in order, with a DeviceSpecificConfiguration check folded into the
 * first.
 */
package obfuscated;

import java.util.Hashtable;

public class PttDeviceSupport {
	private static PttDeviceSupport instance = null;
	private final String logTag;
	private final Hashtable<String, Integer> platformIds;
	private final Hashtable<String, Integer> modelIds;
	private final int fenmezoId;
	private final int dkbId;
	private final int ua400Id;
	private final int s02Id;
	private final int ua200Id;
	private final int sgh547Id;




	/**
	 * Two model keys, SGH-I547C and SGH-I547, map to the same id 10004.
	 */
	private PttDeviceSupport() {
		logTag = "com.fenmezo.platform.PTTDevices";
		platformIds = new Hashtable<>();
		modelIds = new Hashtable<>();
		fenmezoId = 1000;
		dkbId = 10000;
		ua400Id = 10001;
		s02Id = 10002;
		ua200Id = 10003;
		sgh547Id = 10004;
		registerPlatforms();
		registerModels();


	}

	public static PttDeviceSupport getInstance() {
		if(instance == null)
			instance = new PttDeviceSupport();
		return instance;
	}

	private void registerPlatforms() {
		platformIds.put("FENMEZO", Integer.valueOf(1000));
	}

	private void registerModels() {
		modelIds.put("dkb", Integer.valueOf(10000));
		modelIds.put("UA400", Integer.valueOf(10001));
		modelIds.put("s02", Integer.valueOf(10002));
		modelIds.put("UA200", Integer.valueOf(10003));
		modelIds.put("SGH-I547C", Integer.valueOf(10004));
		modelIds.put("SGH-I547", Integer.valueOf(10004));
	}

	/**
	 * The lists are checked in order, so a name in both, such as SGH-I547C or SM-G870W, is classed
	 * as intent based, while a plain SGH-I547 reaches the key-only branch. A null model throws
	 * NullPointerException.
	 */
	public void configurePttKey(String StrModel) {
		if (modelIds != null) {

				if (StrModel.contains("E6560") || StrModel.contains("E6782") || StrModel.contains("E6560C") ||
				StrModel.contains("FZ-X1") || StrModel.contains("TC55") || StrModel.contains("E6790") ||
				StrModel.contains("TC75") || StrModel.contains("XP7700") || StrModel.contains("Smart-Ex 01") ||
				StrModel.contains("E4710") || StrModel.contains("SGH-I547C") || StrModel.contains("EX-01") ||
				StrModel.contains("SM-G390W") || StrModel.contains("SM-G870W") ||
						DeviceSpecificConfiguration.isPttKeySupported(DeviceSpecificConfiguration.getModel())) {
					PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_INTENT_BASED);
					AppLogger.logDebugFormat("TAG", ".......PTT Key Intent Based Device....." + StrModel, new Object[0]);

				} else if (StrModel.contains("SGH-I547C") || StrModel.contains("SGH-I547") || StrModel.contains("C811")
                        || StrModel.contains("SM-G870A") || StrModel.contains("SM-G870W") || StrModel.contains("SM-G890A")) {
					PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_ONLY);
					AppLogger.logDebugFormat("TAG", ".......Normal PTT Key Device....." + StrModel, new Object[0]);
				} else {
						// Any model matching neither list nor the device-specific check is
						// registered as having no PTT key.
						PttKeyFeatureUtils.getInstance().addSupportType(PttKeyMode.ENUM_PTT_KEY_NONE);
						AppLogger.logDebugFormat("TAG", ".......PTT key Not supported Device....." + StrModel, new Object[0]);
				}
			}

		}

}
