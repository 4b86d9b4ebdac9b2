// Stand-in for JPush's CustomMessage (cn.jpush.android.api), which no registry serves: a
// pass-through message. The plain push stand-in never sends one.
package cn.jpush.android.api;

public class CustomMessage {
  public String messageId;
  public String message;
  public String extra;

  @Override
  public String toString() {
    return "CustomMessage{messageId='" + messageId + "', message='" + message + "', extra='" + extra + "'}";
  }
}
