// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

/**
 * The comments on audio, video, picture and template items (list, write). They
 * live in the item's {@code comments} ({user_id, message, created_at}), as the post comments of
 * BlogRoutes do, so the details call (ContentRoutes) counts and previews them too.
 */
final class MediaCommentRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;

    MediaCommentRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get("api/ecommerce/product/comment/list.json", this::list);
        router.post("api/ecommerce/products/comments/releases.json", this::write);
    }

    /** One page ({@code page} from 1, {@code count}) of item {@code pid}'s comments, newest first, in data.comments. */
    private JsonObject list(Request r) {
        JsonObject item = store.items.get(r.text("pid"));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        List<JsonObject> all = new ArrayList<>();
        if (item.has("comments")) {
            for (JsonElement e : item.getAsJsonArray("comments")) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(Comparator.comparing((JsonObject c) -> c.get("created_at").getAsString()).reversed());
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray comments = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(all.size(), page * count); i++) {
            JsonObject c = all.get(i);
            User u = store.users.get(c.get("user_id").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("user_id", c.get("user_id").getAsInt());
            o.addProperty("user_name", u == null ? "" : u.nickname);
            o.addProperty("user_image_src", u == null ? "" : u.avatarUrl(baseUrl.get()));
            o.addProperty("message", c.get("message").getAsString());
            o.addProperty("created_at", c.get("created_at").getAsString());
            comments.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("comments", comments);
        return Reply.ok("", data);
    }

    /** The viewer comments ({@code body}) on item {@code pid}; an empty comment is refused. */
    private JsonObject write(Request r) {
        User viewer = store.userByToken(r.header("Login-Token"));
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject item = store.items.get(r.text("pid"));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        if (r.text("body").isEmpty()) {
            return Reply.fail("评论不能为空！");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", viewer.userid);
        c.addProperty("message", r.text("body"));
        c.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!item.has("comments")) {
            item.add("comments", new JsonArray());
        }
        item.getAsJsonArray("comments").add(c);
        return Reply.ok("评论成功");
    }
}
