// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The short videos (the tabs, the videos of one tab), the play list of a course (paged form),
 * the play credentials of a video or audio item and an episode's handout. Videos are the seeded items of kind 5; the tabs are the
 * categories those items are filed under, in the order they first appear.
 */
final class VideoRoutes {

    private static final int VIDEO = 5;

    private final Store store;

    VideoRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("api/ecommerce/prodoct/short/video/category.json", this::tabs);
        router.get("api/ecommerce/prodoct/short/video.json", this::videos);
        router.get("api/ecommerce/product/play/list.json", this::playList);
        router.get("api/ecommerce/product/aliyun/tokenaudiopreplay.json", this::playAuth);
        router.get("api/ecommerce/product/handout.json", this::handout);
    }

    /** Data[] TabItemBean {title, type = category id, image_src, format, is_article, just_format}. */
    private JsonObject tabs(Request r) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject item : videos()) {
            for (JsonElement e : categoryIds(item)) {
                if (!ids.contains(e.getAsInt())) {
                    ids.add(e.getAsInt());
                }
            }
        }
        JsonArray data = new JsonArray();
        for (int id : ids) {
            JsonObject c = category(id);
            if (c == null) {
                continue;
            }
            JsonObject tab = new JsonObject();
            tab.addProperty("title", c.get("name").getAsString());
            tab.addProperty("type", id);
            tab.add("image_src", c.get("image_src"));
            tab.add("format", c.get("format"));
            tab.add("is_article", c.get("is_article"));
            tab.add("just_format", c.get("just_format"));
            data.add(tab);
        }
        return Reply.ok("", data);
    }

    /** One page ({@code page} from 1, {@code count}) of the videos filed under {@code category_id}. */
    private JsonObject videos(Request r) {
        User viewer = store.userByToken(r.header("Login-Token"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : videos()) {
            for (JsonElement e : categoryIds(item)) {
                if (e.getAsString().equals(r.text("category_id"))) {
                    found.add(item);
                    break;
                }
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) {
            JsonObject o = found.get(i).deepCopy();
            o.remove("category_ids");
            o.remove("episodes");
            o.remove("comments");
            String id = o.get("audio_id").getAsString();
            o.addProperty("isCollect", viewer != null && viewer.collected.contains(id) ? 1 : 0);
            o.addProperty("isPurchased", viewer != null && viewer.purchased.contains(id) ? 1 : 0);
            data.add(o);
        }
        return Reply.ok("", data);
    }

    /**
     * One page of the episodes of course {@code pid} in data.list, in {@code sort} order (asc
     * by default, desc reversed), each with the product id a download orders and whether the
     * viewer bought the course; a course without episodes lists itself.
     */
    private JsonObject playList(Request r) {
        JsonObject item = store.items.get(r.text("pid"));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        User viewer = store.userByToken(r.header("Login-Token"));
        int bought = viewer != null && viewer.purchased.contains(r.text("pid")) ? 1 : 0;
        List<JsonObject> episodes = new ArrayList<>();
        if (item.has("episodes")) {
            for (JsonElement e : item.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject().deepCopy();
                ep.remove("handout");
                ep.add("download_productid", ep.get("audio_id"));
                ep.add("cover_image_src", item.get("cover_image_src"));
                ep.add("money", item.get("money"));
                ep.addProperty("isPurchased", bought);
                episodes.add(ep);
            }
        } else {
            JsonObject self = item.deepCopy();
            self.remove("category_ids");
            self.remove("comments");
            self.add("download_productid", self.get("audio_id"));
            self.addProperty("isPurchased", bought);
            episodes.add(self);
        }
        if ("desc".equals(r.text("sort"))) {
            Collections.reverse(episodes);
        }
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(episodes.size(), page * count); i++) {
            list.add(episodes.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("", data);
    }

    /**
     * Play credentials of item or episode {@code pid} in data.list, for a free one, one with a
     * trial (the app stops it after freeListenTime seconds) or one whose item (an episode's course)
     * the viewer bought: an Aliyun VOD source (type 2, vid = the item id) with a fresh token.
     */
    private JsonObject playAuth(Request r) {
        JsonObject course = courseOf(r.text("pid"));
        JsonObject item = course == null ? null : playable(course, r.text("pid"));
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        User viewer = store.userByToken(r.header("Login-Token"));
        boolean free = item.has("isFree") && item.get("isFree").getAsInt() == 1;
        boolean trial = item.has("freeListenTime") && item.get("freeListenTime").getAsInt() > 0;
        String bought = course.get("audio_id").getAsString();
        if (!free && !trial && (viewer == null || !viewer.purchased.contains(bought))) {
            return Reply.fail("请先购买");
        }
        String token = UUID.randomUUID().toString();
        JsonObject list = new JsonObject();
        list.addProperty("vid", r.text("pid"));
        list.addProperty("stsToken", token);
        list.addProperty("accessKeyId", "STS." + token.substring(0, 8));
        list.addProperty("accessKeySecret", token.substring(9));
        list.addProperty("authInfo", token);
        list.addProperty("domainRegion", "cn-shanghai");
        list.addProperty("type", 2);
        list.addProperty("src", "");
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("", data);
    }

    /** The handout (HTML) of episode or item {@code variable} in data.desc, empty when it has none. */
    private JsonObject handout(Request r) {
        JsonObject course = courseOf(r.text("variable"));
        if (course == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject item = playable(course, r.text("variable"));
        JsonObject data = new JsonObject();
        data.addProperty("desc", item.has("handout") ? item.get("handout").getAsString() : "");
        return Reply.ok("", data);
    }

    /** The item with this id, or the course that holds the episode with this id. */
    private JsonObject courseOf(String id) {
        if (store.items.containsKey(id)) {
            return store.items.get(id);
        }
        for (JsonObject c : store.items.values()) {
            if (playable(c, id) != c) {
                return c;
            }
        }
        return null;
    }

    /** The episode of the course with this id, else the course itself. */
    private static JsonObject playable(JsonObject course, String id) {
        for (JsonElement e : course.has("episodes") ? course.getAsJsonArray("episodes") : new JsonArray()) {
            if (e.getAsJsonObject().get("audio_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return course;
    }

    private List<JsonObject> videos() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            if (item.has("category") && item.get("category").getAsInt() == VIDEO) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonArray categoryIds(JsonObject item) {
        return item.has("category_ids") ? item.getAsJsonArray("category_ids") : new JsonArray();
    }

    private JsonObject category(int id) {
        if (!store.content.has("categories")) {
            return null;
        }
        for (JsonElement e : store.content.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("category_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
