/*
 * Keyed profile store contract: loads from names, groups, records or JSON, deletes by name or
 * object, a current key and label, a record getter, and JSON listings, mostly reporting an
 * ErrorType.
 */
package obfuscated;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ProfileStore {
    
    
    ErrorType loadAll();

    ErrorType loadByName(String name);

    ErrorType loadQueryFor(Group g, String type);
    
    ErrorType loadRecord(CampingState sub);

    ErrorType loadList(JSONArray data);

    ErrorType loadObject(JSONObject profile);

    boolean loadFlag(String operation, boolean param);

    int getSize();

    ErrorType deleteByName(String type);

    ErrorType deleteObject(JSONObject profile);

    CampingState getRecord();

    String getKey();

    void setKey(String type);

    String getLabel();

    String loadQuery(Group id);

    ErrorType findRecord(String query);
    
    JSONArray listAll();

    JSONArray listByKey(String type);

    JSONArray listRecent();
}
