// Stand-in for JVerification's JVerifyUIConfig (cn.jiguang.verifysdk.api), which no registry
// serves: how the sign-in page looks, built with JVerifyUIConfig.Builder. The stand-in never
// shows that page; the config only holds what was set.
package cn.jiguang.verifysdk.api;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
  private String authBGImgPath;
  private String navText;
  private String navReturnImgPath;
  private String logBtnText;
  private String logoImgPath;
  private String logBtnImgPath;
  private String uncheckedImgPath;
  private String checkedImgPath;
  private int navColor;
  private int navTextColor;
  private int logoWidth;
  private int logoHeight;
  private int numberColor;
  private int logBtnTextColor;
  private int logBtnHeight;
  private int sloganTextColor;
  private int logoOffsetY;
  private int numFieldOffsetY;
  private int sloganOffsetY;
  private int logBtnOffsetY;
  private int privacyOffsetY;
  private int sloganBottomOffsetY;
  private boolean logoHidden;
  private boolean navHidden;
  private boolean numberTextBold;
  private boolean privacyState;
  private boolean navTransparent;
  private boolean privacyCheckboxHidden;
  private Number numberSize;
  private String appPrivacyOneName;
  private String appPrivacyOneUrl;
  private int appPrivacyBaseColor;
  private int appPrivacyColor;
  private String[] privacyText;
  private boolean hintToastEnabled;
  private Toast hintToast;
  private final List<CustomView> customViews = new ArrayList<>();
  private final List<CustomView> navControlViews = new ArrayList<>();

  private JVerifyUIConfig() {
  }

  /** A view the app adds to the page, with its click callback. */
  private static class CustomView {
    final View view;
    final boolean finishFlag;
    final JVerifyUIClickCallback callback;

    CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
      this.view = view;
      this.finishFlag = finishFlag;
      this.callback = callback;
    }
  }

  public static class Builder {
    private final JVerifyUIConfig config = new JVerifyUIConfig();

    public Builder setAuthBGImgPath(String authBGImgPath) {
      config.authBGImgPath = authBGImgPath;
      return this;
    }

    public Builder setNavText(String navText) {
      config.navText = navText;
      return this;
    }

    public Builder setNavReturnImgPath(String navReturnImgPath) {
      config.navReturnImgPath = navReturnImgPath;
      return this;
    }

    public Builder setLogBtnText(String logBtnText) {
      config.logBtnText = logBtnText;
      return this;
    }

    public Builder setLogoImgPath(String logoImgPath) {
      config.logoImgPath = logoImgPath;
      return this;
    }

    public Builder setLogBtnImgPath(String logBtnImgPath) {
      config.logBtnImgPath = logBtnImgPath;
      return this;
    }

    public Builder setUncheckedImgPath(String uncheckedImgPath) {
      config.uncheckedImgPath = uncheckedImgPath;
      return this;
    }

    public Builder setCheckedImgPath(String checkedImgPath) {
      config.checkedImgPath = checkedImgPath;
      return this;
    }

    public Builder setNavColor(int navColor) {
      config.navColor = navColor;
      return this;
    }

    public Builder setNavTextColor(int navTextColor) {
      config.navTextColor = navTextColor;
      return this;
    }

    public Builder setLogoWidth(int logoWidth) {
      config.logoWidth = logoWidth;
      return this;
    }

    public Builder setLogoHeight(int logoHeight) {
      config.logoHeight = logoHeight;
      return this;
    }

    public Builder setNumberColor(int numberColor) {
      config.numberColor = numberColor;
      return this;
    }

    public Builder setLogBtnTextColor(int logBtnTextColor) {
      config.logBtnTextColor = logBtnTextColor;
      return this;
    }

    public Builder setLogBtnHeight(int logBtnHeight) {
      config.logBtnHeight = logBtnHeight;
      return this;
    }

    public Builder setSloganTextColor(int sloganTextColor) {
      config.sloganTextColor = sloganTextColor;
      return this;
    }

    public Builder setLogoOffsetY(int logoOffsetY) {
      config.logoOffsetY = logoOffsetY;
      return this;
    }

    public Builder setNumFieldOffsetY(int numFieldOffsetY) {
      config.numFieldOffsetY = numFieldOffsetY;
      return this;
    }

    public Builder setSloganOffsetY(int sloganOffsetY) {
      config.sloganOffsetY = sloganOffsetY;
      return this;
    }

    public Builder setLogBtnOffsetY(int logBtnOffsetY) {
      config.logBtnOffsetY = logBtnOffsetY;
      return this;
    }

    public Builder setPrivacyOffsetY(int privacyOffsetY) {
      config.privacyOffsetY = privacyOffsetY;
      return this;
    }

    public Builder setSloganBottomOffsetY(int sloganBottomOffsetY) {
      config.sloganBottomOffsetY = sloganBottomOffsetY;
      return this;
    }

    public Builder setLogoHidden(boolean logoHidden) {
      config.logoHidden = logoHidden;
      return this;
    }

    public Builder setNavHidden(boolean navHidden) {
      config.navHidden = navHidden;
      return this;
    }

    public Builder setNumberTextBold(boolean numberTextBold) {
      config.numberTextBold = numberTextBold;
      return this;
    }

    public Builder setPrivacyState(boolean privacyState) {
      config.privacyState = privacyState;
      return this;
    }

    public Builder setNavTransparent(boolean navTransparent) {
      config.navTransparent = navTransparent;
      return this;
    }

    public Builder setPrivacyCheckboxHidden(boolean privacyCheckboxHidden) {
      config.privacyCheckboxHidden = privacyCheckboxHidden;
      return this;
    }

    public Builder setNumberSize(Number numberSize) {
      config.numberSize = numberSize;
      return this;
    }

    public Builder setAppPrivacyOne(String name, String url) {
      config.appPrivacyOneName = name;
      config.appPrivacyOneUrl = url;
      return this;
    }

    public Builder setAppPrivacyColor(int baseColor, int privacyColor) {
      config.appPrivacyBaseColor = baseColor;
      config.appPrivacyColor = privacyColor;
      return this;
    }

    public Builder setPrivacyText(String prefix, String separator1, String separator2, String suffix) {
      config.privacyText = new String[] {prefix, separator1, separator2, suffix};
      return this;
    }

    /**
     * The toast is only stored here; the real SDK shows it when sign-in is tapped with the privacy
     * box unchecked.
     */
    public Builder enableHintToast(boolean enable, Toast toast) {
      config.hintToastEnabled = enable;
      config.hintToast = toast;
      return this;
    }

    /**
     * The callback is never called here, since no page shows the view; the real SDK calls it when
     * the view is clicked.
     */
    public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
      config.customViews.add(new CustomView(view, finishFlag, callback));
      return this;
    }

    public Builder addNavControlView(View view, JVerifyUIClickCallback callback) {
      config.navControlViews.add(new CustomView(view, false, callback));
      return this;
    }

    public JVerifyUIConfig build() {
      return config;
    }
  }
}
