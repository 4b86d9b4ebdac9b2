// Stand-in for JPush's JPushMessage (cn.jpush.android.api), which no registry serves: the result
// of an alias, tag or mobile-number operation. The plain push stand-in never sends one.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Nothing sets these fields in this stub, so every getter gives null, 0 or false.
 */
public class JPushMessage {
  private String alias;
  private Set<String> tags;
  private String checkTag;
  private boolean tagCheckStateResult;
  private int errorCode;
  private int sequence;
  private String mobileNumber;

  public String getAlias() {
    return alias;
  }

  public Set<String> getTags() {
    return tags;
  }

  public String getCheckTag() {
    return checkTag;
  }

  public boolean getTagCheckStateResult() {
    return tagCheckStateResult;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public int getSequence() {
    return sequence;
  }

  public String getMobileNumber() {
    return mobileNumber;
  }

  @Override
  public String toString() {
    return "JPushMessage{alias='" + alias + "', tags=" + tags + ", checkTag='" + checkTag
        + "', errorCode=" + errorCode + ", tagCheckStateResult=" + tagCheckStateResult
        + ", sequence=" + sequence + ", mobileNumber='" + mobileNumber + "'}";
  }
}
