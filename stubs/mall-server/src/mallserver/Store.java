// Stand-in for the mall's server: its in-memory state, seeded from data.json (tables of JSON records, tokens, SMS codes, files).
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public final class Store {

  /** Each top-level array of data.json is a table; tables new areas need are created on first use. */
  private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
  /** Each top-level object of data.json (e.g. "appVersion"), by name. */
  private final Map<String, JsonObject> objects = new LinkedHashMap<>();
  private final Map<String, Long> counters = new LinkedHashMap<>();
  /** token -> userCode. */
  public final Map<String, String> tokens = new LinkedHashMap<>();
  /** mobile -> the last SMS code sent. */
  public final Map<String, String> smsCodes = new LinkedHashMap<>();
  /** name -> stored file (uploads and other files the server serves under files/). */
  public final Map<String, MallServer.Raw> files = new LinkedHashMap<>();
  /** Set by the server once it is bound. */
  public volatile String baseUrl = "";
  private final SecureRandom random = new SecureRandom();

  /** data.json: system property mall.data, else stubs/mall-server/data.json under the working folder or a parent. */
  public static File defaultDataFile() {
    String p = System.getProperty("mall.data");
    if (p != null && !p.isEmpty()) {
      return new File(p);
    }
    File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
    while (dir != null) {
      File f = new File(dir, "stubs/mall-server/data.json");
      if (f.isFile()) {
        return f;
      }
      f = new File(dir, "data.json");
      if (f.isFile() && new File(dir, "src/mallserver").isDirectory()) {
        return f;
      }
      dir = dir.getParentFile();
    }
    throw new IllegalStateException("stubs/mall-server/data.json not found from " + System.getProperty("user.dir")
        + " (set -Dmall.data=...)");
  }

  static Store load(File dataFile) {
    Store s = new Store();
    s.fill(dataFile);
    return s;
  }

  private File dataFile;

  /** Back to the seed: every table, token, SMS code and stored file is replaced by a fresh read of data.json. */
  void reload() {
    tables.clear();
    objects.clear();
    counters.clear();
    tokens.clear();
    smsCodes.clear();
    files.clear();
    fill(dataFile);
    prepare(baseUrl);
  }

  private void fill(File dataFile) {
    this.dataFile = dataFile;
    Store s = this;
    JsonObject root;
    try {
      root = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
          .getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException("cannot read " + dataFile, e);
    }
    for (Map.Entry<String, JsonElement> e : root.entrySet()) {
      if (e.getValue().isJsonArray()) {
        List<JsonObject> rows = s.table(e.getKey());
        for (JsonElement x : e.getValue().getAsJsonArray()) {
          rows.add(x.getAsJsonObject());
        }
      } else if (e.getValue().isJsonObject()) {
        s.objects.put(e.getKey(), e.getValue().getAsJsonObject());
      }
    }
  }

  // ---- tables ----

  /** The rows of a table (created empty on first use). The list is live: add / remove change the state. */
  public List<JsonObject> table(String name) {
    List<JsonObject> t = tables.get(name);
    if (t == null) {
      t = new ArrayList<>();
      tables.put(name, t);
    }
    return t;
  }

  /** A top-level object of data.json (created empty on first use). */
  public JsonObject object(String name) {
    JsonObject o = objects.get(name);
    if (o == null) {
      o = new JsonObject();
      objects.put(name, o);
    }
    return o;
  }

  /** The first row whose field equals value (compared as strings), or null. */
  public JsonObject find(String table, String field, String value) {
    if (value == null) {
      return null;
    }
    for (JsonObject o : table(table)) {
      if (value.equals(str(o, field))) {
        return o;
      }
    }
    return null;
  }

  /** Like find, answering an error with this message when there is none. */
  public JsonObject require(String table, String field, String value, String msgIfMissing) {
    JsonObject o = find(table, field, value);
    if (o == null) {
      throw ApiError.fail(msgIfMissing);
    }
    return o;
  }

  /** All rows whose field equals value (as strings). */
  public List<JsonObject> where(String table, String field, String value) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : table(table)) {
      if (value != null && value.equals(str(o, field))) {
        out.add(o);
      }
    }
    return out;
  }

  public List<JsonObject> filter(String table, Predicate<JsonObject> p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : table(table)) {
      if (p.test(o)) {
        out.add(o);
      }
    }
    return out;
  }

  /** A new id for a table: one above the largest numeric "id" seen (seeded rows included). */
  public synchronized String nextId(String table) {
    long max = counters.containsKey(table) ? counters.get(table) : 0;
    for (JsonObject o : table(table)) {
      try {
        max = Math.max(max, Long.parseLong(str(o, "id")));
      } catch (NumberFormatException | NullPointerException e) {
        // ids that are not numbers don't count
      }
    }
    counters.put(table, max + 1);
    return String.valueOf(max + 1);
  }

  /** Adds a row, giving it an "id" when it has none; returns it. */
  public JsonObject insert(String table, JsonObject row) {
    if (!row.has("id") || row.get("id").isJsonNull()) {
      row.addProperty("id", nextId(table));
    }
    table(table).add(row);
    return row;
  }

  public boolean delete(String table, String field, String value) {
    return table(table).removeIf(o -> value != null && value.equals(str(o, field)));
  }

  // ---- users, tokens, SMS ----

  /** The user a token was issued to, or null. */
  public JsonObject userByToken(String token) {
    if (token == null || token.isEmpty()) {
      return null;
    }
    String code = tokens.get(token);
    return code == null ? null : find("users", "userCode", code);
  }

  /** Issues a new token for the user (kept until logout). */
  public String issueToken(JsonObject user) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, str(user, "userCode"));
    return token;
  }

  /** "Sends" an SMS code: keeps it for the mobile and prints it to the log. */
  public String sendSms(String mobile, String purpose) {
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(mobile, code);
    MallServer.LOG.info("SMS to " + mobile + " (" + purpose + "): code " + code);
    System.out.println("[mall server] SMS to " + mobile + ": " + code);
    return code;
  }

  /** True when code is the last one sent to mobile. */
  public boolean smsCodeMatches(String mobile, String code) {
    return mobile != null && code != null && code.equals(smsCodes.get(mobile));
  }

  // ---- files ----

  /** Stores bytes under a fresh name and answers the URL the server serves them at. */
  public String putFile(String originalName, byte[] bytes, String contentType) {
    String ext = "";
    if (originalName != null && originalName.lastIndexOf('.') >= 0) {
      ext = originalName.substring(originalName.lastIndexOf('.'));
    }
    String name = UUID.randomUUID().toString().replace("-", "") + ext;
    return putFileNamed(name, bytes, contentType);
  }

  public String putFileNamed(String name, byte[] bytes, String contentType) {
    files.put(name, new MallServer.Raw(bytes, contentType == null ? "application/octet-stream" : contentType));
    return baseUrl + "files/" + name;
  }

  // ---- after binding ----

  /**
   * Runs once the server knows its address: "files/..." paths of the seed become URLs of this server (with a small
   * generated picture behind each image path and a generated package behind each version's APK), and products get
   * their createTime from createdDaysAgo.
   */
  void prepare(String base) {
    this.baseUrl = base;
    for (List<JsonObject> rows : tables.values()) {
      for (JsonObject o : rows) {
        resolveFiles(o);
      }
    }
    for (JsonObject o : objects.values()) {
      resolveFiles(o);
    }
    long now = System.currentTimeMillis();
    java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    for (JsonObject p : table("products")) {
      if (p.has("createdDaysAgo") && !p.has("createTime")) {
        long t = now - (long) (num(p, "createdDaysAgo", 0) * 86400000L) - 3600000L;
        p.addProperty("createTime", f.format(new java.util.Date(t)));
        p.addProperty("createTimestamp", t);
      }
    }
    for (JsonObject v : table("appVersions")) {
      String apk = str(v, "apk");
      if (apk != null && !v.has("downloadUrl")) {
        v.addProperty("downloadUrl", putFileNamed(apk, Files2.apk(str(v, "version")),
            "application/vnd.android.package-archive"));
      }
    }
  }

  private void resolveFiles(JsonElement e) {
    if (e.isJsonObject()) {
      JsonObject o = e.getAsJsonObject();
      for (Map.Entry<String, JsonElement> en : o.entrySet()) {
        JsonElement v = en.getValue();
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
          String r = resolve(v.getAsString());
          if (r != null) {
            en.setValue(new com.google.gson.JsonPrimitive(r));
          }
        } else {
          resolveFiles(v);
        }
      }
    } else if (e.isJsonArray()) {
      JsonArray a = e.getAsJsonArray();
      for (int i = 0; i < a.size(); i++) {
        JsonElement v = a.get(i);
        if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
          String r = resolve(v.getAsString());
          if (r != null) {
            a.set(i, new com.google.gson.JsonPrimitive(r));
          }
        } else {
          resolveFiles(v);
        }
      }
    }
  }

  /** "files/x/y.png" -> URL of a generated picture; other strings -> null (unchanged). */
  private String resolve(String v) {
    if (!v.startsWith("files/")) {
      return null;
    }
    String name = v.substring("files/".length());
    if (!files.containsKey(name) && name.endsWith(".png")) {
      files.put(name, new MallServer.Raw(Files2.png(name), "image/png"));
    }
    return baseUrl + v;
  }

  // ---- record helpers ----

  /** A field as a string, or null. */
  public static String str(JsonObject o, String field) {
    JsonElement e = o == null ? null : o.get(field);
    if (e == null || e.isJsonNull()) {
      return null;
    }
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  public static double num(JsonObject o, String field, double def) {
    String s = str(o, field);
    if (s == null || s.isEmpty()) {
      return def;
    }
    try {
      return Double.parseDouble(s);
    } catch (NumberFormatException e) {
      return def;
    }
  }

  public static int integer(JsonObject o, String field, int def) {
    return (int) num(o, field, def);
  }

  public static JsonArray arr(JsonObject o, String field) {
    JsonElement e = o == null ? null : o.get(field);
    return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
  }

  /** A deep copy, to answer with a record changed for one reply without touching the state. */
  public static JsonObject copy(JsonObject o) {
    return o.deepCopy();
  }
}
