/*
 * Shows long-duration toasts through a singleton. It stores the text in a shared message field and
 * posts one reusable Runnable to a Handler, and that Runnable reads message and context when it
 * runs, not when it was posted.
 */
package obfuscated;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastController
{
  private static ToastController instance     = null;
  private Context                context      = null;
  private Handler                handler      = null;
  private String                 message      = null;
  /**
   * Because message is read at run time, a second showToast before the first post runs makes both
   * posts show the second text.
   */
  private Runnable toastRunnable              = new Runnable()
  {
    @Override
    public void run()
    {
      try
      {
        if (context != null)
        {          
          AppLogger.logDebugFormat("nl.ixvoza.ptt.controller.DialogController","message to be displayed as toast: "+message);
          if(message != null)
          {
            int displayToastDuration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, message,displayToastDuration);
            toast.show();
          }
          
        }
      }
      catch (Exception e)
      {
        AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.DialogController","Error while displaying Toast!",e);
      }
    }
  };

  private ToastController()
  {
    try
    {
      // new Handler() binds to the Looper of the thread that first calls getInstance; on a thread
      // without a Looper it throws, the error is logged and handler stays null.
      handler = new Handler();
    }
    catch (Exception e)
    {
      AppLogger.logVerboseFormat("nl.ixvoza.ptt.controller.DialogController","Error while creating handler",e);
    }
  }

  public static ToastController getInstance()
  {
    if (instance == null)
    {
      instance = new ToastController();
    }

    return instance;
  }

  public void setContext(Context context)
  {
    this.context = context;
  }

  /**
   * Does nothing without a context; an unknown resource ID throws into the catch and is printed.
   */
  public synchronized void showToast(int resId)
  {
    try
    {
      if (context != null)
      {
        message = this.context.getString(resId);
        handler.post(toastRunnable);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public synchronized void showToast(String message)
  {
    try
    {
      if (message != null)
      {
        this.message = message;
        handler.post(toastRunnable);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
