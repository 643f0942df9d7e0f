/*
 * Listener contract for events pushed from the engine: a bare event, integer codes with or without
 * a JSON list, single records, call and floor state changes, client mode updates, text, change and
 * member records, request and operation results, presence, call requests, JSON payloads, flags,
 * parallel string and int arrays, and completion signals with or without a JSON result.
 */
package obfuscated;

import com.kn.jni.KN_CLIENT_MODE_UPDATE;

import org.json.JSONArray;
import org.json.JSONObject;

public interface EngineObserver {

    public void onEvent();
    
    public void onCode(int code);

    public void onCodeWithList(int code, JSONArray result);

    public void onRecord(long cell, String name, String type, int props);

    /**
     * Its arguments in order are a long, the call state, the floor status, the disconnect reason
     * and the user role.
     */
    public void onStateChange(long cell, CallState caller, FloorStatus callee, DisconnectReason req, UserRole cause);

    public void onModeUpdate(KN_CLIENT_MODE_UPDATE cause);

    public void onText(String value);

    public void onChangeRecord(String id, long time, ChangeRecordType cell);

    public void onFullRecord(String name, String type, String ctx, long cell, CallType2 label, String id);

    public void onMemberRecord(String id, String name, String type, AlertType cell, CallType2 props);
    
    public void onResult(String id, ErrorType result);

    public void onOperationResult(OperationType eventId, ErrorType errCode);

    public void onPresence(PresenceState id, boolean cell);

    public void onCallRequest(UiEvent cell, CallType requ, int[] label, String id);

    public void onList(JSONArray array);
    
    public void onObject(JSONObject id);
    
    public void onObjectCode(JSONObject id, int msg);
    
    public void onFlag(boolean param);

    public void onArrays(String[] param, int[] param1, int position);

    public void onDone();

    public void onListDone(JSONArray result);
    
    public void onObjectDone(JSONObject result);
    
}
