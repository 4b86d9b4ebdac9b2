/*
 * Returns the JVM system property for key, or null when it is not set.
 */
package unnamed;

/**
 * 读系统属性（ConfigLoader 用）
 */
public final class SystemPropertyReader {

    public static String getProperty(String key) {
        return System.getProperty(key);
    }
}
