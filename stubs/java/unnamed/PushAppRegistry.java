// Stand-in for the vivo push SDK's registry of apps using the push service, which no registry
// serves. No vivo push service runs here, so no app is registered and log reporting is off.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PushAppRegistry {
  private static final PushAppRegistry INSTANCE = new PushAppRegistry();

  private final List<String> packageNames = new ArrayList<>();
  private boolean logReportEnabled;

  public static PushAppRegistry getInstance() {
    return INSTANCE;
  }

  public List<String> getPackageNames() {
    return packageNames;
  }

  public boolean isLogReportEnabled() {
    return logReportEnabled;
  }
}
