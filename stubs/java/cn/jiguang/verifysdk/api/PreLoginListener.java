// Stand-in for JVerification's PreLoginListener (cn.jiguang.verifysdk.api), which no registry
// serves: the answer to preLogin (7000 means the one-click sign-in is ready).
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
  void onResult(int code, String content);
}
