/*
 * Builds, once, a lookup table from InterfaceType2 to manager objects that callers fetch by type.
 * The private constructor, run by the first getInstance call, registers six managers through their
 * own getInstance methods. When BuildFlags.couchbaseEnabled is set, it then adds three more that
 * are loaded by reflection from class names. If the geolocation module is still absent after that,
 * it is loaded separately. The XWalk bridge is added only later, through setXWalkInterface. Each
 * manager is also kept in a typed field, but lookups read only the map.
 */
package obfuscated;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A single map from InterfaceType2 to a manager instance. getInterface returns null for any type
 * never put, such as ENUM_PTX_INTERFACE, or ENUM_XWALK_INTERFACE before setXWalkInterface.
 */
public class InterfaceRegistry {
	
	private static InterfaceRegistry instance = null;
	private GroupsManager groupsInterface = null;
	private ContactsManager contactsInterface = null;
	private FavoritesManager favoritesInterface = null;
	private CallsManager callsInterface = null;
	private CdeLifecycleManager cdeInterface = null;
	private TransportManager transportInterface = null;
	private CouchbaseLiteManager cbLiteInterface = null;
	private XWalkBridge xWalkInterface = null;
	private FeatureFlags geoLocationInterface = null;
	private Checkable cbAuthInterface = null;
	/**
	 * Serves only as the log tag of the two debug messages the constructor writes when reflection
	 * fails.
	 */
	private String factoryClassName = "com.fenmezo.api.AppInterfaceFactory";
	/**
	 * Class names resolved with Class.forName; each class must expose a public static no-argument
	 * getInstance, and a rename that leaves these strings stale only shows up as a debug log.
	 */
	String cbLiteClassName = "com.fenmezo.couchbase.CouchBaseLiteManager";
	String geoLocationClassName = "com.fenmezo.geolocation.KnGeoLocationManager";
	String cbAuthClassName = "com.fenmezo.couchbase.CouchbaseAuthSSLManager";
	HashMap<InterfaceType2, Object> interfaces = new HashMap<InterfaceType2, Object>();
	
	private InterfaceRegistry() {

		groupsInterface = GroupsManager.getInstance(); 
		interfaces.put(InterfaceType2.ENUM_GROUPS_INTERFACE, groupsInterface);
		contactsInterface = ContactsManager.getInstance();
		interfaces.put(InterfaceType2.ENUM_CONTACTS_INTERFACE, contactsInterface);
		favoritesInterface = FavoritesManager.getInstance();		
		interfaces.put(InterfaceType2.ENUM_FAVORITES_INTERFACE, favoritesInterface);
		callsInterface = CallsManager.getInstance();		
		interfaces.put(InterfaceType2.ENUM_CALLS_INTERFACE, callsInterface);
		cdeInterface = CdeLifecycleManager.getInstance();
		interfaces.put(InterfaceType2.ENUM_CDE_INTERFACE, cdeInterface);
		transportInterface = TransportManager.getInstance();
		interfaces.put(InterfaceType2.ENUM_TRANSPORT_INTERFACE, transportInterface);

        // Every map entry in this block is written after all three classes load and their
        // instances are cast, so any failure leaves none of the three registered.
        if (BuildFlags.couchbaseEnabled) {
            try {
                Class cbClazz = Class.forName(cbLiteClassName);
                Class cbGeoClazz = Class.forName(geoLocationClassName);
                Class cbAuthClazz = Class.forName(cbAuthClassName);
                Method methodCb = cbClazz.getMethod("getInstance");
                // Method.invoke ignores its first argument for a static method, so passing the
                // Class object works.
                Object oCB = methodCb.invoke(cbClazz);
                Method methodCbGeo = cbGeoClazz.getMethod("getInstance");
                Object oCBGeo = methodCbGeo.invoke(cbGeoClazz);
                Method methodCbAuth = cbAuthClazz.getMethod("getInstance");
                Object oCBAuth = methodCbAuth.invoke(cbAuthClazz);
                cbLiteInterface = (CouchbaseLiteManager) oCB;
                geoLocationInterface = (FeatureFlags) oCBGeo;
                cbAuthInterface = (Checkable) oCBAuth;
                interfaces.put(InterfaceType2.ENUM_CBLITE_INTERFACE, cbLiteInterface);
                interfaces.put(InterfaceType2.ENUM_GEOLOCATION_INTERFACE, geoLocationInterface);
                interfaces.put(InterfaceType2.ENUM_CBAUTH_INTERFACE, cbAuthInterface);
            } catch (Exception e) {
                AppLogger.logDebugFormat(factoryClassName, "---------Error in AppInterfaceFactory constrotor " + e.getMessage(), new Object[0]);

            }
        }
        // The geolocation module stands on its own (LocationPlugin falls back to it without
        // Couchbase): it is registered whenever its class is present.
        if (geoLocationInterface == null) {
            // A failure here is only logged, and getInterface then returns null for
            // ENUM_GEOLOCATION_INTERFACE.
            try {
                Class geoClazz = Class.forName(geoLocationClassName);
                geoLocationInterface = (FeatureFlags) geoClazz.getMethod("getInstance").invoke(geoClazz);
                interfaces.put(InterfaceType2.ENUM_GEOLOCATION_INTERFACE, geoLocationInterface);
            } catch (Exception e) {
                AppLogger.logDebugFormat(factoryClassName, "---------No geolocation module " + e.getMessage(), new Object[0]);
            }
        }
	}

    /**
     * A null argument is ignored, keeping any bridge already registered; a non-null one replaces
     * it in the map.
     */
    public void setXWalkInterface(XWalkBridge xwalkInterface) {
        if (xwalkInterface != null) {
            xWalkInterface = xwalkInterface;
            interfaces.put(InterfaceType2.ENUM_XWALK_INTERFACE, xWalkInterface);
        }
    }
	    	
	/**
	 * The first call constructs the registry, which calls every registered manager's getInstance;
	 * later calls return the same object.
	 */
	public static InterfaceRegistry getInstance() {		
		if (instance == null) {
			instance = new InterfaceRegistry();
		}
		return instance;
	}
	
	public Object getInterface(InterfaceType2 intfType) {
		
		Object intf = null;
		if (interfaces != null)
			intf = interfaces.get(intfType);
		return intf;
	}
	
	
}
