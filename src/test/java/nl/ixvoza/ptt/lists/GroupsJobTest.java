/*
 * The first test logs in and takes a group through creation, update, call permissions, a scan
 * list, camp mode, a spoken accessibility announcement, refusals, deletion and a server push. It
 * parses page callbacks with payload and checks the engine's group dump. The steps share the host
 * and the engine's groups in order: renaming to "Team two" makes that name taken later, and
 * creating Crew first makes the rename to Crew fail. The second test seeds EngineEvents with a
 * corporate subscription and a pushed group of 251 members before login, then checks that the
 * group collection lists every member.
 */
package nl.ixvoza.ptt.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;

import com.kn.jni.standin.EngineEvents;

import java.util.List;

import nl.ixvoza.ptt.host.PttHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** J6: groups and their members, scan lists, camping, call permissions and the announcement, from the page. */
@RunWith(RobolectricTestRunner.class)
public class GroupsJobTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void groupCreatedChangedScannedCampedRefusedAndDeleted() throws Exception {
        host = ListsSession.loggedIn();

        int mark = mark();
        host.exec("GroupMgmtPlugin", "createGroup", "[[{\"groupName\":\"Team\",\"favorite\":false,\"color\":3,\"avatar\":0,\"members\":["
                + "{\"subsName\":\"Alice\",\"teluri\":\"tel:+15550100002\"},{\"subsName\":\"Bob\",\"teluri\":\"tel:+15550100003\"}]}]]");
        // The awaited prefix matches both the success and the failure callback; payload asserts
        // that it is the success one.
        JSONObject created = payload(host.await(mark, "GroupMgrCB.addGroup", 10000), "GroupMgrCB.addGroupSuccessCB(").getJSONObject(0);
        String id = created.getString("id");
        assertEquals("Team", created.getString("groupName"));
        // The color is sent as the number 3 and comes back as the string "3".
        assertEquals("3", created.getString("color"));
        assertEquals(2, created.getJSONArray("members").length());
        assertEquals("Bob", created.getJSONArray("members").getJSONObject(1).getString("subsName"));

        mark = mark();
        // The update replaces the member list, taking Bob out and adding Dave, so the engine must
        // list exactly Alice and Dave.
        host.exec("GroupMgmtPlugin", "updateGroup", "[[{\"id\":\"" + id + "\",\"groupName\":\"Team two\",\"favorite\":false,\"groupAttrType\":0,"
                + "\"memb\":2,\"color\":3,\"avatar\":0,\"subscriptionType\":0,\"members\":[{\"subsName\":\"Alice\",\"teluri\":\"tel:+15550100002\","
                + "\"privilegeType\":0},{\"subsName\":\"Dave\",\"teluri\":\"tel:+15550100004\",\"privilegeType\":0}],\"oldGroupName\":\"Team\",\"isCdeCall\":true}]]");
        JSONObject changed = payload(host.await(mark, "GroupMgrCB.updateGroup", 10000), "GroupMgrCB.updateGroupSuccessCB(").getJSONObject(0);
        assertEquals(id, changed.getString("id"));
        assertEquals("Team two", changed.getString("groupName"));
        String engine = ListsSession.engine(host, "groups");
        assertTrue(engine, engine.contains("[" + id + " 'Team two' self-created members=[Alice <tel:+15550100002>, Dave <tel:+15550100004>]]"));

        mark = mark();
        host.exec("GroupMgmtPlugin", "getCallPermissions", "[\"" + id + "\"]");
        String permissions = host.await(mark, "result GroupMgmtPlugin", 10000);
        // Only the start of the permissions entry for this group is checked.
        assertTrue(permissions, permissions.contains(" OK [{\"grpId\":\"" + id + "\",\"call_permissions\":[{"));

        mark = mark();
        host.exec("GroupMgmtPlugin", "createNewTGScListFromUI", "[[{\"scanListName\":\"Scan\",\"groupCount\":1,\"groupsInfo\":[{\"groupID\":\""
                + id + "\",\"priority\":\"1\"}],\"isActive\":true}]]");
        String scan = host.await(mark, "GroupMgrCB.onTGScListOperationCB(", 10000);
        assertTrue(scan, scan.contains("\"opStatus\":\"SUCCESS\"") && scan.contains("\"opType\":\"CREATE\""));

        mark = mark();
        host.exec("GroupMgmtPlugin", "setCampMode", "[[{\"mode\":true,\"defaultgrpId\":\"" + id + "\"}]]");
        String camp = host.await(mark, "CampModeCB(", 10000);
        assertEquals("script javascript: GroupMgrCB.onSuccessCampModeCB([{\"mode\":true,\"defaultgrpId\":\"" + id + "\"}])", camp);

        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // With accessibility and touch exploration on, checkBoxChanged creates a TextToSpeech. The
        // test completes its initialisation itself through the shadow's stored listener and checks
        // the spoken text only afterwards.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        host.exec("GroupMgmtPlugin", "checkBoxChanged", "[[{\"str\":\"Team two selected\"}]]");
        host.idle(300);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        host.idle(300);
        assertEquals("Team two selected", shadowOf(tts).getLastSpokenText());

        // The code's refusals: a group name taken, a group without members, a change to another's name, a group the engine does not know.
        String crew = create("Crew", "tel:+15550100003");
        mark = mark();
        // The expected codes are 5 for a taken name, 7 for a group without members, 5 again for a
        // rename to a taken name, and 1 for an unknown id. All four share one mark, and lines()
        // collects every GroupMgrCB line after it, so exactly these four must appear, in this
        // order.
        create("Team two", "tel:+15550100005");
        create("Empty");
        host.exec("GroupMgmtPlugin", "updateGroup", "[[{\"id\":\"" + id + "\",\"groupName\":\"Crew\",\"favorite\":false,\"groupAttrType\":0,"
                + "\"memb\":1,\"color\":0,\"avatar\":0,\"subscriptionType\":0,\"members\":[{\"subsName\":\"Alice\",\"teluri\":\"tel:+15550100002\","
                + "\"privilegeType\":0}],\"oldGroupName\":\"Team two\",\"isCdeCall\":true}]]");
        host.await(mark, "GroupMgrCB.updateGroup", 10000);
        host.exec("GroupMgmtPlugin", "deleteGroup", "[[{\"id\":\"8999999999\"}]]");
        host.await(mark, "GroupMgrCB.deleteGroup", 10000);
        assertEquals(List.of("script javascript: GroupMgrCB.addGroupFailureCB(5)", "script javascript: GroupMgrCB.addGroupFailureCB(7)",
                "script javascript: GroupMgrCB.updateGroupFailureCB(5)", "script javascript: GroupMgrCB.deleteGroupFailureCB(1)"),
                ListsSession.lines(host, mark, "GroupMgrCB."));

        mark = mark();
        host.exec("GroupMgmtPlugin", "deleteGroup", "[[{\"id\":\"" + id + "\"}]]");
        assertEquals("script javascript: GroupMgrCB.deleteGroupSuccessCB({\"groupId\":\"" + id + "\"})", host.await(mark, "GroupMgrCB.deleteGroup", 10000));
        engine = ListsSession.engine(host, "groups");
        // After the deletion, Crew is the engine's only group.
        assertTrue(engine, engine.startsWith("engine groups=1 [" + crew + " 'Crew' self-created"));

        // A group the server pushes reaches the page with its attribute type and member count.
        mark = mark();
        // The pushed name Field_team reaches the page as "Field team", and its two numbers make
        // memb 2.
        host.engine("group-push", "new", "Field_team", "5550100002", "5550100003");
        String pushed = host.await(mark, "GroupMgrCB.updateGroupDeltaSuccessCB(", 10000);
        assertTrue(pushed, pushed.contains("\"groupName\":\"Field team\",\"grpAttrType\":0,\"memb\":2,"));
    }

    @Test
    public void corporateGroupOfMoreThan250MembersIsListedWhole() throws Exception {
        EngineEvents.reset();
        EngineEvents.raise("subscription-type", "CORPORATE");
        host = new PttHost().boot();
        // The array holds 253 entries: "new", the name, then 251 numbers counting up from the
        // first as longs.
        String[] push = new String[253];
        push[0] = "new";
        push[1] = "Depot";
        for (int i = 0; i < 251; i++) {
            push[i + 2] = String.valueOf(15550200000L + i);
        }
        host.engine("group-push", push);
        host.login();
        // Awaits from mark 0, because the collection is sent during login and must be found
        // anywhere in the output.
        JSONArray groups = payload(host.await(0, "CdeLifeCycleCB.groupCollectionCB(", 10000), "CdeLifeCycleCB.groupCollectionCB(");
        assertEquals(1, groups.length());
        assertEquals("Depot", groups.getJSONObject(0).getString("groupName"));
        // All 251 members are listed, more than the 250 in the test's name.
        assertEquals(251, groups.getJSONObject(0).getJSONArray("members").length());
        EngineEvents.reset();
    }

    /** Creates a group of these members from the page; its id, or null when the page is told of a failure. */
    private String create(String name, String... telUris) throws Exception {
        int mark = mark();
        // Members are joined with commas; with no uris the array stays empty, as for "Empty".
        StringBuilder members = new StringBuilder();
        for (String uri : telUris) {
            members.append(members.length() == 0 ? "" : ",").append("{\"subsName\":\"M\",\"teluri\":\"").append(uri).append("\"}");
        }
        host.exec("GroupMgmtPlugin", "createGroup", "[[{\"groupName\":\"" + name + "\",\"favorite\":false,\"color\":0,\"avatar\":0,\"members\":["
                + members + "]}]]");
        String line = host.await(mark, "GroupMgrCB.addGroup", 10000);
        // The awaited prefix matches success or failure; a failure line returns null.
        return line.contains("addGroupSuccessCB(") ? payload(line, "GroupMgrCB.addGroupSuccessCB(").getJSONObject(0).getString("id") : null;
    }

    private int mark() {
        return host.output().size();
    }

    /** The JSON array a script passes to fn. */
    static JSONArray payload(String line, String fn) throws Exception {
        assertTrue(line, line.contains(fn));
        // Takes the text from just after fn to the last ')', so "fn([...])" yields "[...]". The
        // argument must be a JSON array, or the JSONArray constructor throws.
        String arg = line.substring(line.indexOf(fn) + fn.length(), line.lastIndexOf(')'));
        return new JSONArray(arg);
    }
}
