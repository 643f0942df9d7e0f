/*
 * Keeps one process-wide list of recent call alerts and turns its newest entry into the system
 * notification. Results arrive through onRequestComplete or addAlertWithoutNotify, which replace
 * any entry with the same telUri and alert type by appending the new one at the tail, so the tail
 * is always the newest alert. onRequestComplete also trims the list to ten entries and tells the
 * registered AlertObserver. showLastAlert and peekLastAlert read the tail, while removeAlert and
 * clearAlerts shrink the list. setContext has to run before alerts arrive, because the context is
 * stored in each CallLogEntry and is used for the notifications.
 */
package obfuscated;

import android.content.Context;

import java.util.Vector;

public class PocAlertQueue implements RequestCallback{
	private static PocAlertQueue instance=null;
	
	/**
	 * Ordered oldest first: index 0 holds the oldest alert and the last index the newest.
	 */
	private Vector<CallLogEntry> alertQueue = null;             
    private Context context;
    private AlertObserver observer = null;
    
	private PocAlertQueue(){        
        
        alertQueue = new Vector<CallLogEntry>();
    }
 
	//Singleton accessor for the alert queue.
    public static synchronized PocAlertQueue getInstance(){
        // The instance is created on the first call, and the synchronized method keeps two threads
        // from building separate queues.
        if(null == instance)instance = new PocAlertQueue();
        return instance;
    }
    
    public synchronized void setObserver(AlertObserver observer) {
    	this.observer = observer; 	
    }
    
    public synchronized void setContext(Context ctx) {    	
    	this.context = ctx;    	
    }
    
    @Override
    public synchronized void onRequestComplete(String displayName, String telUri, String name, AlertType alertType, CallType2 callType) {
    	AppLogger.logDebugFormat("PoCAlertQueue", "entering onReceive");
    	
    	try {
	    	if(alertQueue != null) {
	    		boolean isEntryExists = false;
	    		// The entry is built before the search so that the same object can either replace
	    		// a match or be appended.
	    		CallLogEntry alert = new CallLogEntry(displayName, telUri, name, alertType, callType, context);	    		
	    		AppLogger.logDebugFormat("PoCAlertQueue", "mPersonalAlertsQueue size :: "+alertQueue.size());
	    		// A match needs a non-null stored telUri equal to the incoming one and the same
	    		// alert type, so an alert with a null telUri never replaces anything and is always
	    		// appended.
	    		for(int i = 0; i< alertQueue.size(); i++) {
	    			CallLogEntry prevAlert = alertQueue.get(i);
	    			if(prevAlert != null) {
		    			String tempTeluri = prevAlert.getTelUri();
		    			AlertType tempAlertType = prevAlert.getAlertType();
		    			if((tempTeluri != null && tempTeluri.equals(telUri)) && (tempAlertType == alertType)) {
		    				AppLogger.logDebugFormat("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: "+telUri);
		    				isEntryExists = true;
		    				//remove old entry and replace it with new one
		    				alertQueue.remove(i);
		    				alertQueue.add(alert);
		    				break;		    				
		    			}
	    			}
	        	}
	    		if(!isEntryExists) {	    			
	    			alertQueue.add(alert);
	    		}	    		
	    		// One check per call is enough because each call grows the list by at most one. An
	    		// eleventh distinct alert drops index 0, the oldest, and leaves ten; a duplicate
	    		// keeps the size unchanged.
	    		if(alertQueue.size() > 10){
	    			alertQueue.remove(0);
	    		}
				// The observer is called for duplicates as well, and only after the list is
				// updated, so it can read the new tail.
				if(observer != null) {
					observer.notifyAlert(alertType);
				}
	    	}
    	
            AppLogger.logDebugFormat("PoCAlertQueue", "exiting onReceive");
    	} catch (Exception e) {
        	e.printStackTrace();
    	}
	}   
    
    public synchronized void removeAlert() {
    	try {
	    	if(alertQueue != null) {
	    		int size = alertQueue.size();
	    		if(size > 0) {
                    // With the radio client enabled the head (oldest) is dropped, otherwise the
                    // tail (newest, the one showLastAlert displays); an empty list is left
                    // untouched.
                    if(BuildFlags.radioClientEnabled){
                        alertQueue.remove(0);
                    }else{
	    			alertQueue.remove((size-1));
                    }
	    		}	    	
	    	}
    	}catch (Exception e) {
        	e.printStackTrace();
    	}
    }
    
    /**
     * Returns the newest alert without removing it, or null when the list is empty.
     */
    public synchronized CallLogEntry peekLastAlert() {
    	try{
	    	if(alertQueue != null) {
	    		int size = alertQueue.size();
	    		if(size > 0) {
	    			return alertQueue.elementAt((size - 1));
	    		}	    	
	    	}
    	}catch (Exception e) {
            e.printStackTrace();
     	}
    	return null;
    }
    /**
     * Returns 0 when there is no list.
     */
    public int getAlertCount() {
    	int count = 0;
    	if(alertQueue != null) {
    		count = alertQueue.size();
    	}
    	return count;
    }
    /**
     * The current notification is cleared first in every case, so an empty list leaves no
     * notification and a non-empty one leaves only the newest alert's.
     */
    public synchronized void showLastAlert() {
    	try {
	    	if(alertQueue != null) {
	    		int size = alertQueue.size();
	    		if(size == 0) {
	    			AppNotifications.clearCallAlertNotification(context);
	    		} else {
	    			CallLogEntry alert = alertQueue.elementAt((size - 1));	    		
	    			AppNotifications.clearCallAlertNotification(context);
	    			String name = alert.getName();
	    			if(name == null) name = "";
	    			String telUri = alert.getTelUri();	    			
	    			if(telUri == null) telUri = "";
	    			// For both missed-call types on a pre-arranged group call, a non-null
	    			// displayName replaces the name; a null name or telUri is passed on as an
	    			// empty string.
	    			if((alert.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) || (alert.getAlertType() == AlertType.ENUM_MISSED_CALL_ALERT)) {
						if(alert.getCallType() == CallType2.ENUM_PRE_ARRANGED_GROUP_CALL) {
	    					String displayName = alert.getDisplayName();
	    					if(displayName != null) name = displayName;
	    				}
				    	AppNotifications.showCallAlertNotification(context, telUri, name, alert.getAlertType(), false, alert.getCallType());
	    			} else {
				    	AppNotifications.showCallAlertNotification(context, telUri, name, alert.getAlertType(), false, alert.getCallType());
	    			}
	    		}	    	
	    	}
    	}catch (Exception e) {
            e.printStackTrace();
     	}
    }
    
    /**
     * Only the list is emptied; the shown notification stays until showLastAlert runs on the empty
     * list.
     */
    public synchronized void clearAlerts() {
    	if(alertQueue != null) {
    		alertQueue.clear();	    		    	
    	}    
    	AppLogger.logDebugFormat("PoCAlertQueue", "-------------mPersonalAlertsQueue.clear()-----Size --- "+alertQueue.size());
    }
    
    /**
     * Called once per onRequestComplete with the type of the alert just stored.
     */
    public interface AlertObserver {
		public void notifyAlert(AlertType alertType);
	}
    /**
     * Same replace-or-append rule as onRequestComplete, but with no observer call and no 10-entry
     * limit.
     */
    public synchronized void addAlertWithoutNotify(String displayName, String telUri, String name, AlertType alertType, CallType2 callType) {
    	try {
	    	if(alertQueue != null) {
	    		boolean isEntryExists = false;
	    		CallLogEntry alert = new CallLogEntry(displayName, telUri, name, alertType, callType, context);	    		
	    		for(int i = 0; i< alertQueue.size(); i++) {
	    			CallLogEntry prevAlert = alertQueue.get(i);
	    			if(prevAlert != null) {
		    			String tempTeluri = prevAlert.getTelUri();
		    			AlertType tempAlertType = prevAlert.getAlertType();
		    			if((tempTeluri != null && tempTeluri.equals(telUri)) && (tempAlertType == alertType)) {
		    				AppLogger.logDebugFormat("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: "+telUri);
		    				isEntryExists = true;
		    				//remove old entry and replace it with new one
		    				alertQueue.remove(i);
		    				alertQueue.add(alert);
		    				break;		    				
		    			}
	    			}
	        	}
	    		if(!isEntryExists) {	    			
	    			alertQueue.add(alert);
	    		}	    		
	    	}    	
    	} catch (Exception e) {
        	e.printStackTrace();
    	}
    	
    }

	
}
