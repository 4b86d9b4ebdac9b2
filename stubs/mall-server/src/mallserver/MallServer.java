// Stand-in for the mall's server (the real one can't be had): plain HTTP on 127.0.0.1, in-memory state seeded from data.json.
package mallserver;

/*
 * How to add routes
 * -----------------
 * Write one class per area in package mallserver whose name ends in "Api" (e.g. OrderApi), with a public static method
 * `register(MallServer s)`: the server finds it by itself at start (after the classes named in AREAS, the others in
 * name order), so nothing else needs to change. Inside, register each endpoint with
 *
 *   s.route("GET", "orderCenter/onlineOrder/appQueryList", req -> { ... return data; });
 *   s.route("POST", "userCenter/userAddress/v1/deleteAddress/{id}", req -> { String id = req.path("id"); ... });
 *
 * The path is the MallApi path (relative to .../mobile/); "{name}" segments are path parameters. A handler gets a
 * Request (path / query / JSON body / form / multipart fields, the token's user) and returns the envelope's `data`
 * (any object Gson can write, a JsonElement, or null); it answers an error by throwing ApiError(code, msg), and
 * `req.user()` throws the "not logged in" error for a missing or unknown token. Return `new Msg("保存成功", data)`
 * (or `msg("...")`) for a success with a message of its own, a Raw to answer with plain bytes (files). All handlers
 * run one at a time under the server's lock, so the state needs no locking.
 * The state is `s.store()` (tables of JsonObject records seeded from data.json; Store.table(name) creates a table on
 * first use, so new areas can keep their own tables). Catalog has the shared views (productBean, shopBean, userBean,
 * pageBean {list,size,total,...}, countList {count,list}); CheckoutApi's comment gives the shape of "orders".
 * If two classes register the same method and path, the first one answers (a warning is logged).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

public final class MallServer {

  /** The context every route lives under: baseUrl() ends with it. */
  public static final String CONTEXT = "/mobile/";
  public static final String OK = "000000";

  /** Handler classes registered first, in this order; any other mallserver.*Api class is found and registered after them. */
  private static final String[] AREAS = {
      "mallserver.StartApi", "mallserver.AccountApi", "mallserver.HomeApi", "mallserver.CatalogApi",
      "mallserver.ProductApi", "mallserver.CartApi", "mallserver.CheckoutApi", "mallserver.UploadApi",
  };

  static final Logger LOG = Logger.getLogger("mallserver");
  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

  /** One endpoint: returns the envelope's data, or throws ApiError. */
  public interface Handler {
    Object handle(Request req) throws Exception;
  }

  /** Plain bytes answered as they are (no envelope). */
  public static final class Raw {
    public final byte[] bytes;
    public final String contentType;

    public Raw(byte[] bytes, String contentType) {
      this.bytes = bytes;
      this.contentType = contentType;
    }
  }

  /** The envelope's data with a message of its own (e.g. "发送成功"). */
  public static final class Msg {
    public final String msg;
    public final Object data;

    public Msg(String msg, Object data) {
      this.msg = msg;
      this.data = data;
    }
  }

  /** A success answer with this message and no data. */
  public static Msg msg(String msg) {
    return new Msg(msg, null);
  }

  private static final class Route {
    final String method;
    final String[] parts;

    final Handler handler;

    Route(String method, String pattern, Handler handler) {
      this.method = method;
      this.parts = split(pattern);
      this.handler = handler;
    }

    Map<String, String> match(String method, String[] path) {
      if (!this.method.equals(method) || parts.length != path.length) {
        return null;
      }
      Map<String, String> params = new LinkedHashMap<>();
      for (int i = 0; i < parts.length; i++) {
        String p = parts[i];
        if (p.startsWith("{") && p.endsWith("}")) {
          params.put(p.substring(1, p.length() - 1), path[i]);
        } else if (!p.equals(path[i])) {
          return null;
        }
      }
      return params;
    }
  }

  private final List<Route> routes = new ArrayList<>();
  private final Store store;
  private final Object lock = new Object();
  private HttpServer http;
  private ExecutorService executor;

  private MallServer(Store store) {
    this.store = store;
  }

  /** Starts on 127.0.0.1 at a free port with the state seeded from data.json. */
  public static MallServer start() {
    return start(0);
  }

  /** Starts on 127.0.0.1 at the given port (0 = a free one). */
  public static MallServer start(int port) {
    return start(port, Store.defaultDataFile());
  }

  public static MallServer start(int port, File dataFile) {
    MallServer server = new MallServer(Store.load(dataFile));
    server.registerAreas();
    try {
      server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
    } catch (IOException e) {
      throw new IllegalStateException("mall server cannot bind port " + port, e);
    }
    server.executor = Executors.newFixedThreadPool(4);
    server.http.setExecutor(server.executor);
    server.http.createContext(CONTEXT, server::serve);
    server.http.start();
    server.store.prepare(server.baseUrl());
    LOG.info("mall server at " + server.baseUrl() + " with " + server.routes.size() + " routes, data " + dataFile);
    return server;
  }

  /** "http://127.0.0.1:PORT/mobile/": the app's base URL (system property mall.baseUrl) for this server. */
  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + CONTEXT;
  }

  public int port() {
    return http.getAddress().getPort();
  }

  public void stop() {
    if (http != null) {
      http.stop(0);
      executor.shutdownNow();
      try {
        executor.awaitTermination(5, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
      http = null;
    }
  }

  /** The in-memory state (tables of records, tokens, SMS codes, files). */
  public Store store() {
    return store;
  }

  /** The last SMS code the server "sent" to this mobile, or null. */
  public String lastSmsCode(String mobile) {
    synchronized (lock) {
      return store.smsCodes.get(mobile);
    }
  }

  /** Puts the state back to the seed of data.json (tokens, SMS codes and uploads are dropped too). */
  public void reset() {
    synchronized (lock) {
      store.reload();
    }
  }

  /** Runs code on the state under the server's lock (for tests that read or change the state). */
  public <T> T withState(java.util.function.Function<Store, T> f) {
    synchronized (lock) {
      return f.apply(store);
    }
  }

  /** Registers an endpoint; pattern is the path relative to /mobile/, "{name}" segments are path parameters. */
  public void route(String method, String pattern, Handler handler) {
    String key = method.toUpperCase() + " " + String.join("/", split(pattern));
    for (Route r : routes) {
      if ((r.method + " " + String.join("/", r.parts)).equals(key)) {
        LOG.warning("mall server: " + key + " is registered twice; the first one answers");
      }
    }
    routes.add(new Route(method.toUpperCase(), pattern, handler));
  }

  /** Registers the same handler for GET and POST. */
  public void routeAny(String pattern, Handler handler) {
    route("GET", pattern, handler);
    route("POST", pattern, handler);
  }

  private void registerAreas() {
    // files the server stores (uploads, the APK) are served as they are
    Handler file = req -> {
      String name = req.path("dir") == null ? req.path("name") : req.path("dir") + "/" + req.path("name");
      Raw f = store.files.get(name);
      if (f == null) {
        throw new ApiError("404", "no such file");
      }
      return f;
    };
    route("GET", "files/{name}", file);
    route("GET", "files/{dir}/{name}", file);
    java.util.Set<String> names = new java.util.LinkedHashSet<>(java.util.Arrays.asList(AREAS));
    names.addAll(findAreaClasses());
    for (String name : names) {
      Class<?> c;
      try {
        c = Class.forName(name, true, MallServer.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        continue;
      }
      java.lang.reflect.Method m;
      try {
        m = c.getMethod("register", MallServer.class);
      } catch (NoSuchMethodException e) {
        continue;
      }
      try {
        m.invoke(null, this);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("cannot register " + name, e);
      }
    }
  }

  /** The mallserver.*Api classes next to this one (a class folder or a jar), by name. */
  static List<String> findAreaClasses() {
    java.util.TreeSet<String> out = new java.util.TreeSet<>();
    java.net.URL self = MallServer.class.getResource("MallServer.class");
    try {
      if (self != null && "file".equals(self.getProtocol())) {
        File[] files = new File(self.toURI()).getParentFile().listFiles();
        for (File f : files == null ? new File[0] : files) {
          String n = f.getName();
          if (n.endsWith("Api.class") && !n.contains("$")) {
            out.add("mallserver." + n.substring(0, n.length() - ".class".length()));
          }
        }
      } else if (self != null && "jar".equals(self.getProtocol())) {
        java.net.JarURLConnection jc = (java.net.JarURLConnection) self.openConnection();
        java.util.Enumeration<java.util.jar.JarEntry> en = jc.getJarFile().entries();
        while (en.hasMoreElements()) {
          String n = en.nextElement().getName();
          if (n.startsWith("mallserver/") && n.endsWith("Api.class") && !n.contains("$") && n.indexOf('/', 11) < 0) {
            out.add(n.substring(0, n.length() - ".class".length()).replace('/', '.'));
          }
        }
      }
    } catch (IOException | java.net.URISyntaxException e) {
      LOG.warning("mall server: cannot list the handler classes: " + e);
    }
    return new ArrayList<>(out);
  }

  static String[] split(String path) {
    List<String> out = new ArrayList<>();
    for (String s : path.split("/")) {
      if (!s.isEmpty()) {
        out.add(s);
      }
    }
    return out.toArray(new String[0]);
  }

  private void serve(HttpExchange ex) throws IOException {
    String method = ex.getRequestMethod().toUpperCase();
    String rawPath = ex.getRequestURI().getRawPath();
    String rel = rawPath.substring(Math.min(rawPath.length(), CONTEXT.length()));
    String[] parts = split(rel);
    for (int i = 0; i < parts.length; i++) {
      parts[i] = Request.decode(parts[i]);
    }
    Object data;
    String code = OK;
    String msg = "操作成功";
    int status = 200;
    Route found = null;
    Map<String, String> pathParams = null;
    for (Route r : routes) {
      pathParams = r.match(method, parts);
      if (pathParams != null) {
        found = r;
        break;
      }
    }
    byte[] body = readAll(ex.getRequestBody());
    if (found == null) {
      data = null;
      code = "404";
      msg = "no such endpoint: " + method + " " + rel;
      status = 404;
    } else {
      Request req = new Request(this, method, rel, pathParams, ex.getRequestURI().getRawQuery(),
          ex.getRequestHeaders(), body);
      try {
        synchronized (lock) {
          data = found.handler.handle(req);
        }
        if (data instanceof Msg) {
          msg = ((Msg) data).msg;
          data = ((Msg) data).data;
        }
      } catch (ApiError e) {
        data = e.data;
        code = e.code;
        msg = e.getMessage();
      } catch (Exception e) {
        LOG.warning("mall server: " + method + " " + rel + " failed: " + e);
        e.printStackTrace();
        data = null;
        code = "999999";
        msg = "服务器错误: " + e;
      }
    }
    LOG.info(method + " " + rel + " -> " + code + (OK.equals(code) ? "" : " " + msg));
    byte[] out;
    String type;
    if (data instanceof Raw) {
      out = ((Raw) data).bytes;
      type = ((Raw) data).contentType;
    } else {
      JsonObject env = new JsonObject();
      env.addProperty("code", code);
      env.addProperty("msg", msg);
      JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
      env.add("data", d);
      out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
      type = "application/json;charset=utf-8";
    }
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    while ((n = in.read(buf)) > 0) {
      bo.write(buf, 0, n);
    }
    return bo.toByteArray();
  }

  /** The README's start command: java -cp ... mallserver.MallServer [port] [data.json]. */
  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    File data = args.length > 1 ? new File(args[1]) : Store.defaultDataFile();
    MallServer server = start(port, data);
    System.out.println("mall server running at " + server.baseUrl() + " (run the app with -Dmall.baseUrl="
        + server.baseUrl() + "); Ctrl-C stops it");
    Thread.currentThread().join();
  }
}
