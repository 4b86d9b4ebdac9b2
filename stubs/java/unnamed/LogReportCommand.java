// Stand-in for the vivo push SDK's log report command, which no registry serves: one log line with
// its level, sent to the push service.
package unnamed;

public class LogReportCommand {
  public String content;
  public int level;
  public boolean fromPushService;

  public void setContent(String content) {
    this.content = content;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setFromPushService(boolean fromPushService) {
    this.fromPushService = fromPushService;
  }
}
