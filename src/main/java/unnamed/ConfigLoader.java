package unnamed;

import java.io.File;

/**
 * Static lookup of configuration values, with a per-key file as fallback.
 */
public final class ConfigLoader {

    /**
     * Reads the value for the key, falling back to the .SystemConfig file when it is empty.
     */
    public static String getConfigValue(String key) {
        String value = "";
        try {
            value = SystemPropertyReader.getProperty(key);
        } catch (Throwable e) {

        }
        if (com.alipay.sdk.m.z.a.a(value)) {
            final String filePath = ".SystemConfig" + File.separator + key;
            value = PathResolver.resolve(filePath);
        }
        return value;
    }
}
