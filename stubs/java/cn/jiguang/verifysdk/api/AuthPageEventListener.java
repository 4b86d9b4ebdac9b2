// Stand-in for JVerification's AuthPageEventListener (cn.jiguang.verifysdk.api), which no
// registry serves: events of the sign-in page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
  public abstract void onEvent(int cmd, String msg);
}
