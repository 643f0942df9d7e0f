/*
 * Logs in, adds a contact and creates a group holding it, then adds and removes each as a
 * favourite through FavouriteMgmtPlugin. After each step it compares the plugin's result text and
 * the engine's favourites map. It then pushes 21 contacts and adds all of them, plus a number that
 * is no contact, in one call. The first 20 succeed and the rest come back as failures. The
 * favourite method wraps each plugin call and trims the result line to its status and payload.
 */
package nl.ixvoza.ptt.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: contacts and groups made favourites and taken off again, from the page. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesJobTest {

    private PttHost host;

    @After
    public void close() {
        if (host != null) {
            host.close();
        }
    }

    @Test
    public void contactAndGroupFavouritesAddedRemovedAndCapped() throws Exception {
        host = ListsSession.loggedIn();
        int mark = mark();
        host.exec("ContactMgmtPlugin", "addContact", "[[{\"name\":\"Alice\",\"number\":\"15550100002\",\"favorite\":false,\"color\":0,\"avatar\":0}]]");
        host.await(mark, "ContactMgrCB.addContactSuccessCB(", 10000);
        mark = mark();
        host.exec("GroupMgmtPlugin", "createGroup", "[[{\"groupName\":\"Team\",\"favorite\":false,\"color\":0,\"avatar\":0,\"members\":["
                + "{\"subsName\":\"Alice\",\"teluri\":\"tel:+15550100002\"}]}]]");
        // The group's id is taken from the addGroupSuccessCB payload; the favourite calls refer to
        // the group by this id.
        String group = GroupsJobTest.payload(host.await(mark, "GroupMgrCB.addGroup", 10000), "GroupMgrCB.addGroupSuccessCB(")
                .getJSONObject(0).getString("id");

        assertEquals(" OK [{\"success\":[{\"id\":\"tel:+15550100002\"}]},{\"failure\":[]}]",
                favourite("addContactFavorite", "tel:+15550100002"));
        assertEquals(" OK [{\"success\":[{\"id\":\"" + group + "\"}]},{\"failure\":[]}]", favourite("addGroupFavorite", group));
        // The engine keys favourites by teluri for contacts and by id for groups, each with its
        // favourite type.
        assertEquals("engine favorites={tel:+15550100002=KN_FAVORITE_TYPE_CONTACT, " + group + "=KN_FAVORITE_TYPE_GROUP}", ListsSession.engine(host, "favorites"));

        assertEquals(" OK [{\"success\":[{\"id\":\"tel:+15550100002\"}]},{\"failure\":[]}]",
                favourite("removeContactFavorite", "tel:+15550100002"));
        assertEquals("engine favorites={" + group + "=KN_FAVORITE_TYPE_GROUP}", ListsSession.engine(host, "favorites"));
        assertEquals(" OK [{\"success\":[{\"id\":\"" + group + "\"}]},{\"failure\":[]}]", favourite("removeGroupFavorite", group));
        assertEquals("engine favorites={}", ListsSession.engine(host, "favorites"));

        // Past the cap of 20 favourite contacts, and for a number that is no contact, the page gets the id back as a failure.
        StringBuilder ids = new StringBuilder();
        // The loop runs i from 10 to 30, which gives 21 contacts. Those from 10 to 29 fill the cap
        // of 20, so 30 is the 21st and fails alongside the unknown number.
        for (int i = 10; i <= 30; i++) {
            host.engine("contact-push", "155501000" + i, "Member" + i);
            // Only the first element is written without a leading comma.
            ids.append(i == 10 ? "" : ",").append("{\"id\":\"tel:+155501000").append(i).append("\"}");
        }
        String result = favourite("addContactFavorite", ids + ",{\"id\":\"tel:+15550109999\"}");
        assertTrue(result, result.startsWith(" OK [{\"success\":[{\"id\":\"tel:+15550100010\"},"));
        assertTrue(result, result.endsWith("{\"id\":\"tel:+15550100029\"}]},{\"failure\":[{\"id\":\"tel:+15550100030\"},{\"id\":\"tel:+15550109999\"}]}]"));
        // Removing something that is not a favourite also returns its id as a failure.
        assertEquals(" OK [{\"success\":[]},{\"failure\":[{\"id\":\"tel:+15550109999\"}]}]", favourite("removeContactFavorite", "tel:+15550109999"));
    }

    /** A FavouriteMgmtPlugin action for these ids (a JSON id or a list of {"id":..} objects); what its result line says after the callback id. */
    private String favourite(String action, String ids) {
        int mark = mark();
        // A bare id is wrapped as one {"id":...} object; a string starting with { is taken as a
        // ready-made list.
        String list = ids.startsWith("{") ? ids : "{\"id\":\"" + ids + "\"}";
        host.exec("FavouriteMgmtPlugin", action, "[[" + list + "]]");
        String line = host.await(mark, "result FavouriteMgmtPlugin", 10000);
        // The space search starts after "result ", so it skips the token that follows (the
        // callback id, which begins with the plugin name, as the awaited prefix shows). The
        // returned text therefore starts with the space before the status, such as " OK [...]".
        return line.substring(line.indexOf(' ', "result ".length()));
    }

    private int mark() {
        return host.output().size();
    }
}
