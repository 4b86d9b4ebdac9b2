// Stand-in for the mall's server: one parsed request (path parameters, query, JSON / form / multipart body, token).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

  /** One part of a multipart body. */
  public static final class Part {
    public final String name;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    Part(String name, String filename, String contentType, byte[] bytes) {
      this.name = name;
      this.filename = filename;
      this.contentType = contentType;
      this.bytes = bytes;
    }

    public boolean isFile() {
      return filename != null;
    }

    public String text() {
      return new String(bytes, StandardCharsets.UTF_8);
    }
  }

  public final MallServer server;
  public final String method;
  /** Path relative to /mobile/. */
  public final String path;
  public final Map<String, String> pathParams;
  public final Map<String, String> query = new LinkedHashMap<>();
  public final Map<String, String> form = new LinkedHashMap<>();
  public final List<Part> parts = new ArrayList<>();
  public final Headers headers;
  public final byte[] body;
  private JsonElement json;

  Request(MallServer server, String method, String path, Map<String, String> pathParams, String rawQuery,
      Headers headers, byte[] body) {
    this.server = server;
    this.method = method;
    this.path = path;
    this.pathParams = pathParams;
    this.headers = headers;
    this.body = body;
    parseUrlEncoded(rawQuery, query);
    String type = headers.getFirst("Content-Type");
    type = type == null ? "" : type.toLowerCase();
    if (type.startsWith("multipart/")) {
      parseMultipart(headers.getFirst("Content-Type"));
    } else if (body.length > 0) {
      String text = new String(body, StandardCharsets.UTF_8).trim();
      if (text.startsWith("{") || text.startsWith("[")) {
        try {
          json = JsonParser.parseString(text);
        } catch (RuntimeException e) {
          throw ApiError.fail("请求体不是合法的JSON");
        }
      } else if (type.contains("x-www-form-urlencoded") || text.contains("=")) {
        parseUrlEncoded(text, form);
      } else if (!text.isEmpty()) {
        json = JsonParser.parseString("\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
      }
    }
  }

  // ---- parameters ----

  /** A path parameter ({name} in the route). */
  public String path(String name) {
    return pathParams.get(name);
  }

  /** The JSON body as an object (an empty one when the body is not an object). */
  public JsonObject json() {
    return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
  }

  /** The JSON body as sent (object, array, primitive), or null. */
  public JsonElement jsonBody() {
    return json;
  }

  /** The JSON body as an array (an empty one when the body is not an array). */
  public JsonArray jsonArray() {
    return json != null && json.isJsonArray() ? json.getAsJsonArray() : new JsonArray();
  }

  /** A named value from the path, query, form, multipart text fields or the JSON body's top level; null if absent. */
  public String param(String name) {
    if (pathParams.containsKey(name)) {
      return pathParams.get(name);
    }
    if (query.containsKey(name)) {
      return query.get(name);
    }
    if (form.containsKey(name)) {
      return form.get(name);
    }
    for (Part p : parts) {
      if (!p.isFile() && name.equals(p.name)) {
        return p.text();
      }
    }
    JsonElement e = json().get(name);
    if (e == null || e.isJsonNull()) {
      return null;
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  /** A named JSON value from the body's top level (arrays, objects), or null. */
  public JsonElement jsonParam(String name) {
    JsonElement e = json().get(name);
    if (e != null && !e.isJsonNull()) {
      return e;
    }
    String s = param(name);
    if (s == null) {
      return null;
    }
    try {
      return JsonParser.parseString(s);
    } catch (RuntimeException ex) {
      return new com.google.gson.JsonPrimitive(s);
    }
  }

  /** Like param, with a default for absent or empty values. */
  public String str(String name, String def) {
    String v = param(name);
    return v == null || v.isEmpty() ? def : v;
  }

  /** A value that must be present and non-empty: otherwise the answer is an error with this message. */
  public String require(String name, String msgIfMissing) {
    String v = param(name);
    if (v == null || v.trim().isEmpty()) {
      throw ApiError.fail(msgIfMissing);
    }
    return v.trim();
  }

  public int intParam(String name, int def) {
    String v = param(name);
    if (v == null || v.trim().isEmpty()) {
      return def;
    }
    try {
      return (int) Double.parseDouble(v.trim());
    } catch (NumberFormatException e) {
      throw ApiError.fail("参数" + name + "不是数字: " + v);
    }
  }

  /** A number, or null when absent or empty. */
  public Double doubleParam(String name) {
    String v = param(name);
    if (v == null || v.trim().isEmpty()) {
      return null;
    }
    try {
      return Double.parseDouble(v.trim());
    } catch (NumberFormatException e) {
      throw ApiError.fail("参数" + name + "不是数字: " + v);
    }
  }

  /** A list of strings sent as a JSON array, a comma-separated string, or a single value; empty if absent. */
  public List<String> list(String name) {
    List<String> out = new ArrayList<>();
    JsonElement e = json().get(name);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        if (!x.isJsonNull()) {
          out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
      }
      return out;
    }
    String v = param(name);
    if (v != null) {
      String s = v.trim();
      if (s.startsWith("[")) {
        for (JsonElement x : JsonParser.parseString(s).getAsJsonArray()) {
          out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
      } else {
        for (String t : s.split(",")) {
          if (!t.trim().isEmpty()) {
            out.add(t.trim());
          }
        }
      }
    }
    return out;
  }

  /** The uploaded files of a multipart body. */
  public List<Part> files() {
    List<Part> out = new ArrayList<>();
    for (Part p : parts) {
      if (p.isFile()) {
        out.add(p);
      }
    }
    return out;
  }

  // ---- user ----

  /** The "token" header, or null / empty. */
  public String token() {
    String t = headers.getFirst("token");
    if (t == null || t.isEmpty()) {
      t = param("token");
    }
    return t;
  }

  /** The user the token belongs to, or null (guest). */
  public JsonObject userOrNull() {
    return server.store().userByToken(token());
  }

  /** The user the token belongs to; answers NOT_LOGGED_IN otherwise. */
  public JsonObject user() {
    JsonObject u = userOrNull();
    if (u == null) {
      throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
    }
    return u;
  }

  /** The token's user; without a token, the user a userCode parameter names; null for "guest" or none. */
  public JsonObject userByParamOrToken(String paramName) {
    JsonObject u = userOrNull();
    if (u != null) {
      return u;
    }
    String code = param(paramName);
    if (code != null && !code.isEmpty() && !"guest".equals(code)) {
      return server.store().find("users", "userCode", code);
    }
    return null;
  }

  // ---- parsing ----

  static String decode(String s) {
    try {
      return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
      return s;
    }
  }

  private static void parseUrlEncoded(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      if (pair.isEmpty()) {
        continue;
      }
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      try {
        into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        into.put(k, v);
      }
    }
  }

  private void parseMultipart(String contentType) {
    String boundary = null;
    for (String p : contentType.split(";")) {
      p = p.trim();
      if (p.toLowerCase().startsWith("boundary=")) {
        boundary = p.substring(9);
        if (boundary.startsWith("\"")) {
          boundary = boundary.substring(1, boundary.length() - 1);
        }
      }
    }
    if (boundary == null) {
      throw ApiError.fail("multipart without boundary");
    }
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
        break;
      }
      start += 2; // CRLF
      int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      if (headerEnd < 0) {
        break;
      }
      String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
      int next = indexOf(body, delim, headerEnd + 4);
      if (next < 0) {
        break;
      }
      int end = next - 2; // CRLF before the delimiter
      byte[] content = new byte[Math.max(0, end - (headerEnd + 4))];
      System.arraycopy(body, headerEnd + 4, content, 0, content.length);
      String name = null;
      String filename = null;
      String ctype = null;
      for (String line : head.split("\r\n")) {
        String lower = line.toLowerCase();
        if (lower.startsWith("content-disposition:")) {
          name = headerAttr(line, "name");
          filename = headerAttr(line, "filename");
        } else if (lower.startsWith("content-type:")) {
          ctype = line.substring(13).trim();
        }
      }
      parts.add(new Part(name, filename, ctype, content));
      pos = next;
    }
  }

  private static String headerAttr(String line, String attr) {
    for (String seg : line.split(";")) {
      seg = seg.trim();
      if (seg.startsWith(attr + "=")) {
        String v = seg.substring(attr.length() + 1);
        if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
          v = v.substring(1, v.length() - 1);
        }
        return v;
      }
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
