// Stand-in for JVerification's LoginSettings (cn.jiguang.verifysdk.api), which no registry
// serves: options of a sign-in request.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
  private boolean autoFinish = true;
  private int timeout;
  private AuthPageEventListener authPageEventListener;

  public void setAutoFinish(boolean autoFinish) {
    this.autoFinish = autoFinish;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public void setAuthPageEventListener(AuthPageEventListener authPageEventListener) {
    this.authPageEventListener = authPageEventListener;
  }
}
