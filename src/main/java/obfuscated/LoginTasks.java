package obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that waits for the next LOGIN_SUCCESS. UIController runs the queued tasks when the login
 * result arrives; each task runs once, in the order it was posted.
 */
public class LoginTasks implements Runnable {

    private static final String TAG = "nl.ixvoza.ptt.controller.LoginTasks";

    private static LoginTasks instance = null;

    private final List<Runnable> tasks = new ArrayList<Runnable>();

    private LoginTasks() {
    }

    public static synchronized LoginTasks getInstance() {
        if (instance == null) {
            instance = new LoginTasks();
        }
        return instance;
    }

    /** Queues a task for the next login. */
    public synchronized void post(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void run() {
        List<Runnable> due;
        synchronized (this) {
            due = new ArrayList<Runnable>(tasks);
            tasks.clear();
        }
        AppLogger.logDebugFormat(TAG, "running " + due.size() + " login task(s)");
        for (Runnable task : due) {
            try {
                task.run();
            } catch (Exception e) {
                AppLogger.logException(TAG, e);
            }
        }
    }
}
