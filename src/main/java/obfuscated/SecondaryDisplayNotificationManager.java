/*
 * Drives notifications on a secondary display by building Android Notification objects and passing
 * them through reflection to the manager object and class held in PocApplication.subLcdManager and
 * subLcdClass. One shared instance keeps the call type, display name, talker name, history names
 * and error message. Callers set these first, and showNotification copies them into RemoteViews
 * text fields. Type codes double as notification ids, so a later cancelNotification with the same
 * type removes what was posted. Each reflective wrapper returns the manager method's integer
 * result, or -1 when the manager is null or lookup or invocation throws one of the four caught
 * reflection exceptions.
 */
package obfuscated;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

import com.fenmezo.PocApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import nl.ixvoza.ptt.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SecondaryDisplayNotificationManager {
	private String displayName;
	private String callType;
	private String talkerName;
	/**
	 * Last type code passed to showNotification. It is stored even when that code posted nothing,
	 * and it is not updated when building the notification throws.
	 */
	private int subLcdStatus;
	/**
	 * Names from the last loadHistory call; null until then, which makes showHistory do nothing.
	 */
	private ArrayList<String> historyData;
	private String errorMessage;

	private static SecondaryDisplayNotificationManager instance = null;
	/**
	 * Type codes accepted by showNotification and cancelNotification, each equal to the
	 * notification id used for it; TYPE_PRESENCE is used only as the annunciator icon id.
	 */
	private final int TYPE_CALL = 1;
	private final int TYPE_INCOMING = 2;
	private final int TYPE_HISTORY = 3;
	private final int TYPE_ERROR = 4;
	private final int TYPE_BUSY = 5;
	private final int TYPE_PRESENCE = 6;

	private final String TAG = "SecondaryDisplayNotificationManager";

	/**
	 * Context comes from the DataConnectionControl singleton and is used here for the package name
	 * and the Notification.Builder.
	 */
	public synchronized Context getContext() {
		return DataConnectionControl.getInstance().getContext();
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displyName) {
		this.displayName = displyName;
	}

	public String getCallType() {
		return callType;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}

	public String getTalkerName() {
		return talkerName;
	}

	public void setTalkerName(String talkerName) {
		this.talkerName = talkerName;
	}

	/**
	 * Created on first call and shared afterwards, so every caller reads and writes the same call
	 * fields.
	 */
	public static SecondaryDisplayNotificationManager getInstance() {
		if (instance == null) {
			instance = new SecondaryDisplayNotificationManager();
		}
		return instance;
	}

	public ArrayList<String> getHistoryData() {
		return historyData;
	}

	public void setHistoryData(ArrayList<String> historyData) {
		this.historyData = historyData;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMsg) {
		this.errorMessage = errorMsg;
	}

	public int getSubLcdStatus() {
		return subLcdStatus;
	}

	public void setSubLcdStatus(int subLcdNotificationStatus) {
		this.subLcdStatus = subLcdNotificationStatus;
	}

	/**
	 * Builds the standard layout from the three call fields, stamps the current time, then posts
	 * it under the id matching the type. Returns the manager's status, or -1 for types with no
	 * case (including TYPE_PRESENCE) or when any exception is thrown.
	 */
	public int showNotification(int notification) {
		int postStatus = -1;
		try {
			RemoteViews subLcdCallView = new RemoteViews(getContext()
					.getPackageName(), R.layout.notification);
			subLcdCallView.setTextViewText(R.id.callType, getCallType());
			subLcdCallView.setTextViewText(R.id.displayName, getDisplayName());
			subLcdCallView.setTextViewText(R.id.talkerName, getTalkerName());
			Notification callNotification = new Notification();
			callNotification.when = System.currentTimeMillis();
			callNotification.contentView = subLcdCallView;

			switch (notification) {
			case TYPE_CALL:
				postStatus = postNotification(1, callNotification);
				// A call notification also wakes the display; cancelNotification(TYPE_CALL) puts
				// it back to sleep with false.
				wakeUpSecDisplay(true);
				break;
			case TYPE_INCOMING:
				postStatus = postNotification(2, callNotification);
				break;
			case TYPE_HISTORY:
				postStatus = postNotification(3, callNotification);
				break;
			// Example: showNotification(4) swaps in the error layout showing errorMessage and
			// posts id 4, so the three call fields built above are not shown.
			case TYPE_ERROR:
				RemoteViews subLcdErrrorView = new RemoteViews(getContext()
						.getPackageName(), R.layout.sublcderror);
				subLcdErrrorView.setTextViewText(R.id.error, getErrorMessage());
				callNotification.contentView = subLcdErrrorView;
				postStatus = postNotification(4, callNotification);
				break;

			case TYPE_BUSY:
				postStatus = postNotification(5, callNotification);
				break;

			}

			// Recorded after the switch, so an unmatched type is still stored as the current
			// status.
			setSubLcdStatus(notification);
		} catch (Exception e) {
			AppLogger.logUi(TAG, e.toString());
			e.printStackTrace();
		}
		return postStatus;
	}

	/**
	 * Replaces the history with the "name" string of each JSON object in order. Elements that lack
	 * it, or are not objects, are skipped after the stack trace is printed. Example:
	 * [{"name":"A"},{"id":2}] yields ["A"].
	 */
	public void loadHistory(JSONArray data) {
		ArrayList<String> histList = new ArrayList<String>();
		// The old list is cleared in place before the new one replaces it, so any holder of the
		// previous list reference sees it empty.
		clearHistory();
		for (int i = 0; i < data.length(); i++) {

			try {
				histList.add(data.getJSONObject(i).getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		setHistoryData(histList);
	}

	/**
	 * A null list posts nothing. A non-empty list goes to the list form of notify under id 3 with
	 * the history title, and an empty list falls back to the standard layout showing the
	 * no-history string.
	 */
	public void showHistory() {
		AppLogger.logDebugFormat(TAG, "..Sorted Histort data.."
				+ getHistoryData());
		if (getHistoryData() != null) {
			if (getHistoryData().size() > 0) {

				int histStatus = postHistoryNotification(3, getHistoryData(),
						PocApplication.appContext
								.getString(R.string.str_ptt_history));
				AppLogger.logDebugFormat(TAG,
						"History Notification SUB-LCD status " + histStatus);
			} else {
				// Overwrites the shared call fields, so a call view shown later reads these values
				// unless they are set again.
				setCallType("");
				setDisplayName(PocApplication.appContext
						.getString(R.string.str_no_history));
				setTalkerName("");
				showNotification(TYPE_HISTORY);
			}
		}
	}

	/**
	 * Cancels the id matching the type; an unmatched type cancels nothing and logs status -1.
	 */
	public void cancelNotification(int notification) {
		int cancelStatus = -1;

		AppLogger.logDebugFormat(TAG,
				"cancel sublcd notification called with notification "
						+ notification);

		// The shown flag and call fields are reset below for every type.
		switch (notification) {

		case TYPE_CALL:
			cancelStatus = cancelNotificationApi(1);
			// Turns the display off again, pairing with the wake-up in
			// showNotification(TYPE_CALL).
			wakeUpSecDisplay(false);
			break;
		case TYPE_INCOMING:
			cancelStatus = cancelNotificationApi(2);
			break;
		case TYPE_HISTORY:
			cancelStatus = cancelNotificationApi(3);
			break;
		case TYPE_ERROR:
			cancelStatus = cancelNotificationApi(4);
			break;

		case TYPE_BUSY:
			cancelStatus = cancelNotificationApi(5);
			break;

		}
		GlobalSettingsAgent.subLcdNotificationShown = false;
		AppLogger.logDebugFormat(TAG, "....cancel Notification Api returns..."
				+ cancelStatus);
		setCallType("");
		setDisplayName("");
		setTalkerName("");
	}

	/**
	 * Cancels every posted notification and sleeps the display. subLcdActive is cleared only when
	 * cancelAll returns zero or more; otherwise it is left as it was.
	 */
	public void cancelAllAndReset() {
		int status = cancelAll();
		wakeUpSecDisplay(false);
		if (status >= 0)
			GlobalSettingsAgent.subLcdActive = false;
	}

	public void clearHistory() {
		if (historyData != null) {
			historyData.clear();
		}
	}

	/**
	 * Shows the busy message through the standard layout under id 5, blanking call type and talker
	 * name.
	 */
	public void showBusy() {
		setCallType("");
		setDisplayName(PocApplication.appContext
				.getString(R.string.str_ptt_busy_msg));
		setTalkerName("");
		showNotification(5);
	}

	/**
	 * Looks up notify(int, Notification) on subLcdClass and invokes it on the manager.
	 * getDeclaredMethod only finds methods declared on that class itself, so the name and
	 * parameter types must match exactly.
	 */
	public int postNotification(int id, Notification notification) {

		AppLogger.logDebugFormat(TAG, "Entering into postNotification method");
		int status = -1;
		try {

			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass.getDeclaredMethod(
						"notify", int.class, Notification.class);
				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, id, notification);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find postNotification method");
				}
			} else {
				AppLogger
						.logUi(TAG,
								"couldn't able to find subLCDManager class");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger.logDebugFormat(TAG,
				"Exiting from  postNotification method with API status : "
						+ status);

		return status;
	}

	/**
	 * Same pattern as postNotification, but it targets the overload notify(int, ArrayList,
	 * String), passing the names and a title for a list view.
	 */
	public int postHistoryNotification(int id, ArrayList<String> historyList,
			String listTitle) {

		AppLogger.logDebugFormat(TAG,
				"Entering into historyListNotification method");
		int status = -1;
		try {

			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass.getDeclaredMethod(
						"notify", int.class, ArrayList.class, String.class);
				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, id, historyList,
							listTitle);
				} else {
					AppLogger
							.logDebugFormat(TAG,
									"couldn't able to find historyListNotification method");
				}
			} else {
				AppLogger.logUi(TAG,
						"couldn't able to find subLCDManager class");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting from historyListNotification method with API status : "
								+ status);

		return status;
	}

	/**
	 * Invokes the manager's cancel(int); callers pass the same id used when posting.
	 */
	public int cancelNotificationApi(int id) {

		AppLogger.logDebugFormat(TAG,
				"Entering into cancel Notification method -- " + id);
		int status = -1;

		try {

			if (PocApplication.subLcdManager != null) {
				Method notify = PocApplication.subLcdClass.getDeclaredMethod(
						"cancel", int.class);
				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, id);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find cancel method");
				}

			} else {
				AppLogger.logUi(TAG,
						"couldn't able to find subLCDManager Object");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting from cancel Notification method with API status : "
								+ status);

		return status;

	}

	/**
	 * Invokes cancelAnnunciatorIconFromTray(int); clearAnnunciatorIcon uses it with TYPE_PRESENCE
	 * to remove the icon posted by showPresence.
	 */
	public int cancelAnnunciatorIcon(int id) {

		int status = -1;
		try {

			AppLogger.logDebugFormat(TAG,
					"Entering into cancelAnnunciatorIconFromTray method");

			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass.getDeclaredMethod(
						"cancelAnnunciatorIconFromTray", int.class);

				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, id);
				} else {
					AppLogger
							.logDebugFormat(TAG,
									"couldn't able to find cancelAnnunciatorIconFromTray method");
				}
			} else {
				AppLogger.logUi(TAG,
						"couldn't able to find subLCDManager class");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting from cancelAnnunciatorIconFromTray method with API status : "
								+ status);

		return status;

	}

	/**
	 * Invokes the manager's no-argument cancelAll. Unlike most wrappers it logs nothing when the
	 * manager is null and just returns -1.
	 */
	public int cancelAll() {

		AppLogger.logDebugFormat(TAG, "Entering into cancelAll method");
		int status = -1;
		try {

			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass
						.getDeclaredMethod("cancelAll");

				if (notify != null) {
					status = (Integer) notify.invoke(PocApplication.subLcdManager);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find cancelAll method");

				}
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger.logDebugFormat(TAG,
				"Exiting from cancelAll method with API status : " + status);
		return status;
	}

	/**
	 * Returns the manager's getSelectedIndex result, or -1 when the manager is null or the
	 * reflective call fails.
	 */
	public int getSelectedIndex() {
		AppLogger.logDebugFormat(TAG,
				"Entering into getSelectedIndex method");
		int status = -1;
		try {

			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass
						.getDeclaredMethod("getSelectedIndex");

				if (notify != null) {
					status = (Integer) notify.invoke(PocApplication.subLcdManager);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find getSelectedIndex method");

				}
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting from getSelectedIndex method with API status : "
								+ status);
		return status;
	}
	
	/**
	 * Passes true to wake the display or false to let it sleep. showNotification and
	 * cancelNotification call it only for TYPE_CALL, and cancelAllAndReset always passes false.
	 */
	public int wakeUpSecDisplay(boolean value) {

		AppLogger.logDebugFormat(TAG,
				"Entering into wakeUpSecDisplay method");
		int status = -1;
		
		try {
			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass
						.getDeclaredMethod("wakeUpSecDisplay", boolean.class);

				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, value);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find wakeUpSecDisplay method");

				}
			} else {
				AppLogger.logUi(TAG,
						"couldn't able to find subLCDManager class");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting form wakeUpSecDisplay method with API status : "
								+ status);
		return status;
	}
	
	/**
	 * Posts to the icon tray through notifyIconToAnnunciatorTray(int, Notification) rather than
	 * the notify methods used for full notifications.
	 */
	public int notifyIconToAnnunciatorTray(int id, Notification notification) {

		AppLogger.logDebugFormat(TAG,
				"Entering into notifyIconToAnnunciatorTray method");
		int status = -1;
		
		try {
			if (PocApplication.subLcdManager != null) {

				Method notify = PocApplication.subLcdClass
						.getDeclaredMethod("notifyIconToAnnunciatorTray", int.class,
								Notification.class);

				if (notify != null) {
					status = (Integer) notify.invoke(
							PocApplication.subLcdManager, id, notification);
				} else {
					AppLogger.logDebugFormat(TAG,
							"couldn't able to find notifyIconToAnnunciatorTray method");

				}
			} else {
				AppLogger.logUi(TAG,
						"couldn't able to find subLCDManager class");
			}
		} catch (NoSuchMethodException e) {
			AppLogger.logUi(TAG, "NoSuchMethodException = " + e.toString());
		} catch (IllegalAccessException e) {
			AppLogger.logUi(TAG, "IllegalAccessException = "
					+ e.toString());
		} catch (IllegalArgumentException e) {
			AppLogger.logUi(TAG, "IllegalArgumentException = "
					+ e.toString());
		} catch (InvocationTargetException e) {
			AppLogger.logUi(TAG, "InvocationTargetException = "
					+ e.toString());
		}

		AppLogger
				.logDebugFormat(
						TAG,
						"Exiting from notifyIconToAnnunciatorTray method with API status : "
								+ status);
		return status;
	}

	/**
	 * Shows the app's presence as a tray icon under TYPE_PRESENCE; a null argument is replaced by
	 * the CDE call session's state when that interface is registered.
	 */
	public void showPresence(PresenceState presence) {
		if (presence == null) {
			AppLogger.logDebugFormat(TAG, "...presence got null checking with CDE...");
			CallSession mgr = (CallSession) InterfaceRegistry.getInstance().getInterface(InterfaceType2.ENUM_CDE_INTERFACE);
			if(mgr != null)
				presence = mgr.getStateInfo();
		}
			
			// Any pending alert replaces the available or do-not-disturb icon with the pending
			// icon, and every other state shows the offline icon. Example: DND with two pending
			// alerts shows the pending icon.
			int pendingAlert = PocAlertQueue.getInstance().getAlertCount();
			Notification.Builder builder = new Notification.Builder(getContext());
			AppLogger.logDebugFormat(TAG, "...Presence of the PTT APP posting to Sub-LCD..." + presence);
			switch (presence) {
			case ENUM_PRESENCE_AVAILABLE:
				if(pendingAlert > 0)
					builder.setSmallIcon(R.drawable.annunciator_presence_sb_pending);
				else
					builder.setSmallIcon(R.drawable.annunciator_self_presence_available);
				break;
				
			case ENUM_PRESENCE_DND:
				if(pendingAlert > 0)
					builder.setSmallIcon(R.drawable.annunciator_presence_sb_pending);
				else
					builder.setSmallIcon(R.drawable.annunciator_self_presence_dnd);
				break;
				
			default:
				builder.setSmallIcon(R.drawable.annunciator_self_presence_offline);
				break;
			}
			
			Notification notification = builder.build();
			notifyIconToAnnunciatorTray(TYPE_PRESENCE, notification);
	}
	
	public void clearAnnunciatorIcon() {
		AppLogger.logDebugFormat(TAG, "...Clearing sub-LCD annunciator icon...");
		cancelAnnunciatorIcon(TYPE_PRESENCE);
	}

}
