/*
 * Stateless static helpers: defaults for empty strings, price formatting, string storage of
 * objects, input checks against precompiled patterns, network and installed-app queries, and small
 * string edits such as masking and joining. Several methods only forward to another one under a
 * second name, so a change in the target changes every alias. The only shared members are the
 * patterns and the comparator, all constants.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串、校验与应用信息工具
 */
public final class AppUtils {

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9: "13812345678" matches,
     * "12812345678" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 登录密码：6-20 位，不含空白字符 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,20}$");
    /**
     * Used by isValidNickname.
     */
    private static final Pattern SMS_CODE = Pattern.compile("^\\d{4,6}$");

    private AppUtils() {
    }

    /** v 为 null 或空串时返回 def */
    public static String firstNonEmpty(String v, String def) {
        return TextUtils.isEmpty(v) ? def : v;
    }

    public static String firstNonEmpty(Object v, String def) {
        // Non-null values go through String.valueOf, so the number 0 gives "0", not def.
        return v == null ? def : firstNonEmpty(String.valueOf(v), def);
    }

    public static String getFirstNotEmpty(String v, String def) {
        return firstNonEmpty(v, def);
    }

    public static String orDefault(String v, String def) {
        return firstNonEmpty(v, def);
    }

    public static String valueOrDefault(String v, String def) {
        return firstNonEmpty(v, def);
    }

    public static String valueOrDefault(Object v, String def) {
        return firstNonEmpty(v, def);
    }

    /** 去掉小数末尾的 0："10.00"→"10"，"9.50"→"9.5" */
    public static String trimTrailingZeros(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        try {
            // trim applies to parsing only; on a parse failure the untouched input is returned.
            // toPlainString avoids exponent form: "10.00" strips to 1E+1 and prints as "10".
            BigDecimal d = new BigDecimal(s.trim()).stripTrailingZeros();
            // Any zero, such as "0.00" or "-0", is returned as plain "0".
            return d.signum() == 0 ? "0" : d.toPlainString();
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String trimTrailingZeros(Object v) {
        // null stays null rather than becoming the string "null".
        return v == null ? null : trimTrailingZeros(String.valueOf(v));
    }

    public static String formatPrice(String s) {
        return trimTrailingZeros(s);
    }

    public static String formatPrice(Object v) {
        return trimTrailingZeros(v);
    }

    /** Java 序列化后 Base64，存入 SharedPreferences */
    public static String serialize(Object obj) {
        if (obj == null) {
            return "";
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The object must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException, and the result is "".
            oos.writeObject(obj);
            oos.close();
            // NO_WRAP keeps the output on one line, and deserialize decodes with the same flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** serialize 的逆操作，失败返回 null */
    public static Object deserialize(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(str, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isMobileNumber(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public static boolean isMobile(String s) {
        return isMobileNumber(s);
    }

    public static boolean isPhone(String s) {
        return isMobileNumber(s);
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    public static boolean isValidPassword(String s) {
        return s != null && PASSWORD.matcher(s).matches();
    }

    /** 短信验证码：4-6 位数字 */
    public static boolean isValidNickname(String s) {
        return s != null && SMS_CODE.matcher(s).matches();
    }

    public static boolean isDigitsOnly(String s) {
        // TextUtils.isDigitsOnly returns true for "", so the emptiness check is what makes ""
        // false.
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static boolean isNumeric(String s) {
        return isDigitsOnly(s);
    }

    public static boolean isChineseChar(char c) {
        // Checks the Unicode script, so '自' gives true, while 'a' or a full-width comma gives
        // false.
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    private static boolean isInstalled(Context context, String pkg) {
        try {
            // Existence check only: the returned info is not used, and a missing package throws
            // NameNotFoundException.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isQQInstalled(Context context) {
        return isQqInstalled(context);
    }

    /** 按类的简单名判断本应用的服务是否在运行 */
    public static boolean isServiceRunning(Context context, String simpleClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every entry the system returns.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String name = info.service.getClassName();
            // "Foo" matches "com.app.Foo" but not "com.app.BarFoo", because a dot is required
            // before the simple name.
            if (name.equals(simpleClassName) || name.endsWith("." + simpleClassName)) {
                return true;
            }
        }
        return false;
    }

    /** 本应用的 PackageInfo */
    public static PackageInfo getPackageInfo2(Context context) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException rather than returning null.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /** 只保留数字，用于比较版本号 */
    public static String getDigits(String s) {
        if (s == null) {
            return "";
        }
        // "v2.10.3" gives "2103".
        return s.replaceAll("\\D", "");
    }

    /** 第一个已安装的应用市场包名，没有返回 null */
    public static String findCommonMarketApp(Context context, List<String> pkgs) {
        if (pkgs == null) {
            return null;
        }
        // List order is the priority: the first installed package wins.
        for (String pkg : pkgs) {
            if (isInstalled(context, pkg)) {
                return pkg;
            }
        }
        return null;
    }

    /** 元素相同（不计顺序） */
    public static boolean containsSameElements(List<String> a, List<String> b) {
        if (a == null || b == null) {
            // Both null gives true; exactly one null gives false.
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        // Sorted copies leave the callers' lists untouched. Duplicates count, so ["a","a","b"] and
        // ["a","b","b"] differ.
        List<String> x = new ArrayList<>(a);
        List<String> y = new ArrayList<>(b);
        Collections.sort(x, NULL_SAFE);
        Collections.sort(y, NULL_SAFE);
        return x.equals(y);
    }

    /**
     * Nulls sort first; String.compareTo alone would throw on a null element. Declared after its
     * use, but as a static field it is set when the class loads.
     */
    private static final java.util.Comparator<String> NULL_SAFE = new java.util.Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            if (o1 == null) {
                return o2 == null ? 0 : -1;
            }
            return o2 == null ? 1 : o1.compareTo(o2);
        }
    };

    /** 小数点的位置，没有返回 -1 */
    public static int getDecimalStart(String s) {
        return s == null ? -1 : s.indexOf('.');
    }

    /** 第二个小数点的位置，没有返回 -1 */
    public static int getSecondDotIndex(String s) {
        int first = getDecimalStart(s);
        // "1.2.3" gives 1 and then 3; null or no first dot gives -1 without searching further.
        return first < 0 ? -1 : s.indexOf('.', first + 1);
    }

    /** 末尾 n 个字符 */
    public static String getTail(String s, int n) {
        if (s == null) {
            return "";
        }
        // "abcdef" with n 3 gives "def"; n at or above the length returns the whole string.
        return s.length() <= n ? s : s.substring(s.length() - n);
    }

    /** 首字符替换为 * */
    public static String maskFirstChar(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // "abc" becomes "*bc"; null and "" are returned as they are.
        return "*" + s.substring(1);
    }

    /** 保留前 keepStart 位和后 keepEnd 位，中间每位替换为 mask，如 138******78 */
    public static String replaceMiddle(String s, int keepStart, int keepEnd, String mask) {
        // Too short to hide anything, so returned unchanged.
        if (s == null || s.length() <= keepStart + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        // Appends mask once per hidden character: "13812345678" with 3, 2 and "*" hides positions
        // 3 to 8, six characters, giving "138******78". A longer mask makes the result longer.
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            sb.append(mask);
        }
        sb.append(s.substring(s.length() - keepEnd));
        return sb.toString();
    }

    public static String join(List<String> list, String sep) {
        if (list == null) {
            return "";
        }
        // A null list gives "", as an empty list does.
        return TextUtils.join(sep, list);
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /** 读取 assets 下的文本文件，失败返回空串 */
    public static String readAssetText(Context context, String assetName) {
        try {
            InputStream in = context.getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Bytes are collected first and decoded once as UTF-8, so multi-byte characters split
            // across 4096-byte reads stay intact. Any IOException gives "".
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
