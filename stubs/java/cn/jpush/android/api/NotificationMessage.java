// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), which no registry serves: a
// notification the push service showed. The plain push stand-in never sends one.
package cn.jpush.android.api;

public class NotificationMessage {
  public String msgId;
  public String notificationTitle;
  public String notificationContent;
  /** The notification's extras, a JSON string. */
  public String notificationExtras;

  @Override
  public String toString() {
    return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
        + "', notificationContent='" + notificationContent + "', notificationExtras='"
        + notificationExtras + "'}";
  }
}
