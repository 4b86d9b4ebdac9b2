// Stand-in for the vivo push SDK's sender of log reports to the push service, which no registry
// serves. There is no push service to receive them, so the report only goes to the log.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class LogReportSender {
  public static void send(Context context, LogReportCommand command, String pkgName) {
    Log.d("VivoPush.LogReport", pkgName + " [" + command.level + "] " + command.content);
  }
}
