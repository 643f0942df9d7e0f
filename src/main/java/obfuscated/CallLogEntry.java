/*
 * Builds a read-only call-log record from the URI, names, alert type and call type passed in, and
 * stamps it once at construction with a millisecond time and a formatted UTC string; the getters
 * only read these fields back.
 */
package obfuscated;

import android.content.Context;

public class CallLogEntry
{
  private String    m_mTelUri       = null;
  private String    m_mName         = null;
  private String    m_mDisplayName  = null;
  private String    m_mDate         = null;
  private AlertType m_mAlertType    = AlertType.ENUM_INSTANT_PERSONAL_ALERT;
  private CallType2 m_mCallType     = CallType2.ENUM_ONE_TO_ONE_PRIVATE_CALL;
  /**
   * Stays 0 if the constructor throws before a time is chosen.
   */
  private long      m_mMillis       = 0L;

  /**
   * Any Exception in the body is printed and swallowed, so the object is still returned; fields
   * set before the failure keep their values and the rest keep the defaults declared above.
   */
  public CallLogEntry(String mDisplayName, String telUri, String name, AlertType alertType, CallType2 callType, Context context)
  {
    try
    {
      m_mTelUri       = telUri;
      m_mName         = name;
      m_mDisplayName  = mDisplayName;

      m_mAlertType    = alertType;
      m_mCallType     = callType;

      // Missed-call entries use the pending lastTimestampP once and reset it to 0, so later
      // entries take the current time. With pocCallActive set or during a GSM call, the current
      // time is used and the pending value is kept.
      if ((m_mAlertType == AlertType.ENUM_CALL_ALERT_TYPE_MISSED) || (m_mAlertType == AlertType.ENUM_MISSED_CALL_ALERT))
      {
        if (!GlobalSettingsAgent.pocCallActive && !PocMisc.getInstance().isDeviceOnGsmCall() && GlobalSettingsAgent.lastTimestampP != 0L)
        {
          m_mMillis = GlobalSettingsAgent.lastTimestampP;
          GlobalSettingsAgent.lastTimestampP = 0L;
        }
        else
        {
          m_mMillis = System.currentTimeMillis();
        }
      }
      else
      {
        m_mMillis = System.currentTimeMillis();
      }

      // Derived from the millisecond value chosen above, so both fields describe the same instant.
      m_mDate = TimeUtils.formatUtcTimestamp(m_mMillis);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public String getTelUri()
  {
    return m_mTelUri;
  }

  public String getName()
  {
    return m_mName;
  }

  public String getDisplayName()
  {
    return m_mDisplayName;
  }

  public AlertType getAlertType()
  {
    return m_mAlertType;
  }

  public CallType2 getCallType()
  {
    return m_mCallType;
  }

  public long getTimeMillis()
  {
    return m_mMillis;
  }
}
