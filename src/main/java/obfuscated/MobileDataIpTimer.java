/*
 * Waits for a valid network during a countdown and then triggers DataConnectionControl.send3GUp.
 * On the first tick that finds a valid network it stops itself and sends; if no tick finds one
 * before time runs out, it sends anyway in onFinish.
 */
package obfuscated;

import android.os.CountDownTimer;

public class MobileDataIpTimer extends CountDownTimer
{
    private static String timerTag = "nl.ixvoza.ptt.util.MobileDataIpTimer";

    private boolean stopped = false;

    public MobileDataIpTimer(long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (stopped)
        {
            AppLogger.logDebugFormat(timerTag, "--------- Timer is Stopped --------");
            return;
        }

        DataConnectionControl api = DataConnectionControl.getInstance();
        if (!api.hasValidNetwork())
        {
            AppLogger.logDebugFormat(timerTag, "------- POC does not have valid network ----------");
            return;
        }
        else
        {
            // Set before cancel so any tick still delivered returns early.
            stopped = true;
            cancel();
            AppLogger.logDebugFormat(timerTag, "--------- POC has valid network --------");
            api.send3GUp();
        }
    }

    @Override
    public void onFinish()
    {
        AppLogger.logDebugFormat(timerTag, "--------- onFinish ---------");
        if (!stopped)
        {
            AppLogger.logDebugFormat(timerTag, "--------- Call send3GUp() ---------");
            DataConnectionControl.getInstance().send3GUp();
        }
        else
        {
            // Clears the flag so a later start() polls again.
            stopped = false;
        }
    }
}
