// Stand-in for the vivo push SDK's log interface, which no registry serves: the logging calls that
// the SDK's log controller (unnamed.PushLogger) implements.
package unnamed;

import android.content.Context;

public interface PushLog {
  int debug(String tag, String msg);

  void sendDebugLog(Context context, String msg);

  int error(String tag, String msg);

  void sendErrorLog(Context context, String error);

  int errorWithThrowable(String tag, String msg, Throwable t);

  int errorStackTrace(String tag, Throwable t);

  int info(String tag, String msg);

  void sendInfoLog(Context context, String info);

  int verbose(String tag, String msg);

  int infoWithThrowable(String tag, String msg, Throwable t);

  int warn(String tag, String msg);

  String stackTraceOf(Throwable t);
}
