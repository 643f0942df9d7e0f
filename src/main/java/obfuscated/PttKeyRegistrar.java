/*
 * Asks a device-management policy class, reached only by reflection, to assign PTT key events to
 * this app's package with a fixed intent action. initialize must succeed first: it loads the
 * class, creates a policy manager, builds a ComponentName for this class and caches the package
 * and intent names currently assigned. registerPttKeyIntent then uses those cached values to
 * reassign when another package holds the key. All state lives in static fields shared through the
 * single instance from getInstance.
 */
package obfuscated;

import android.content.ComponentName;

import com.fenmezo.PocApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The Class PTTKeyRegistrar.
 */
public class PttKeyRegistrar {
	private static PttKeyRegistrar instance = null;

	/**
	 * Set once the class loads; initialize treats a non-null value as done and skips all later
	 * work, so the class is never loaded twice.
	 */
	private static Class<?> mdmPolicyClass = null;
	private static Object mdmPolicyManager = null;
	private static Constructor<?> mdmConstructor = null;

	private static Method intentNameMethod = null;
	private static Method packageNameMethod = null;
	
	private static String registeredIntentName = null;
	private static String registeredPackageName = null;
	
	/**
	 * Names this class within the app's package; passed as the first argument to every
	 * policy-manager call made here.
	 */
	private static ComponentName componentName = null;
	
	/**
	 * Gets the single instance of PTTKeyRegistrar.
	 * 
	 * @return single instance of PTTKeyRegistrar
	 */
	public static synchronized PttKeyRegistrar getInstance() {
		// synchronized makes the null check and creation atomic, so concurrent callers share one
		// instance.
		if (instance == null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getInstance is NULL creating new instance"); 
			instance = new PttKeyRegistrar();
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getInstance created."); 
		return instance;
	}

	/**
	 * Initialize.
	 *
	 * @return true, if successful
	 */
	public boolean initialize() {
		// Only the five caught reflective exceptions become a false result; other runtime
		// exceptions propagate to the caller.
		if (mdmPolicyClass == null) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize: Starting to initialize");
			try {
				
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","... Entering in to PTTKeyRegHandler class to load and instantion....");

				// Load the MdmPolicyManager class to instantiate
				mdmPolicyClass = ClassLoader.getSystemClassLoader().loadClass(
						"com.kyocera.mdm.MdmPolicyManager");

				mdmConstructor = mdmPolicyClass
						.getDeclaredConstructor();

				mdmPolicyManager = mdmConstructor.newInstance();
				
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Creating Component Name from context and class name:"+getClass().getName());
				
				componentName = new ComponentName( PocApplication.appContext , getClass().getName());
				
				// These reads depend on mdmPolicyManager and componentName being set just above;
				// both helpers return null on a reflective failure.
				registeredIntentName = getIntentNameRegistered();
				registeredPackageName = getPackageNameRegistered();
				

			} catch (ClassNotFoundException e) {
				// Without the class, initialize returns false, and registerPttKeyIntent then
				// returns false because no package name was cached.
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize:com.kyocera.mdm.MdmPolicyManager not found:"+e.toString());
				return false;
				
			} catch (NoSuchMethodException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize:com.kyocera.mdm.MdmPolicyManager Constructor not found:"+e.toString());
				return false;
			} catch (InvocationTargetException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize:com.kyocera.mdm.MdmPolicyManager Constructor InvocationTargetException:"+e.toString());
				return false;
			} catch (IllegalAccessException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize:com.kyocera.mdm.MdmPolicyManager Constructor IllegalAccessException:"+e.toString());
				return false;
			}catch (InstantiationException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","Initialize:com.kyocera.mdm.MdmPolicyManager Constructor InstantiationException:"+e.toString());
				return false;
			} 
			
		} else {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","initialize: Already intialized");
		}
		return true;
	}

	/**
	 * Register Package name and intent with MDM policy Manager
	 * 
	 * @return true, if successful
	 */
	public boolean registerPttKeyIntent() {
		// Stays false when initialize cached nothing, when this app's package already holds the
		// assignment, or when the reflective call fails.
		boolean result = false;

		// Nothing is registered when no package name could be read
		if (registeredPackageName == null) {
			return result;
		}

		// The cached name comes from initialize and is not refreshed after a successful
		// assignment, so a repeat call still compares against the old owner and invokes the setter
		// again.
		if (!registeredPackageName.equals(DataConnectionControl.getInstance().getContext().getPackageName())) {
			
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent: package name different");
			
			Method assignPTTKey;
			try {
				
				assignPTTKey = mdmPolicyClass.getDeclaredMethod(
						"setAssignePttApp", ComponentName.class, String.class,String.class);
				
				String intentName= "com.fenmezo.intent.action.PTT_BUTTON";
				// The setter's Boolean is unboxed into result; e.g. with the key assigned to
				// another package and the setter returning true, this method returns true.
				result=((Boolean) assignPTTKey.invoke(mdmPolicyManager, componentName,
						DataConnectionControl.getInstance().getContext().getPackageName(),intentName)).booleanValue();
				
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent: intent name as:"+intentName+
						"and package name as:"+DataConnectionControl.getInstance().getContext().getPackageName()+"result is:"+result);
				
			} catch (IllegalAccessException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent:setAssignePttApp method IllegalAccessException:"+e.toString());
				
			} catch (InvocationTargetException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent:setAssignePttApp method InvocationTargetException:"+e.toString());
				
			} catch (NoSuchMethodException e) {
				AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent:setAssignePttApp method NoSuchMethodException:"+e.toString());
			}
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","RegisterPTTKeyIntent:result is:"+result);
		return result;
	}

	/**
	 * Looks up the getter by reflection on each call, stores it in packageNameMethod and returns
	 * its result; it needs mdmPolicyClass to be non-null, which initialize ensures before calling,
	 * and returns null on any of the three caught exceptions.
	 */
	String getPackageNameRegistered() 
	{		
		String lPackageName = null;

		try 
		{
			packageNameMethod = mdmPolicyClass.getDeclaredMethod("getAssignedPttPackageName", ComponentName.class);
			lPackageName =  (String) packageNameMethod.invoke(mdmPolicyManager, componentName); 
		}
		catch (NoSuchMethodException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getPackageNameRegistered:getAssignedPttPackageName method NoSuchMethodException:"+e.toString());
		} 
		catch (IllegalAccessException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getPackageNameRegistered:getAssignedPttPackageName method IllegalAccessException:"+e.toString());
		}
		catch (InvocationTargetException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getPackageNameRegistered:getAssignedPttPackageName method InvocationTargetException:"+e.toString());
		}
		
		AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getPackageNameRegistered:getAssignedPttPackageName package name is:"+lPackageName);

		return lPackageName;
	}
	/**
	 * Same reflective lookup and null-on-failure result as getPackageNameRegistered, applied to
	 * the assigned intent name.
	 */
	String getIntentNameRegistered() 
	{
		String lIntentName = null;

		try 
		{
			intentNameMethod = mdmPolicyClass.getDeclaredMethod("getAssignedPttIntentName", ComponentName.class);
			lIntentName =  (String) intentNameMethod.invoke(mdmPolicyManager, componentName); 
		}
		catch (NoSuchMethodException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getIntentNameRegistered:getAssignedPttIntentName method NoSuchMethodException:"+e.toString());
		} 
		catch (IllegalAccessException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getIntentNameRegistered:getAssignedPttIntentName method IllegalAccessException:"+e.toString());
		}
		catch (InvocationTargetException e) {
			AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getIntentNameRegistered:getAssignedPttIntentName method InvocationTargetException:"+e.toString());
		}
		AppLogger.logDebugFormat("nl.ixvoza.ptt.pttkeyregHandler","getIntentNameRegistered:getAssignedPttIntentName package name is:"+lIntentName);

		return lIntentName;
	}
}
