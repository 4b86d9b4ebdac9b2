// Stand-in for the mall's server: file uploads (multipart); the bytes are kept and served back by this server under files/.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class UploadApi {

  private UploadApi() {
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // one file: data is its URL
    s.route("POST", "thirdPartyCenter/upload/v1/uploadFile", req -> {
      List<Request.Part> files = req.files();
      if (files.isEmpty()) {
        throw ApiError.fail("请选择文件");
      }
      Request.Part f = files.get(0);
      if (f.bytes.length == 0) {
        throw ApiError.fail("文件为空");
      }
      return new MallServer.Msg("上传成功", keep(st, req, f));
    });

    // several files: data is the list of their URLs, in the order sent
    s.route("POST", "thirdPartyCenter/upload/v1/uploadBatchFile", req -> {
      List<Request.Part> files = req.files();
      if (files.isEmpty()) {
        throw ApiError.fail("请选择文件");
      }
      JsonArray urls = new JsonArray();
      for (Request.Part f : files) {
        if (f.bytes.length == 0) {
          throw ApiError.fail("文件为空: " + f.filename);
        }
      }
      for (Request.Part f : files) {
        urls.add(keep(st, req, f));
      }
      return new MallServer.Msg("上传成功", urls);
    });
  }

  private static String keep(Store st, Request req, Request.Part f) {
    String url = st.putFile(f.filename, f.bytes, f.contentType);
    JsonObject row = new JsonObject();
    row.addProperty("url", url);
    row.addProperty("name", f.filename);
    row.addProperty("field", f.name);
    row.addProperty("size", f.bytes.length);
    row.addProperty("contentType", f.contentType);
    JsonObject user = req.userOrNull();
    if (user != null) {
      row.addProperty("userCode", Store.str(user, "userCode"));
    }
    row.addProperty("createTime", Catalog.now());
    st.insert("uploads", row);
    return url;
  }
}
