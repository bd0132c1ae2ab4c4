// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The blog post calls (details, the post's knowledge tree, read finished, reading
 * time, rating, the reader's study totals) and the post comments, answered from the store's items (kind 9997).
 * A post's comments live in its item's {@code comments} ({user_id, message, created_at}), where
 * ContentRoutes counts them too; its ratings in {@code ratings} (user id -> stars). Reading a post
 * to its end, commenting on it and rating it count toward the day's tasks (TaskRoutes).
 */
final class BlogRoutes {

    private static final int BLOG = 9997;
    /** Context of the categories under the home page root, which guests' browse records keep. */
    private static final String HOME_CONTEXT = "AppHomepageCategory";

    private final Store store;
    private final Supplier<String> baseUrl;
    private final TaskRoutes tasks;

    BlogRoutes(Store store, Supplier<String> baseUrl, TaskRoutes tasks) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.tasks = tasks;
    }

    void register(Router router) {
        // blog / articles / reading
        router.get("api/news/posts/{productId}.json", this::details);
        router.get("api/news/categories/{blogId}/id.json", this::postCategory);
        router.post("api/productorblog/updates/reads/blogs.json", this::readFinished);
        router.post("api/productorblog/reads/times.json", this::readTime);
        router.post("api/productorblog/stars/scorings.json", this::rate);
        router.get("api/user/user/study/info.json", this::studyInfo);
        // comments on posts
        router.get("api/news/posts/{id}/comments.json", this::comments);
        router.post("api/news/posts/{id}/comments.json", this::addComment);
    }

    /**
     * The post (ProductDetailsBean: data.post). {@code read_count=yes} counts one more view. A paid
     * post the viewer has not bought shows only its summary. An unknown id answers code 1.
     */
    private JsonObject details(Request r) {
        JsonObject raw = post(r.pathVar("productId"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        User viewer = viewer(r);
        if ("yes".equals(r.text("read_count"))) {
            raw.addProperty("paly_count", String.valueOf(intOf(raw, "paly_count") + 1));
        }
        String id = String.valueOf(intOf(raw, "audio_id"));
        User author = store.users.get(intOf(raw, "author_id"));
        boolean free = money(raw) <= 0;
        boolean bought = viewer != null && (viewer.purchased.contains(id) || viewer.userid == intOf(raw, "author_id"));
        JsonObject p = new JsonObject();
        p.addProperty("id", intOf(raw, "audio_id"));
        p.addProperty("user_id", intOf(raw, "author_id"));
        p.addProperty("user_name", author == null ? "" : Reply.str(author.nickname));
        p.addProperty("user_image", author == null ? "" : author.avatarUrl(baseUrl.get()));
        p.addProperty("user_introduction", author == null ? "" : Reply.str(author.introduction));
        p.addProperty("updated_at", str(raw, "updated_at"));
        p.addProperty("blog_image_src", abs(str(raw, "cover_image_src")));
        p.addProperty("content", free || bought ? str(raw, "descripthin") : "<p>" + str(raw, "desc") + "</p>");
        p.addProperty("price", str(raw, "money"));
        p.addProperty("discount_price", raw.has("discount_price") ? str(raw, "discount_price") : str(raw, "money"));
        p.addProperty("gold", intOf(raw, "gold"));
        p.addProperty("user_gold", viewer == null ? 0 : parseDouble(viewer.gold));
        p.addProperty("is_purchase", bought ? "1" : "0");
        p.addProperty("fraction", fraction(raw));
        p.addProperty("view_count", str(raw, "paly_count"));
        JsonArray comments = commentViews(raw);
        p.addProperty("comments_count", comments.size());
        p.addProperty("collection_play_count", 0);
        p.addProperty("isCollect", viewer != null && viewer.collected.contains(id) ? 1 : 0);
        p.addProperty("original", intOf(raw, "original"));
        JsonArray tags = new JsonArray();
        if (raw.has("tag")) {
            for (JsonElement t : raw.getAsJsonArray("tag")) {
                tags.add(str(t.getAsJsonObject(), "tag_name"));
            }
        }
        p.add("tags", tags);
        JsonObject share = new JsonObject();
        share.addProperty("Title", str(raw, "title"));
        share.addProperty("SubTitle", str(raw, "desc"));
        share.addProperty("ImagesAddress", abs(str(raw, "cover_image_src")));
        share.addProperty("image_url", abs(str(raw, "cover_image_src")));
        share.addProperty("LinkUrl", baseUrl.get() + "share/product/" + id);
        p.add("share", share);
        JsonArray categorys = new JsonArray();
        for (int c : categoryIds(raw)) {
            JsonObject cat = category(c);
            if (cat != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c);
                o.addProperty("category_name", str(cat, "name"));
                o.addProperty("context", underHome(cat) ? HOME_CONTEXT : "");
                categorys.add(o);
            }
        }
        p.add("categorys", categorys);
        JsonArray related = new JsonArray();
        List<Integer> cats = categoryIds(raw);
        for (JsonObject other : store.items.values()) {
            if (related.size() < 4 && intOf(other, "category") == BLOG && other != raw
                    && !Collections.disjoint(categoryIds(other), cats)) {
                related.add(blogView(other));
            }
        }
        p.add("related_posts", related);
        p.add("comments", comments.size() > 3 ? first(comments, 3) : comments);
        JsonObject data = new JsonObject();
        data.add("post", p);
        return Reply.ok("", data);
    }

    /**
     * The knowledge tree a post belongs to (BlogOneBean: data.{id,name,icon}): the category named
     * by {@code category_id}, else the post's first article category; an empty name when it has
     * none.
     */
    private JsonObject postCategory(Request r) {
        JsonObject raw = post(r.pathVar("blogId"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        JsonObject cat = r.has("category_id") ? category(parseInt(r.text("category_id"))) : null;
        if (cat == null) {
            for (int c : categoryIds(raw)) {
                JsonObject candidate = category(c);
                if (candidate != null && intOf(candidate, "is_article") == 1) {
                    cat = candidate;
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", cat == null ? 0 : intOf(cat, "category_id"));
        data.addProperty("name", cat == null ? "" : str(cat, "name"));
        data.addProperty("icon", cat == null ? "" : abs(str(cat, "image_src")));
        return Reply.ok("", data);
    }

    /**
     * A post read to the end ({@code object}): counts it in the reader's read posts once, and in
     * the day's reading task once a day (ReadBlogBean: data.{status,read_count,fraction_or_count}).
     * read_count is the posts read today; when the read counted, status 1 with the step's reward
     * once the task's next step is reached, else 2 with the step's count; 0 otherwise.
     */
    private JsonObject readFinished(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject raw = post(r.text("object"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        JsonArray readers = raw.has("readers") ? raw.getAsJsonArray("readers") : new JsonArray();
        JsonPrimitive me = new JsonPrimitive(viewer.userid);
        if (!readers.contains(me)) {
            readers.add(me);
            raw.add("readers", readers);
            viewer.user_read_count = String.valueOf(parseInt(viewer.user_read_count) + 1);
            viewer.read_count = String.valueOf(parseInt(viewer.read_count) + 1);
        }
        boolean counted = tasks.did(viewer, "read_count", r.text("object").trim());
        List<JsonObject> open = tasks.open(viewer, "read_count");
        int status = !counted || open.isEmpty() ? 0 : open.get(0).get("status").getAsInt() == 1 ? 1 : 2;
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("read_count", tasks.progress(viewer, "read_count"));
        data.addProperty("fraction_or_count", status == 0 ? 0 : open.get(0).get(status == 1 ? "fraction" : "count").getAsInt());
        return Reply.ok("", data);
    }

    /** Reading time: {@code parameter} = [{object_id, read_time (ms)}], added to the reader's minutes. */
    private JsonObject readTime(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        long ms = 0;
        try {
            for (JsonElement e : JsonParser.parseString(r.text("parameter")).getAsJsonArray()) {
                ms += Math.max(0, e.getAsJsonObject().get("read_time").getAsLong());
            }
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        viewer.read_time_count = String.valueOf(parseInt(viewer.read_time_count) + ms / 60000);
        JsonObject upload = new JsonObject();
        upload.addProperty("userid", viewer.userid);
        upload.addProperty("read_time", ms);
        store.readTimes.add(upload);
        return Reply.ok("");
    }

    /** A reader's stars ({@code fraction}) for post {@code object_id}; the post shows the average. */
    private JsonObject rate(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject raw = post(r.text("object_id"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        double stars = parseDouble(r.text("fraction"));
        if (stars <= 0 || stars > 5) {
            return Reply.fail("评分无效");
        }
        JsonObject ratings = raw.has("ratings") ? raw.getAsJsonObject("ratings") : new JsonObject();
        ratings.addProperty(String.valueOf(viewer.userid), stars);
        raw.add("ratings", ratings);
        tasks.did(viewer, "driedScoreCount", r.text("object_id").trim());
        return Reply.ok("评分成功");
    }

    /** One page of a post's comments, newest first (CommentBean: data.post[]). */
    private JsonObject comments(Request r) {
        JsonObject raw = post(r.pathVar("id"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        JsonArray all = commentViews(raw);
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < all.size() && i < page * count; i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("post", list);
        return Reply.ok("", data);
    }

    /** The viewer comments ({@code message}) on a post; an empty message is refused. */
    private JsonObject addComment(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject raw = post(r.pathVar("id"));
        if (raw == null) {
            return Reply.fail("文章不存在");
        }
        String message = r.text("message");
        if (message.isEmpty()) {
            return Reply.fail("评论不能为空！");
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", viewer.userid);
        c.addProperty("message", message);
        c.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        JsonArray comments = raw.has("comments") ? raw.getAsJsonArray("comments") : new JsonArray();
        comments.add(c);
        raw.add("comments", comments);
        tasks.did(viewer, "commentCount", r.pathVar("id").trim());
        return Reply.ok("评论成功");
    }

    /** The reader's totals over the blog tab (BlogHeadBean: data.{read_time_count,user_read_count,login_continuity_day}). */
    private JsonObject studyInfo(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("read_time_count", Reply.str(viewer.read_time_count));
        data.addProperty("user_read_count", Reply.str(viewer.user_read_count));
        data.addProperty("login_continuity_day", String.valueOf(viewer.login_continuity_day));
        return Reply.ok("", data);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject post(String id) {
        JsonObject raw = id == null ? null : store.items.get(id.trim());
        return raw != null && intOf(raw, "category") == BLOG ? raw : null;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }

    /** The post's comments as the app reads them, newest first. */
    private JsonArray commentViews(JsonObject raw) {
        List<JsonObject> list = new ArrayList<>();
        if (raw.has("comments")) {
            for (JsonElement e : raw.getAsJsonArray("comments")) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> str(c, "created_at")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            User u = store.users.get(intOf(c, "user_id"));
            JsonObject o = new JsonObject();
            o.addProperty("user_id", intOf(c, "user_id"));
            o.addProperty("user_name", u == null ? "" : Reply.str(u.nickname));
            o.addProperty("user_image_src", u == null ? "" : u.avatarUrl(baseUrl.get()));
            o.addProperty("message", str(c, "message"));
            o.addProperty("created_at", str(c, "created_at"));
            out.add(o);
        }
        return out;
    }

    private static JsonArray first(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < n; i++) {
            out.add(a.get(i));
        }
        return out;
    }

    /** A post as BlogBean (the related posts). */
    private JsonObject blogView(JsonObject raw) {
        User author = store.users.get(intOf(raw, "author_id"));
        JsonObject o = new JsonObject();
        o.addProperty("id", intOf(raw, "audio_id"));
        o.addProperty("title", str(raw, "title"));
        o.addProperty("blog_image_src", abs(str(raw, "cover_image_src")));
        o.addProperty("user_id", intOf(raw, "author_id"));
        o.addProperty("user_name", author == null ? "" : Reply.str(author.nickname));
        o.addProperty("user_image_src", author == null ? "" : author.avatarUrl(baseUrl.get()));
        o.addProperty("updated_at", str(raw, "updated_at"));
        o.addProperty("price", str(raw, "money"));
        o.addProperty("view_count", str(raw, "paly_count"));
        o.addProperty("comments_count", raw.has("comments") ? raw.getAsJsonArray("comments").size() : 0);
        return o;
    }

    /** The average of the post's ratings, 0 when it has none. */
    private static float fraction(JsonObject raw) {
        if (!raw.has("ratings") || raw.getAsJsonObject("ratings").size() == 0) {
            return 0;
        }
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> e : raw.getAsJsonObject("ratings").entrySet()) {
            sum += e.getValue().getAsDouble();
            n++;
        }
        return (float) (sum / n);
    }

    private JsonObject category(int id) {
        JsonElement all = store.content.get("categories");
        if (all != null && all.isJsonArray()) {
            for (JsonElement e : all.getAsJsonArray()) {
                if (intOf(e.getAsJsonObject(), "category_id") == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** True when the category sits under the root with slug newAppHomePage. */
    private boolean underHome(JsonObject cat) {
        for (int depth = 0; cat != null && depth < 10; depth++) {
            if ("newAppHomePage".equals(str(cat, "slug"))) {
                return true;
            }
            cat = category(intOf(cat, "parent_id"));
        }
        return false;
    }

    private String abs(String path) {
        return User.absolute(baseUrl.get(), path);
    }

    private static List<Integer> categoryIds(JsonObject item) {
        List<Integer> ids = new ArrayList<>();
        if (item.has("category_ids")) {
            for (JsonElement e : item.getAsJsonArray("category_ids")) {
                ids.add(e.getAsInt());
            }
        }
        return ids;
    }

    private static double money(JsonObject item) {
        return parseDouble(str(item, "money"));
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isNumber() ? p.getAsInt() : parseInt(p.getAsString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
