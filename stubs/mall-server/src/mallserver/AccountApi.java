// Stand-in for the mall's server: accounts (SMS codes, login, registration, captcha, passwords, company profile, logout).
package mallserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static mallserver.Store.str;

public final class AccountApi {

  /** The key the app encrypts passwords with (AESCryptUtil.encryptECB: AES/ECB/PKCS5Padding, Base64). */
  static final String PASSWORD_KEY = "1234567890123456";
  private static final String CAPTCHA_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
  private static final SecureRandom RANDOM = new SecureRandom();

  private AccountApi() {
  }

  /** Decrypts a password as the app encrypts it; null when it is not such a cipher text. */
  public static String decryptPassword(String encrypted) {
    if (encrypted == null) {
      return null;
    }
    try {
      byte[] data = Base64.getMimeDecoder().decode(encrypted.trim());
      Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
      c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
      return new String(c.doFinal(data), StandardCharsets.UTF_8);
    } catch (Exception e) {
      return null;
    }
  }

  /** Encrypts as the app does (for tests that call the server directly). */
  public static String encryptPassword(String plain) {
    try {
      Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
      c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
      return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static boolean isMobile(String m) {
    return m != null && m.matches("1\\d{10}");
  }

  /** Creates a user for a new mobile (isNew until the company profile is given). */
  static JsonObject createUser(Store st, String mobile) {
    JsonObject u = new JsonObject();
    String id = st.nextId("users");
    u.addProperty("id", id);
    u.addProperty("userCode", "U" + (10000 + Integer.parseInt(id)));
    u.addProperty("mobile", mobile);
    u.addProperty("password", "");
    u.addProperty("nickName", "用户" + mobile.substring(mobile.length() - 4));
    u.addProperty("name", "");
    u.addProperty("headImage", "");
    u.addProperty("gender", 0);
    u.addProperty("companyCode", "");
    u.addProperty("companyName", "");
    u.addProperty("inviteCode", "");
    u.addProperty("score", "0");
    u.addProperty("roleType", 1);
    u.addProperty("status", 1);
    u.addProperty("auditFlag", "10"); // the app reads 10 as not certified (20 under review, 40 refused)
    u.addProperty("isPassCertified", false);
    u.addProperty("firstCertified", true);
    u.addProperty("accountPayFlg", false);
    u.addProperty("openPayment", 0);
    u.addProperty("thirdAccount", "");
    u.addProperty("wxNickName", "");
    u.addProperty("isNew", true);
    u.addProperty("createTime", Catalog.now());
    u.addProperty("source", "app");
    st.table("users").add(u);
    MallServer.LOG.info("new user " + str(u, "userCode") + " for " + mobile);
    return u;
  }

  private static JsonObject loggedIn(Store st, JsonObject user, Request req) {
    String reg = req.param("registrationId");
    if (reg != null) {
      user.addProperty("registrationId", reg);
    }
    return Catalog.userBean(st, user, st.issueToken(user));
  }

  private static void checkSms(Store st, String mobile, String code) {
    if (!st.smsCodeMatches(mobile, code)) {
      throw ApiError.fail("验证码错误");
    }
  }

  /** Login by mobile + SMS code: a new mobile is registered (isNew). */
  private static JsonObject codeLogin(Store st, Request req) {
    String mobile = req.require("mobile", "请输入手机号");
    String code = req.require("code", "请输入验证码");
    checkSms(st, mobile, code);
    JsonObject user = st.find("users", "mobile", mobile);
    if (user == null) {
      user = createUser(st, mobile);
      String invite = req.param("inviteCode");
      if (invite != null && !invite.isEmpty()) {
        user.addProperty("inviteCode", invite);
      }
    }
    return loggedIn(st, user, req);
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // ---- SMS ----
    s.route("POST", "thirdPartyCenter/sms/v1/sendSmsCode", req -> {
      String mobile = req.require("mobile", "请输入手机号");
      if (!isMobile(mobile)) {
        throw ApiError.fail("手机号格式不正确");
      }
      st.sendSms(mobile, req.str("type", "app"));
      return MallServer.msg("发送成功");
    });
    s.route("POST", "thirdPartyCenter/sms/v1/validateSmsCode", req ->
        st.smsCodeMatches(req.param("mobile"), req.param("code")));

    // true = the mobile has no account yet
    MallServer.Handler validate = req -> st.find("users", "mobile", req.path("mobile")) == null;
    s.route("GET", "userCenter/userAccount/v1/appValidate/{mobile}", validate);

    s.route("GET", "userCenter/partner/v1/validateInviteCode/app/{InviteCode}", req ->
        st.find("partners", "inviteCode", req.path("InviteCode")) != null);

    // ---- login ----
    s.route("POST", "userCenter/userAccount/v1/login", req -> {
      if (req.param("loginToken") != null) {
        // the one-click sign-in service is a plain stand-in: its tokens can't be verified here
        throw ApiError.fail("一键登录暂不可用，请使用其他方式登录");
      }
      String third = req.param("thirdAccount");
      if (third != null && !third.isEmpty()) {
        JsonObject user = st.find("users", "thirdAccount", third);
        if (user != null) {
          return loggedIn(st, user, req);
        }
        // not bound yet: no userCode, so the app asks for a phone number to bind
        JsonObject o = new JsonObject();
        o.addProperty("userCode", "");
        o.addProperty("thirdAccount", third);
        o.addProperty("nickName", req.str("nickName", ""));
        o.addProperty("wxNickName", req.str("nickName", ""));
        o.addProperty("isBindingVx", false);
        o.addProperty("loginType", req.intParam("loginType", 3));
        return o;
      }
      String password = req.param("password");
      if (password != null) {
        String mobile = req.require("mobile", "请输入手机号");
        JsonObject user = st.find("users", "mobile", mobile);
        if (user == null) {
          throw ApiError.fail("该手机号未注册");
        }
        String plain = decryptPassword(password);
        String stored = str(user, "password");
        if (plain == null || stored == null || stored.isEmpty() || !stored.equals(plain)) {
          throw ApiError.fail("账号或密码错误");
        }
        return loggedIn(st, user, req);
      }
      if (req.param("code") != null) {
        // code login (LoginCodeActivity) does not open accounts: an unknown mobile gets no userCode, so the
        // app sends the user on to register (registerLogin is the call that opens one)
        String mobile = req.require("mobile", "请输入手机号");
        if (st.find("users", "mobile", mobile) == null) {
          checkSms(st, mobile, req.require("code", "请输入验证码"));
          JsonObject o = new JsonObject();
          o.addProperty("userCode", "");
          o.addProperty("mobile", mobile);
          o.addProperty("isBindingVx", false);
          return o;
        }
        return codeLogin(st, req);
      }
      throw ApiError.fail("请输入密码或验证码");
    });

    s.route("POST", "userCenter/userAccount/v1/appUser/registerLogin", req -> codeLogin(st, req));

    s.route("POST", "userCenter/userAccount/v1/appUser/register", req -> {
      String mobile = req.require("mobile", "请输入手机号");
      String code = req.require("code", "请输入验证码");
      if (!isMobile(mobile)) {
        throw ApiError.fail("手机号格式不正确");
      }
      checkSms(st, mobile, code);
      if (st.find("users", "mobile", mobile) != null) {
        throw ApiError.fail("该手机号已注册");
      }
      String invite = req.param("inviteCode");
      if (invite != null && !invite.isEmpty() && st.find("partners", "inviteCode", invite) == null) {
        throw ApiError.fail("请输入正确的邀请码");
      }
      JsonObject user = createUser(st, mobile);
      if (invite != null) {
        user.addProperty("inviteCode", invite);
      }
      return loggedIn(st, user, req);
    });

    s.route("POST", "userCenter/userThirdAccount/v1/binding", req -> {
      String third = req.require("thirdAccount", "缺少第三方账号");
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        user = st.find("users", "mobile", req.param("mobile"));
      }
      if (user == null) {
        throw ApiError.fail("用户不存在");
      }
      JsonObject other = st.find("users", "thirdAccount", third);
      if (other != null && other != user) {
        throw ApiError.fail("该微信已绑定其他账号");
      }
      user.addProperty("thirdAccount", third);
      user.addProperty("wxNickName", req.str("nickName", ""));
      return Catalog.userBean(st, user, null);
    });

    // ---- picture captcha: the app draws the text it gets ----
    s.route("GET", "userCenter/userAccount/v1/createCaptcha", req -> {
      String device = req.require("deviceId", "缺少设备号");
      StringBuilder code = new StringBuilder();
      for (int i = 0; i < 4; i++) {
        code.append(CAPTCHA_CHARS.charAt(RANDOM.nextInt(CAPTCHA_CHARS.length())));
      }
      st.delete("captchas", "deviceId", device);
      JsonObject c = new JsonObject();
      c.addProperty("deviceId", device);
      c.addProperty("code", code.toString());
      st.insert("captchas", c);
      MallServer.LOG.info("captcha for " + device + ": " + code);
      return code.toString();
    });
    s.route("GET", "userCenter/userAccount/v1/verifyCaptcha", req -> {
      JsonObject c = st.find("captchas", "deviceId", req.param("deviceId"));
      String code = req.param("code");
      return c != null && code != null && code.trim().equalsIgnoreCase(str(c, "code"));
    });

    // ---- passwords ----
    s.route("POST", "userCenter/userAccount/v1/user/forgetPassword", req -> {
      String mobile = req.require("mobile", "请输入手机号");
      JsonObject user = st.find("users", "mobile", mobile);
      if (user == null) {
        throw ApiError.fail("该用户未注册");
      }
      checkSms(st, mobile, req.require("code", "请输入验证码"));
      String plain = decryptPassword(req.require("password", "请输入密码"));
      if (plain == null || plain.isEmpty()) {
        throw ApiError.fail("密码格式不正确");
      }
      user.addProperty("password", plain);
      return MallServer.msg("设置成功");
    });
    s.route("POST", "userCenter/userAccount/v1/user/setPassword", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
      }
      String plain = decryptPassword(req.require("password", "请输入密码"));
      if (plain == null || plain.isEmpty()) {
        throw ApiError.fail("密码格式不正确");
      }
      user.addProperty("password", plain);
      if (req.param("nickName") != null) {
        user.addProperty("nickName", req.param("nickName"));
      }
      if (req.param("headImage") != null) {
        user.addProperty("headImage", req.param("headImage"));
      }
      return Catalog.userBean(st, user, req.token());
    });
    s.route("POST", "userCenter/userAccount/v1/changePassword", req -> {
      JsonObject user = req.user();
      String mobile = req.param("mobile");
      if (mobile != null && !mobile.equals(str(user, "mobile"))) {
        throw ApiError.fail("手机号与当前账号不一致");
      }
      String plain = decryptPassword(req.require("password", "请输入密码"));
      if (plain == null || plain.isEmpty()) {
        throw ApiError.fail("密码格式不正确");
      }
      user.addProperty("password", plain);
      return MallServer.msg("修改成功");
    });

    // ---- company profile after the first login ----
    s.route("POST", "userCenter/companyInfo/v1/primary/approve", req -> {
      JsonObject user = req.user();
      JsonObject c = company(st, user);
      String companyName = req.require("companyName", "请输入公司名称");
      // a licence application (CompanyApplyActivity, CompanyAttestationSubmitActivity) sends the licence and the
      // company's details instead of the account fields
      boolean licence = req.param("licenceImage") != null;
      if (licence) {
        req.require("licenceImage", "请上传营业执照");
      }
      JsonObject given = new JsonObject();
      for (String k : new String[] {"name", "userName", "occupationName"}) {
        if (!licence || req.param(k) != null) {
          given.addProperty(k, req.require(k, k.equals("name") ? "请输入姓名" : k.equals("userName") ? "请输入用户名" : "请输入职位"));
        }
      }
      c.addProperty("companyName", companyName);
      for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : given.entrySet()) {
        c.add(e.getKey(), e.getValue());
      }
      for (String k : new String[] {"province", "city", "area", "address", "email", "contactsMobile", "industryCategory",
          "employmentNumber", "licenceImage", "companyType"}) {
        if (req.param(k) != null) {
          c.addProperty(k, req.param(k));
        }
      }
      c.addProperty("auditFlag", 0);
      if (licence) {
        // a licence application puts the user under review (auditFlag 20) until it is decided
        user.addProperty("auditFlag", "20");
      }
      user.addProperty("companyName", companyName);
      user.addProperty("name", str(c, "name"));
      user.addProperty("userName", str(c, "userName"));
      user.addProperty("occupationName", str(c, "occupationName"));
      user.addProperty("companyCode", str(c, "companyCode"));
      user.addProperty("isNew", false);
      return Catalog.userBean(st, user, req.token());
    });
    s.route("POST", "userCenter/companyInfo/v1/message", req -> {
      JsonObject user = req.userByParamOrToken("userCode");
      if (user == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
      }
      JsonObject c = company(st, user);
      for (String k : new String[] {"companyName", "province", "city", "area", "address", "name", "userName",
          "occupationName", "email", "contactsMobile", "industryCategory", "employmentNumber"}) {
        String v = req.param(k);
        if (v != null) {
          c.addProperty(k, v);
        }
      }
      if (req.param("companyName") != null && !req.param("companyName").isEmpty()) {
        user.addProperty("companyName", req.param("companyName"));
      }
      user.addProperty("companyCode", str(c, "companyCode"));
      user.addProperty("isNew", false);
      return c;
    });
    // is the company name free (not held by another user's company)?
    s.route("POST", "userCenter/companyInfo/v1/company/verify", req -> {
      String name = req.require("companyName", "请输入公司名称");
      JsonObject me = req.userOrNull();
      for (JsonObject c : st.where("companies", "companyName", name)) {
        if (me == null || !str(me, "userCode").equals(str(c, "userCode"))) {
          throw ApiError.fail("该企业已被注册");
        }
      }
      // the basic certification form (CertifiedCompanyActivity) sends the account fields too: they are kept
      if (me != null && req.param("name") != null) {
        String[] keys = {"name", "userName", "occupationName"};
        String[] values = {req.require("name", "请输入姓名"), req.require("userName", "请输入用户名"),
            req.require("occupationName", "请输入职位")};
        JsonObject c = company(st, me);
        c.addProperty("companyName", name);
        for (int i = 0; i < keys.length; i++) {
          c.addProperty(keys[i], values[i]);
          me.addProperty(keys[i], values[i]);
        }
        me.addProperty("companyName", name);
        me.addProperty("companyCode", str(c, "companyCode"));
      }
      return true;
    });

    // ---- logout and account info ----
    s.route("POST", "userCenter/userAccount/v1/logout", req -> {
      String token = req.str("token", req.token());
      if (token == null || st.tokens.remove(token) == null) {
        throw new ApiError(ApiError.NOT_LOGGED_IN, "未登录");
      }
      return MallServer.msg("退出成功");
    });
    s.route("GET", "userCenter/userAccount/v1/accountCode/{id}", req -> {
      JsonObject user = st.find("users", "userCode", req.path("id"));
      if (user == null) {
        throw ApiError.fail("用户不存在");
      }
      return Catalog.userBean(st, user, null);
    });
  }

  /** The company record of a user (created empty on first use). */
  static JsonObject company(Store st, JsonObject user) {
    JsonObject c = st.find("companies", "userCode", str(user, "userCode"));
    if (c == null) {
      c = new JsonObject();
      c.addProperty("userCode", str(user, "userCode"));
      st.insert("companies", c);
      c.addProperty("companyCode", "C" + (20000 + Integer.parseInt(str(c, "id"))));
      c.addProperty("createTime", Catalog.now());
      c.addProperty("auditFlag", 0);
    }
    return c;
  }
}
