// Stand-in for the mall's server: an error answer (envelope code other than "000000" and a message).
package mallserver;

public class ApiError extends RuntimeException {

  /** A request the server refuses (bad or missing field, unknown item, wrong password...). */
  public static final String FAIL = "100001";
  /** No token, or a token the server did not issue. */
  public static final String NOT_LOGGED_IN = "100002";

  public final String code;
  public final Object data;

  public ApiError(String code, String msg) {
    this(code, msg, null);
  }

  public ApiError(String code, String msg, Object data) {
    super(msg);
    this.code = code;
    this.data = data;
  }

  /** A FAIL error with this message. */
  public static ApiError fail(String msg) {
    return new ApiError(FAIL, msg);
  }
}
