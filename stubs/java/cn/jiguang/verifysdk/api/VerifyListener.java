// Stand-in for JVerification's VerifyListener (cn.jiguang.verifysdk.api), which no registry
// serves: the answer to loginAuth (6000 with a token as content means signed in).
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
  void onResult(int code, String content, String operator);
}
