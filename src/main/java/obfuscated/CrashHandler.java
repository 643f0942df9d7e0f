/*
 * Serves as an uncaught-exception handler. It builds a plain-text crash report from the
 * throwable's stack trace and the device's Build fields. It then launches StartupActivity with
 * that report in the error extra and terminates the process, so nothing further runs in this
 * process after the handler.
 */
package obfuscated;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

import nl.ixvoza.ptt.StartupActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{
  /** The newline. */
  private final String newline = "\n";
  
  /** The activity. */
  private final Activity activity;
  
  /**
   * Constructor
   * @param activity Activity
   */
  public CrashHandler(Activity activity)
  {
    // Serves both as the Context for the Intent and as the caller of startActivity.
    this.activity = activity;
  }
  
  @Override
  public void uncaughtException(Thread thread, Throwable exception)
  {
    // generate stack trace
    StringWriter         stringWriter;
    PrintWriter          printWriter;
    String               stackTrace;
    stringWriter = new StringWriter();
    printWriter  = new PrintWriter(stringWriter);
    // The printed trace includes nested causes, so the report shows the whole chain.
    exception.printStackTrace(printWriter);
    stackTrace   = stringWriter.toString();
    
    // get device / sdk information information
    String brand        = Build.BRAND;
    String device       = Build.DEVICE;
    String model        = Build.MODEL;
    String id           = Build.ID;
    String product      = Build.PRODUCT;
    int    versionSDK   = android.os.Build.VERSION.SDK_INT;
    String versionName  = android.os.Build.VERSION.RELEASE;
    String incremental  = android.os.Build.VERSION.INCREMENTAL;
    
    // generate error message
    String error = "" +
        "************ CAUSE OF ERROR ************" + this.newline + this.newline +
        stackTrace + this.newline +
        "************ DEVICE INFORMATION ***********"+ this.newline +
        "Brand: "    + brand   + this.newline +
        "Device: "   + device  + this.newline +
        "Model: "    + model   + this.newline +
        "Id: "       + id      + this.newline +
        "Product: "  + product + this.newline +
        this.newline +
        "************ FIRMWARE ************" + this.newline +
        "SDK: "         + versionSDK  + this.newline +
        "Release: "     + versionName + this.newline +
        "Incremental: " + incremental + this.newline;
    
    // create intent to start the startup activity with the error report
    Intent intent = new Intent(this.activity, StartupActivity.class);
    // StartupActivity must read this same key to get the report. The activity is started before
    // the kill below, so the launch request leaves this process before it ends.
    intent.putExtra("error", error);
    
    // start activity
    this.activity.startActivity(intent);
    
    // kill the current process
    android.os.Process.killProcess(android.os.Process.myPid());
    // Reached only if killProcess returns; ends the VM with exit status 10.
    System.exit(10);
  }
}
