// Stand-in for the mall's server: the message centre (list, unread count, read, read all, delete).
package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static mallserver.Store.integer;
import static mallserver.Store.num;
import static mallserver.Store.str;

/** Messages are kept in table "messages": {id, userCode, msgType (3, 4, 6: company certification), content, isRead 0/1, createTime}. */
public final class MessageApi {

  private MessageApi() {
  }

  static List<JsonObject> messagesOf(Store st, JsonObject user) {
    List<JsonObject> rows = st.where("messages", "userCode", str(user, "userCode"));
    rows.sort(Comparator.comparing((JsonObject m) -> String.valueOf(str(m, "createTime")))
        .thenComparingDouble(m -> num(m, "id", 0)).reversed());
    return rows;
  }

  static JsonObject msgBean(JsonObject m) {
    JsonObject o = new JsonObject();
    o.addProperty("id", str(m, "id"));
    o.addProperty("content", str(m, "content"));
    o.addProperty("createTime", str(m, "createTime"));
    o.addProperty("isRead", integer(m, "isRead", 0));
    o.addProperty("msgType", integer(m, "msgType", 0));
    return o;
  }

  public static void register(MallServer s) {
    Store st = s.store();

    // the user's messages, newest first: {count, list}
    s.route("GET", "msgCenter/message/v1/messageList", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      List<JsonElement> beans = new ArrayList<>();
      for (JsonObject m : messagesOf(st, user)) {
        beans.add(msgBean(m));
      }
      return Catalog.countList(beans, req.intParam("pageNum", 1), req.intParam("pageSize", 30));
    });

    s.route("GET", "msgCenter/message/v1/getUnReadCount", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int n = 0;
      for (JsonObject m : messagesOf(st, user)) {
        n += integer(m, "isRead", 0) == 0 ? 1 : 0;
      }
      return n;
    });

    s.route("POST", "msgCenter/message/v1/readAll", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      int n = 0;
      for (JsonObject m : messagesOf(st, user)) {
        if (integer(m, "isRead", 0) == 0) {
          m.addProperty("isRead", 1);
          n++;
        }
      }
      return new MallServer.Msg("操作成功", n);
    });

    s.route("POST", "msgCenter/message/v1/read", req -> {
      JsonObject user = ProductApi.loggedIn(req);
      JsonObject m = st.find("messages", "id", req.require("id", "缺少消息"));
      if (m == null || !str(user, "userCode").equals(str(m, "userCode"))) {
        throw ApiError.fail("消息不存在");
      }
      m.addProperty("isRead", 1);
      return MallServer.msg("操作成功");
    });

    // deletes the user's messages named in the path (comma-separated ids), as the message list's delete sends it
    s.route("POST", "msgCenter/message/{msgIds}", req -> {
      JsonObject user = req.user();
      List<String> ids = Arrays.asList(req.path("msgIds").split(","));
      boolean removed = st.table("messages").removeIf(m -> str(user, "userCode").equals(str(m, "userCode"))
          && ids.contains(str(m, "id")));
      if (!removed) {
        throw ApiError.fail("消息不存在");
      }
      return MallServer.msg("删除成功");
    });
  }
}
