// Stand-in for the vivo push SDK's debug-log switch, which no registry serves. The switch is the
// log level of the "VivoPush" tag (adb shell setprop log.tag.VivoPush DEBUG turns it on).
package unnamed;

import android.util.Log;

public final class LogSwitch {
  public static boolean isEnabled() {
    return Log.isLoggable("VivoPush", Log.DEBUG);
  }
}
