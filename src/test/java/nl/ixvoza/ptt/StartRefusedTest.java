package nl.ixvoza.ptt;

import static nl.ixvoza.ptt.LifeCycleJobTest.assertHas;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import java.util.List;

import com.fenmezo.PTTApplicationService;
import com.kn.jni.standin.EngineEvents;

import nl.ixvoza.ptt.host.PttHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1's permission gate: the refusal path. */
@RunWith(RobolectricTestRunner.class)
public class StartRefusedTest {

    /** A user who refuses the permissions gets the code's dialog, whose only button ends the app before any page or service. */
    @Test
    public void refusedPermissionsEndTheApp() {
        EngineEvents.reset();
        PttHost host = new PttHost().refusePermissions(true).boot();
        assertHas(host.output(), "dialog The following permissions are required to use PTT: / Microphone / Location / Phone / Storage / Contacts [positive: Exit]");
        List<String> exit = host.pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertHas(exit, "activity StartupActivity finished");
        String all = host.output().toString();
        assertFalse(all, all.contains("page file:"));
        assertNull(host.service(PTTApplicationService.class.getName()));
        host.close();
    }
}
