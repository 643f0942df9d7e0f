/*
 * Holds process-wide screen-lock and app-state flags in a lazily created singleton. It answers
 * whether the device is locked and whether the app came back from the background, and it stores
 * two alert flags. setContext must be called before the first isDeviceLocked, which creates the
 * KeyguardManager from that context on demand. The background flag is written by setAppState and
 * updateAppStateFromForeground and read by isActivityCameFromBackground.
 */
package obfuscated;

import android.app.KeyguardManager;
import android.content.Context;

public class KeyguardState
{

    private Context context = null;

    private boolean appPushedFromBackground = false;

    private KeyguardManager keyguardManager = null;

    private static KeyguardState instance = null;

    private boolean alertFlag = false;
    /**
     * Defaults to false and is reached only through setAlertOnLockScreen and getAlertOnLockScreen,
     * which log each access.
     */
    private boolean alertOnLockScreen;

    private KeyguardState()
    {

    }

    /**
     * Created on first call, without locking.
     */
    public static KeyguardState getInstance()
    {
        if (instance == null)
        {
            instance = new KeyguardState();
        }
        return instance;
    }

    public void setContext(Context context1)
    {
        context = context1;
    }

    public void initKeyguardManager()
    {
        // Throws NullPointerException if setContext has not supplied a context yet.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public boolean isDeviceLocked()
    {
        boolean isLocked = false;

        if (keyguardManager == null)
        {
            initKeyguardManager();
        }

        // Either check being true counts as locked.
        if (keyguardManager.inKeyguardRestrictedInputMode() || keyguardManager.isKeyguardLocked())
        {
            isLocked = true;
        }

        AppLogger.logDebugFormat("KeyGaurdManager", "-------------Is device locked?--------" + isLocked);
        return isLocked;
    }

    public boolean isActivityCameFromBackground(String activityName)
    {
        // activityName only labels the debug entry; every caller gets the same shared flag.
        AppLogger.logDebugFormat("KeyGaurdManager", activityName + "--------------isActivityCameFromBackground--" + appPushedFromBackground);
        return appPushedFromBackground;
    }

    public void setAppState(boolean state)
    {
        AppLogger.logDebugFormat("KeyGaurdManager", "--------------setAppState--" + state + "---isAppPushedFromBackGround state is--" + appPushedFromBackground);
        appPushedFromBackground = state;
    }

    /**
     * Acts only while the flag is false; once true it stays true until setAppState changes it.
     * With featureFlagC set, the flag becomes the opposite of the app being in the foreground; without
     * it the flag stays false. Exceptions are logged and leave the flag unchanged.
     */
    public void updateAppStateFromForeground()
    {
        try
        {
            // The argument is a label for the log line only.
            if (!isActivityCameFromBackground("setIsAppForeground"))
            {

                if (GlobalSettingsAgent.featureFlagC)
                {
                    DataConnectionControl api = DataConnectionControl.getInstance();
                    if (api.isPocAppInForeground())
                    {
                        AppLogger.logDebugFormat("KeyGaurdManager", "-------- IS_POC_APP_IN_FOREGROUND + POC is in forground isAppPushedFromBackGround = false----");
                        appPushedFromBackground = false;
                    }
                    else
                    {
                        AppLogger.logDebugFormat("KeyGaurdManager", "----------IS_POC_APP_IN_FOREGROUND +  POC was in background  isAppPushedFromBackGround = true----------");
                        appPushedFromBackground = true;
                    }
                }
                else
                {
                    AppLogger.logDebugFormat("KeyGaurdManager", "-------- IS_POC_APP_IN_FOREGROUND + POC is APP_PAUSED_IN_INTERACTIVE_STATE in background isAppPushedFromBackGround = false----");
                    appPushedFromBackground = false;
                }
            }
            else
            {
                AppLogger.logDebugFormat("KeyGaurdManager", "-------- IS_POC_APP_IN_FOREGROUND + POC is already in forground isAppPushedFromBackGround = true----");
            }
        }
        catch (Exception e)
        {
            // The stack trace goes to the PLT log when info logging is enabled.
            AppLogger.logException("KeyGaurdManager", e);
        }
    }

    public void setAlertOnLockScreen(boolean listen)
    {
        AppLogger.logDebugFormat("KeyGaurdManager", "--------setAlertOnLockScreen ----" + listen);
        alertOnLockScreen = listen;
    }

    public void setAlertFlag(boolean set)
    {
        alertFlag = set;
    }

    public boolean getAlertFlag()
    {
        return alertFlag;
    }

    public boolean getAlertOnLockScreen()
    {
        AppLogger.logDebugFormat("KeyGaurdManager", "--------getAlertOnLockScreen ----" + alertOnLockScreen);
        return alertOnLockScreen;
    }
}
