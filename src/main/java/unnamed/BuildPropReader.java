/*
 * Loads the system build.prop file from the root directory into a Properties table once, through
 * getInstance, and answers key presence and value lookups against that table.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    public static BuildPropReader instance;

    public final Properties properties = new Properties();

    public BuildPropReader() throws IOException {
        File buildProp = new File(Environment.getRootDirectory(), "build.prop");
        properties.load(new FileInputStream(buildProp));
    }

    public static BuildPropReader getInstance() throws IOException {
        if (instance == null) {
            // If the constructor throws, instance stays null, so the next getInstance call tries
            // the load again.
            instance = new BuildPropReader();
        }
        return instance;
    }

    public boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
