// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The content calls: home feed, categories, lists, search, product details,
 * share info and short links, answered from the store's items (seed "items") and its content
 * (seed "content": categories, home icons, banners, topics, popups, hot keywords).
 * Lists are filtered, sorted and paged by the request's own parameters; what depends on the
 * viewer (collected, bought, follow state) comes from the user the Login-Token names.
 *
 * <p>An item's {@code category} is its kind (1 picture, 2 graphic, 3 template, 4 audio, 5 video,
 * 9997 blog post), as MaterialBean reads it; {@code category_ids} are the categories it is filed
 * under. A {@code category} parameter may hold kinds or category ids, comma-separated: an item
 * matches a kind by its kind and a category id by being filed under it or under one of its
 * sub-categories.
 */
final class ContentRoutes {

    static final int PICTURE = 1;
    static final int GRAPHICAL = 2;
    static final int TEMPLATE = 3;
    static final int AUDIO = 4;
    static final int VIDEO = 5;
    static final int BLOG = 9997;

    private static final int AUTHORS_PER_BATCH = 4;

    private final Store store;
    private final Supplier<String> baseUrl;
    /** Where the next batch of recommended authors ("换一批") starts. */
    private int nextAuthor;

    ContentRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        serveSeedFiles();
        completeItems();
    }

    void register(Router router) {
        // content feed / home / categories / materials
        router.get("api/ecommerce/new/diamond/kong.json", this::homeIcons);
        router.get("api/ecommerce/new/app/home/page.json", this::homePage);
        router.get("api/ecommerce/list/of/topics.json", this::topics);
        router.post("api/ecommerce/banners/browses/volumes.json", this::bannerClick);
        router.get("api/ecommerce/category/aggregate.json", this::subCategories);
        router.get("api/ecommerce/product/category/count.json", this::categoryCounts);
        router.get("api/ecommerce/category/articles/all.json", this::categoryItems);
        router.get("api/ecommerce/shop/product/comprehensive.json", this::cloudGoods);
        router.get("api/user/user/category/list.json", this::categoryList);
        router.get("api/user/new/material/category/list.json", this::materialCategories);
        router.get("api/ecommerce/product/one/yuan/treasure.json", this::oneYuanItems);
        router.get("api/ecommerce/product/audio/details.json", this::details);
        router.get("api/ecommerce/product/share/one.json", this::shareInfo);
        router.get("short/url", this::shortUrl);
        router.get("api/ecommerce/user/list/home/page.json", this::recommendedAuthors);
        // search and product lists
        router.get("api/ecommerce/product/search/lists.json", this::search);
        router.get("api/ecommerce/new/product/search/lists.json", this::search);
        router.get("api/ecommerce/hot/search.json", this::hotKeywords);
        // shop page
        router.get("api/ecommerce/store/home.json", this::shopHome);
        router.get("api/ecommerce/store/collection/product.json", this::shopItems);
    }

    // ---------------------------------------------------------------- home

    /**
     * The home icon grid: data.items starts with the first sub-category of the category named by
     * {@code category_slug} (the app loads the feed below from its type and drops it from the
     * grid), followed by the icons of content "diamond"; {@code banner=yes} adds data.banner.
     */
    private JsonObject homeIcons(Request r) {
        JsonObject root = categoryBySlug(r.text("category_slug"));
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        User viewer = viewer(r);
        JsonArray items = new JsonArray();
        List<JsonObject> children = children(id(root));
        if (!children.isEmpty()) {
            items.add(section(children.get(0), false, 0, false, viewer));
        }
        for (JsonElement e : list("diamond")) {
            JsonObject icon = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("title", str(icon, "title"));
            o.addProperty("type", 0);
            o.addProperty("format", icon.has("format") ? icon.get("format").getAsInt() : 0);
            o.addProperty("image_src", abs(str(icon, "image_src")));
            o.addProperty("h5_src", abs(str(icon, "h5_src")));
            o.addProperty("is_article", 0);
            items.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        if ("yes".equals(r.text("banner"))) {
            data.add("banner", banners("banners", viewer));
        }
        return Reply.ok("", data);
    }

    /**
     * The sub-categories of the category named by {@code category_slug} or {@code category_id}
     * as data.items (title, type = category id, format, is_article, image_src). With
     * {@code productyes=yes} each carries its items in data (at most {@code category_num}, 6 by
     * default; newest first with {@code post_increment=yes}) and data.thematic_recommendation
     * holds the topics; {@code banner=yes} adds data.banner.
     */
    private JsonObject homePage(Request r) {
        JsonObject root = r.has("category_slug") ? categoryBySlug(r.text("category_slug"))
                : category(r.intParam("category_id", -1));
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        User viewer = viewer(r);
        boolean withItems = "yes".equals(r.text("productyes"));
        int perSection = Math.max(1, r.intParam("category_num", 6));
        boolean newest = "yes".equals(r.text("post_increment"));
        JsonArray items = new JsonArray();
        for (JsonObject c : children(id(root))) {
            items.add(section(c, withItems, perSection, newest, viewer));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        if ("yes".equals(r.text("banner"))) {
            data.add("banner", banners("banners", viewer));
        }
        if (withItems) {
            data.add("thematic_recommendation", banners("topics", viewer));
        }
        return Reply.ok("", data);
    }

    /**
     * The topics list (data[] of BannerBean, {@code page}/{@code count}); with {@code name}, the
     * one popup or topic of that name as the data object (the operations popup).
     */
    private JsonObject topics(Request r) {
        User viewer = viewer(r);
        if (r.has("name")) {
            String name = r.text("name");
            for (String list : new String[]{"popups", "topics"}) {
                for (JsonElement e : list(list)) {
                    if (name.equals(str(e.getAsJsonObject(), "name"))) {
                        return Reply.ok("", bannerView(e.getAsJsonObject(), viewer));
                    }
                }
            }
            return Reply.fail("暂无活动");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list("topics")) {
            all.add(e.getAsJsonObject());
        }
        JsonArray data = new JsonArray();
        for (JsonObject t : pageOf(all, r)) {
            data.add(bannerView(t, viewer));
        }
        return Reply.ok("", data);
    }

    /** A tap on a banner, topic or popup: {@code id} = its media_id; counts one more view. */
    private JsonObject bannerClick(Request r) {
        String id = r.text("id");
        for (String list : new String[]{"banners", "topics", "popups"}) {
            for (JsonElement e : list(list)) {
                JsonObject b = e.getAsJsonObject();
                if (b.has("media_id") && id.equals(b.get("media_id").getAsString())) {
                    int views = parseInt(str(b, "view_count"));
                    b.addProperty("view_count", String.valueOf(views + 1));
                    return Reply.ok("");
                }
            }
        }
        return Reply.fail("广告不存在");
    }

    // ---------------------------------------------------------------- categories

    /** The sub-categories of {@code category_id} as tabs: data[]{title,type,image_src,format,is_article,just_format}. */
    private JsonObject subCategories(Request r) {
        JsonObject root = category(r.intParam("category_id", -1));
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : children(id(root))) {
            data.add(categoryHeader(c));
        }
        return Reply.ok("", data);
    }

    /**
     * The sub-categories of {@code category_id} with their item counts and their own
     * sub-categories (data.items[]{type,name,title,format,product_num,children[]...}), and
     * data.total, the number of items under the category. {@code child=no} stops the tree one
     * level below the items.
     */
    private JsonObject categoryCounts(Request r) {
        JsonObject root = category(r.intParam("category_id", -1));
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        int depth = "no".equals(r.text("child")) ? 1 : Integer.MAX_VALUE;
        JsonArray items = new JsonArray();
        for (JsonObject c : children(id(root))) {
            items.add(categoryNode(c, depth));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("total", itemsWhere(i -> inCategory(i, id(root))).size());
        return Reply.ok("", data);
    }

    /** The items under {@code category_id}, sorted by {@code orderby}, paged: data[] of MaterialBean. */
    private JsonObject categoryItems(Request r) {
        int categoryId = r.intParam("category_id", -1);
        if (category(categoryId) == null) {
            return Reply.fail("分类不存在");
        }
        List<JsonObject> found = sorted(itemsWhere(i -> inCategory(i, categoryId)), r.text("orderby"));
        return Reply.ok("", views(pageOf(found, r), viewer(r), false));
    }

    /**
     * The cloud goods of a category: the items under {@code category}, of the kinds
     * {@code searchtype} names (all kinds when it is missing), paged: data[] of MaterialBean.
     */
    private JsonObject cloudGoods(Request r) {
        String category = r.text("category");
        Set<Integer> kinds = r.has("searchtype") ? kindsOf(r.text("searchtype")) : null;
        List<JsonObject> found = itemsWhere(i -> matchesCategories(i, category)
                && (kinds == null || kinds.contains(kind(i))));
        return Reply.ok("", views(pageOf(found, r), viewer(r), false));
    }

    /** The sub-categories of the category whose slug is {@code type}: data[]{category_id,name}. */
    private JsonObject categoryList(Request r) {
        JsonObject root = categoryBySlug(r.text("type"));
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : children(id(root))) {
            JsonObject o = new JsonObject();
            o.addProperty("category_id", id(c));
            o.addProperty("name", str(c, "name"));
            data.add(o);
        }
        return Reply.ok("", data);
    }

    /** The material categories (under the "material" category) as a tree: data[]{category_id,name,sub[]}. */
    private JsonObject materialCategories(Request r) {
        JsonObject root = categoryBySlug("material");
        if (root == null) {
            return Reply.fail("分类不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject c : children(id(root))) {
            data.add(categoryTree(c));
        }
        return Reply.ok("", data);
    }

    /** The paid items that cost one yuan, paged: data[] of MaterialBean. */
    private JsonObject oneYuanItems(Request r) {
        List<JsonObject> found = itemsWhere(i -> intOf(i, "isFree") == 0 && Math.abs(money(i) - 1.0) < 0.001);
        return Reply.ok("", views(pageOf(found, r), viewer(r), false));
    }

    // ---------------------------------------------------------------- details / share

    /**
     * One item ({@code pid}) as MaterialDetailBean: data.detail (with the episodes in list),
     * data.recommend (items filed under the same categories), data.product_photore (other items
     * of its kind) and data.comments. An unknown id answers code 1, which the app shows.
     */
    private JsonObject details(Request r) {
        JsonObject raw = store.items.get(r.text("pid"));
        if (raw == null) {
            return Reply.fail("商品不存在");
        }
        User viewer = viewer(r);
        JsonObject detail = itemView(raw, viewer, false);
        if (raw.has("episodes")) {
            JsonArray list = new JsonArray();
            for (JsonObject ep : episodeViews(raw, viewer)) {
                list.add(ep);
            }
            detail.add("list", list);
        }
        int self = id(raw);
        List<Integer> cats = categoryIds(raw);
        List<JsonObject> recommend = itemsWhere(i -> id(i) != self && !Collections.disjoint(categoryIds(i), cats));
        List<JsonObject> similar = itemsWhere(i -> id(i) != self && kind(i) == kind(raw));
        JsonArray comments = new JsonArray();
        if (raw.has("comments")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : raw.getAsJsonArray("comments")) {
                list.add(e.getAsJsonObject());
            }
            list.sort(Comparator.comparing((JsonObject c) -> str(c, "created_at")).reversed());
            for (JsonObject c : list) {
                comments.add(commentView(c));
            }
        }
        JsonObject data = new JsonObject();
        data.add("detail", detail);
        data.add("recommend", views(recommend.subList(0, Math.min(4, recommend.size())), viewer, false));
        data.add("product_photore", views(similar.subList(0, Math.min(6, similar.size())), viewer, false));
        data.add("comments", comments);
        return Reply.ok("", data);
    }

    /** What a share of item {@code id} shows (ShareBean in data); {@code category} comes back as shareType. */
    private JsonObject shareInfo(Request r) {
        JsonObject raw = store.items.get(r.text("id"));
        if (raw == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("Title", str(raw, "title"));
        o.addProperty("ImagesAddress", abs(str(raw, "cover_image_src")));
        o.addProperty("SubTitle", str(raw, "desc"));
        o.addProperty("LinkUrl", shareUrl(raw));
        o.addProperty("shareType", r.text("category"));
        return Reply.ok("", o);
    }

    /**
     * A short link for {@code url} in the top-level {@code url}. The app sends the long URL
     * unencoded, so the parameters after it in the query belong to it; the same long URL always
     * gets the same short one.
     */
    private JsonObject shortUrl(Request r) {
        StringBuilder longUrl = new StringBuilder(r.query.getOrDefault("url", "").trim());
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!"url".equals(e.getKey())) {
                longUrl.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
        }
        if (longUrl.length() == 0) {
            return Reply.fail("链接不能为空");
        }
        String code = null;
        for (Map.Entry<String, String> e : store.shortUrls.entrySet()) {
            if (e.getValue().contentEquals(longUrl)) {
                code = e.getKey();
            }
        }
        if (code == null) {
            code = Integer.toString(store.shortUrls.size() + 1, 36);
            store.shortUrls.put(code, longUrl.toString());
        }
        return Reply.with(Reply.ok(""), "url", baseUrl.get() + "s/" + code);
    }

    /**
     * The next batch of recommended authors ("换一批"): authors other than the viewer, as
     * SearchUserBean with the viewer's follow state; each call starts where the last one ended.
     */
    private JsonObject recommendedAuthors(Request r) {
        User viewer = viewer(r);
        List<User> authors = authors(u -> viewer == null || u.userid != viewer.userid);
        JsonArray data = new JsonArray();
        int n = authors.size();
        for (int k = 0; k < Math.min(AUTHORS_PER_BATCH, n); k++) {
            data.add(searchUser(authors.get((nextAuthor + k) % n), viewer));
        }
        if (n > 0) {
            nextAuthor = (nextAuthor + Math.min(AUTHORS_PER_BATCH, n)) % n;
        }
        return Reply.ok("", data);
    }

    // ---------------------------------------------------------------- search and product lists

    /**
     * The search and product lists. {@code type} picks what is listed and the key of the list in
     * data: audi, picture (photo), graphical (graphic), template, appblog (blog, which also gets
     * the posts as BlogBean under "blog"), product (kinds 1-5), productorblog (everything),
     * productorblog_brief (id, title, kind and author only), user (authors), shop; appall gives
     * data.picture_graphical_template, audi, appblog and user, {@code count} of each. The items
     * are those whose title or a tag holds {@code search}, under {@code category} (or
     * {@code category_id}), by {@code user_id}, sorted by {@code orderby}, paged by
     * {@code page}/{@code count}; {@code variable=yes} adds the episodes as product_variable.
     */
    private JsonObject search(Request r) {
        User viewer = viewer(r);
        String type = r.text("type");
        String keyword = r.text("search");
        String category = r.has("category") ? r.text("category") : r.text("category_id");
        boolean episodes = "yes".equals(r.text("variable"));
        JsonObject data = new JsonObject();
        switch (type) {
            case "appall":
                data.add("picture_graphical_template",
                        views(pageOf(matching(r, keyword, category, kinds(PICTURE, GRAPHICAL, TEMPLATE)), r), viewer, false));
                data.add("audi", views(pageOf(matching(r, keyword, category, kinds(AUDIO)), r), viewer, false));
                data.add("appblog", views(pageOf(matching(r, keyword, category, kinds(BLOG)), r), viewer, false));
                data.add("user", searchUsers(pageOf(authors(u -> nameHas(u.nickname, keyword)), r), viewer));
                break;
            case "user":
                data.add("user", searchUsers(pageOf(authors(u -> nameHas(u.nickname, keyword)), r), viewer));
                break;
            case "shop": {
                JsonArray shops = new JsonArray();
                for (User owner : pageOf(shopOwners(keyword), r)) {
                    shops.add(shopJson(owner, viewer));
                }
                data.add("shop", shops);
                break;
            }
            case "productorblog_brief": {
                JsonArray brief = new JsonArray();
                for (JsonObject item : pageOf(matching(r, keyword, category, null), r)) {
                    brief.add(briefView(item));
                }
                data.add("productorblog_brief", brief);
                break;
            }
            default: {
                // The blog tab's lists (is_image_list=yes) hold posts only.
                Set<Integer> kinds = "yes".equals(r.text("is_image_list")) ? kinds(BLOG) : kindsOf(type);
                if (kinds == null) {
                    break;
                }
                List<JsonObject> page = pageOf(matching(r, keyword, category, kinds), r);
                data.add(listKey(type), views(page, viewer, episodes));
                if ("blog".equals(type)) {
                    JsonArray blogs = new JsonArray();
                    for (JsonObject item : page) {
                        blogs.add(blogView(item));
                    }
                    data.add("blog", blogs);
                }
                break;
            }
        }
        return Reply.ok("", data);
    }

    /** The hot search words: data[]{name}. */
    private JsonObject hotKeywords(Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : list("hot_keywords")) {
            JsonObject o = new JsonObject();
            o.addProperty("name", e.getAsString());
            data.add(o);
        }
        return Reply.ok("", data);
    }

    // ---------------------------------------------------------------- categories

    private List<JsonObject> allCategories() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : list("categories")) {
            all.add(e.getAsJsonObject());
        }
        return all;
    }

    private JsonObject category(int id) {
        for (JsonObject c : allCategories()) {
            if (id(c) == id) {
                return c;
            }
        }
        return null;
    }

    private JsonObject categoryBySlug(String slug) {
        if (slug.isEmpty()) {
            return null;
        }
        for (JsonObject c : allCategories()) {
            if (slug.equals(str(c, "slug"))) {
                return c;
            }
        }
        return null;
    }

    private List<JsonObject> children(int parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : allCategories()) {
            if (intOf(c, "parent_id") == parent) {
                list.add(c);
            }
        }
        return list;
    }

    /** The category and all categories below it. */
    private Set<Integer> subtree(int root) {
        Set<Integer> ids = new HashSet<>();
        List<Integer> todo = new ArrayList<>(List.of(root));
        while (!todo.isEmpty()) {
            int id = todo.remove(todo.size() - 1);
            if (ids.add(id)) {
                for (JsonObject c : children(id)) {
                    todo.add(id(c));
                }
            }
        }
        return ids;
    }

    /** A category as a home section (HomeNewBean / HomeHeaderBean), with its items when asked. */
    private JsonObject section(JsonObject c, boolean withItems, int limit, boolean newest, User viewer) {
        JsonObject o = categoryHeader(c);
        o.addProperty("h5_src", "");
        if (withItems) {
            List<JsonObject> found = itemsWhere(i -> inCategory(i, id(c)));
            if (newest) {
                found = sorted(found, "update");
            }
            o.add("data", views(found.subList(0, Math.min(limit, found.size())), viewer, true));
        }
        return o;
    }

    private JsonObject categoryHeader(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("title", str(c, "name"));
        o.addProperty("type", id(c));
        o.addProperty("image_src", abs(str(c, "image_src")));
        o.addProperty("format", intOf(c, "format"));
        o.addProperty("is_article", intOf(c, "is_article"));
        o.addProperty("just_format", intOf(c, "just_format"));
        return o;
    }

    /** A category with its item count and, down to {@code depth} levels, its sub-categories. */
    private JsonObject categoryNode(JsonObject c, int depth) {
        JsonObject o = categoryHeader(c);
        o.addProperty("name", str(c, "name"));
        int count = itemsWhere(i -> inCategory(i, id(c))).size();
        o.addProperty("product_num", count);
        o.addProperty("object_count", count);
        JsonArray children = new JsonArray();
        if (depth > 0) {
            for (JsonObject child : children(id(c))) {
                children.add(categoryNode(child, depth - 1));
            }
        }
        o.add("children", children);
        return o;
    }

    private JsonObject categoryTree(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("category_id", id(c));
        o.addProperty("name", str(c, "name"));
        JsonArray sub = new JsonArray();
        for (JsonObject child : children(id(c))) {
            sub.add(categoryTree(child));
        }
        o.add("sub", sub);
        return o;
    }

    // ---------------------------------------------------------------- items

    private List<JsonObject> itemsWhere(Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : store.items.values()) {
            if (test.test(item)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The items for a search or list: keyword, categories, kinds (null = all) and user_id, sorted by orderby. */
    private List<JsonObject> matching(Request r, String keyword, String category, Set<Integer> kinds) {
        int userId = r.has("user_id") ? r.intParam("user_id", -1) : 0;
        List<JsonObject> found = itemsWhere(i -> (kinds == null || kinds.contains(kind(i)))
                && matchesKeyword(i, keyword)
                && matchesCategories(i, category)
                && (userId == 0 || authorId(i) == userId));
        return sorted(found, r.text("orderby"));
    }

    private static boolean matchesKeyword(JsonObject item, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        if (nameHas(str(item, "title"), keyword)) {
            return true;
        }
        if (item.has("tag")) {
            for (JsonElement t : item.getAsJsonArray("tag")) {
                if (nameHas(str(t.getAsJsonObject(), "tag_name"), keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean nameHas(String name, String keyword) {
        return keyword.isEmpty() || (name != null && name.toLowerCase().contains(keyword.toLowerCase()));
    }

    /** True when the item matches one of the comma-separated kinds or category ids (none = all). */
    private boolean matchesCategories(JsonObject item, String param) {
        boolean any = false;
        for (String token : param.split(",")) {
            int c;
            try {
                c = Integer.parseInt(token.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            any = true;
            if (inCategory(item, c)) {
                return true;
            }
        }
        return !any;
    }

    /** The item is of kind {@code c}, or is filed under category {@code c} or one below it. */
    private boolean inCategory(JsonObject item, int c) {
        if (kind(item) == c) {
            return true;
        }
        Set<Integer> under = subtree(c);
        for (int id : categoryIds(item)) {
            if (under.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorted by {@code orderby}: update (newest first), priceAsc, priceDesc, purchasenum (most
     * bought first), readDesc (most viewed first); anything else keeps the seed order.
     */
    private List<JsonObject> sorted(List<JsonObject> list, String orderby) {
        List<JsonObject> out = new ArrayList<>(list);
        switch (orderby) {
            case "update":
                out.sort(Comparator.comparing((JsonObject i) -> str(i, "updated_at")).reversed());
                break;
            case "priceAsc":
                out.sort(Comparator.comparingDouble(ContentRoutes::money));
                break;
            case "priceDesc":
                out.sort(Comparator.comparingDouble(ContentRoutes::money).reversed());
                break;
            case "purchasenum":
                out.sort(Comparator.comparingInt((JsonObject i) -> buyers(i)).reversed());
                break;
            case "readDesc":
                out.sort(Comparator.comparingInt((JsonObject i) -> parseInt(str(i, "paly_count"))).reversed());
                break;
            default:
                break;
        }
        return out;
    }

    private static Set<Integer> kinds(Integer... kinds) {
        return new HashSet<>(List.of(kinds));
    }

    /** The kinds a list type names; null for a type that is no item list. */
    private static Set<Integer> kindsOf(String type) {
        switch (type) {
            case "picture":
            case "photo":
                return kinds(PICTURE);
            case "graphical":
            case "graphic":
                return kinds(GRAPHICAL);
            case "template":
                return kinds(TEMPLATE);
            case "audi":
            case "audio":
                return kinds(AUDIO);
            case "video":
                return kinds(VIDEO);
            case "appblog":
            case "blog":
                return kinds(BLOG);
            case "product":
                return kinds(PICTURE, GRAPHICAL, TEMPLATE, AUDIO, VIDEO);
            case "productorblog":
                return kinds(PICTURE, GRAPHICAL, TEMPLATE, AUDIO, VIDEO, BLOG);
            default:
                return null;
        }
    }

    /** The data key a list type is read under (the app reads photo as picture, blog as appblog...). */
    private static String listKey(String type) {
        switch (type) {
            case "photo":
                return "picture";
            case "graphic":
                return "graphical";
            case "audio":
                return "audi";
            case "blog":
                return "appblog";
            default:
                return type;
        }
    }

    private JsonArray views(List<JsonObject> items, User viewer, boolean episodes) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(itemView(item, viewer, episodes));
        }
        return out;
    }

    /**
     * An item as MaterialBean, as the viewer sees it: author, follow state, whether they collected
     * and bought it, counts, absolute image URLs; {@code episodes} adds product_variable.
     */
    JsonObject itemView(JsonObject raw, User viewer, boolean episodes) {
        JsonObject o = raw.deepCopy();
        o.remove("category_ids");
        o.remove("episodes");
        o.remove("comments");
        String id = String.valueOf(id(raw));
        User author = store.users.get(authorId(raw));
        if (author != null) {
            o.addProperty("author_name", author.nickname);
            o.addProperty("author_image_src", author.avatarUrl(baseUrl.get()));
            o.addProperty("introduction", Reply.str(author.introduction));
            o.addProperty("followers_count", String.valueOf(store.followersOf(author.userid)));
            o.addProperty("follow_type", author.followType(viewer));
            JsonObject creator = new JsonObject();
            creator.addProperty("name", author.nickname);
            creator.addProperty("image", author.avatarUrl(baseUrl.get()));
            creator.addProperty("desc", Reply.str(author.introduction));
            o.add("creator", creator);
            o.add("block_chain", blockChain(raw, author));
        }
        o.addProperty("user_id", authorId(raw));
        for (String key : new String[]{"cover_image_src", "big_cover_image_src"}) {
            o.addProperty(key, abs(str(raw, key)));
        }
        if (!o.has("big_cover_image_src") || str(o, "big_cover_image_src").isEmpty()) {
            o.addProperty("big_cover_image_src", abs(str(raw, "cover_image_src")));
        }
        for (String key : new String[]{"image_list", "big_image_arr"}) {
            if (raw.has(key)) {
                JsonArray urls = new JsonArray();
                for (JsonElement e : raw.getAsJsonArray(key)) {
                    urls.add(abs(e.getAsString()));
                }
                o.add(key, urls);
            }
        }
        o.addProperty("share_url", shareUrl(raw));
        o.addProperty("isCollect", viewer != null && viewer.collected.contains(id) ? 1 : 0);
        o.addProperty("isPurchased", viewer != null && viewer.purchased.contains(id) ? 1 : 0);
        o.addProperty("collect_count", collectors(raw));
        o.addProperty("comments_count", raw.has("comments") ? raw.getAsJsonArray("comments").size() : 0);
        if (raw.has("episodes")) {
            o.addProperty("albumCount", raw.getAsJsonArray("episodes").size());
        }
        List<Integer> cats = categoryIds(raw);
        JsonObject first = cats.isEmpty() ? null : category(cats.get(0));
        o.addProperty("categoryName", first == null ? "" : str(first, "name"));
        if (!o.has("tag")) {
            o.add("tag", new JsonArray());
        }
        if (!o.has("variations")) {
            o.add("variations", new JsonArray());
        }
        for (JsonElement e : o.getAsJsonArray("variations")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject paid = viewer == null ? null : store.paidOrder(viewer, str(v, "variations_id"));
            if (paid != null) {
                v.addProperty("download_order", paid.get("order_id").getAsString());
                v.addProperty("download_productid", str(v, "variations_id"));
            }
        }
        if (!o.has("product_image_parameter")) {
            JsonObject size = new JsonObject();
            size.addProperty("width", 750);
            size.addProperty("height", 420);
            o.add("product_image_parameter", size);
        }
        JsonObject type = raw.has("product_type") ? raw.getAsJsonObject("product_type").deepCopy() : new JsonObject();
        if (!type.has("create_at")) {
            type.addProperty("create_at", str(raw, "updated_at"));
        }
        if (!type.has("extend")) {
            type.add("extend", new JsonArray());
        }
        type.addProperty("content", str(raw, "descripthin"));
        o.add("product_type", type);
        o.add("wab_product_type", type.deepCopy());
        if (episodes && raw.has("episodes")) {
            JsonArray variable = new JsonArray();
            for (JsonElement e : raw.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("audio_id", ep.get("audio_id").getAsString());
                p.addProperty("title", str(ep, "title"));
                p.addProperty("cover_image_src", abs(str(raw, "cover_image_src")));
                p.addProperty("audio_duration", intOf(ep, "audio_duration"));
                p.addProperty("isFree", intOf(ep, "isFree"));
                p.addProperty("money", str(raw, "money"));
                p.addProperty("isPurchased", viewer != null && viewer.purchased.contains(id) ? 1 : 0);
                p.addProperty("freeListenTime", intOf(ep, "freeListenTime"));
                p.addProperty("order_id", "");
                variable.add(p);
            }
            o.add("product_variable", variable);
        }
        return o;
    }

    /** The episodes of an audio item as MaterialBean (a detail's list). */
    private List<JsonObject> episodeViews(JsonObject raw, User viewer) {
        List<JsonObject> list = new ArrayList<>();
        boolean bought = viewer != null && viewer.purchased.contains(String.valueOf(id(raw)));
        for (JsonElement e : raw.getAsJsonArray("episodes")) {
            JsonObject ep = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("audio_id", intOf(ep, "audio_id"));
            o.addProperty("title", str(ep, "title"));
            o.addProperty("cover_image_src", abs(str(raw, "cover_image_src")));
            o.addProperty("audio_duration", intOf(ep, "audio_duration"));
            o.addProperty("isFree", intOf(ep, "isFree"));
            o.addProperty("freeListenTime", intOf(ep, "freeListenTime"));
            o.addProperty("money", str(raw, "money"));
            o.addProperty("isPurchased", bought ? 1 : 0);
            o.addProperty("category", AUDIO);
            list.add(o);
        }
        return list;
    }

    /** The fields of a knowledge-tree row (audio_id, title, kind, author). */
    private JsonObject briefView(JsonObject raw) {
        JsonObject o = new JsonObject();
        o.addProperty("audio_id", id(raw));
        o.addProperty("title", str(raw, "title"));
        o.addProperty("category", kind(raw));
        User author = store.users.get(authorId(raw));
        o.addProperty("author_id", authorId(raw));
        o.addProperty("author_name", author == null ? "" : author.nickname);
        o.addProperty("author_image_src", author == null ? "" : author.avatarUrl(baseUrl.get()));
        return o;
    }

    /** A post as BlogBean. */
    private JsonObject blogView(JsonObject raw) {
        JsonObject o = new JsonObject();
        User author = store.users.get(authorId(raw));
        o.addProperty("id", id(raw));
        o.addProperty("title", str(raw, "title"));
        o.addProperty("blog_image_src", abs(str(raw, "cover_image_src")));
        o.addProperty("user_id", authorId(raw));
        o.addProperty("user_name", author == null ? "" : author.nickname);
        o.addProperty("user_image_src", author == null ? "" : author.avatarUrl(baseUrl.get()));
        o.addProperty("updated_at", str(raw, "updated_at"));
        o.addProperty("price", str(raw, "money"));
        o.addProperty("view_count", str(raw, "paly_count"));
        o.addProperty("comments_count", raw.has("comments") ? raw.getAsJsonArray("comments").size() : 0);
        return o;
    }

    private JsonObject commentView(JsonObject c) {
        User u = store.users.get(intOf(c, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("user_id", intOf(c, "user_id"));
        o.addProperty("user_name", u == null ? "" : u.nickname);
        o.addProperty("user_image_src", u == null ? "" : u.avatarUrl(baseUrl.get()));
        o.addProperty("message", str(c, "message"));
        o.addProperty("created_at", str(c, "created_at"));
        return o;
    }

    /** The item's chain record: its id, the author's chain address and key, and a digest of its content. */
    private static JsonObject blockChain(JsonObject raw, User author) {
        JsonObject o = new JsonObject();
        o.addProperty("block_id", id(raw));
        o.addProperty("block_product_id", author.key.address + "-" + id(raw));
        o.addProperty("etag", md5(str(raw, "title") + str(raw, "descripthin")));
        o.addProperty("pubkey", author.key.pubkey);
        return o;
    }

    private JsonObject bannerView(JsonObject b, User viewer) {
        JsonObject o = b.deepCopy();
        o.remove("name");
        o.addProperty("image_src", abs(str(b, "image_src")));
        if (b.has("web_url")) {
            o.addProperty("web_url", abs(str(b, "web_url")));
        }
        User author = b.has("author_id") ? store.users.get(intOf(b, "author_id")) : null;
        if (author != null) {
            o.addProperty("author_name", author.nickname);
            o.addProperty("author_image_src", author.avatarUrl(baseUrl.get()));
        }
        if (intOf(b, "banner_type") == 1 && b.has("audio_id")) {
            JsonObject item = store.items.get(b.get("audio_id").getAsString());
            if (item != null) {
                User itemAuthor = store.users.get(authorId(item));
                o.addProperty("money", str(item, "money"));
                o.addProperty("isFree", intOf(item, "isFree"));
                o.addProperty("isPurchased",
                        viewer != null && viewer.purchased.contains(String.valueOf(id(item))) ? 1 : 0);
                o.addProperty("author_id", authorId(item));
                if (itemAuthor != null) {
                    o.addProperty("author_name", itemAuthor.nickname);
                    o.addProperty("author_image_src", itemAuthor.avatarUrl(baseUrl.get()));
                }
            }
        }
        return o;
    }

    private JsonArray banners(String list, User viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            out.add(bannerView(e.getAsJsonObject(), viewer));
        }
        return out;
    }

    // ---------------------------------------------------------------- users and shops

    /** Users who publish: creators (isVender) and authors of items, in id order. */
    private List<User> authors(Predicate<User> test) {
        Set<Integer> writers = new HashSet<>();
        for (JsonObject item : store.items.values()) {
            writers.add(authorId(item));
        }
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if ((u.isVender == 1 || writers.contains(u.userid)) && test.test(u)) {
                list.add(u);
            }
        }
        return list;
    }

    /** A user as SearchUserBean (follow_status carries the same 0/1/2 as follow_type). */
    private JsonObject searchUser(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("author_id", u.userid);
        o.addProperty("author_name", u.nickname);
        o.addProperty("author_image_src", u.avatarUrl(baseUrl.get()));
        o.addProperty("introduction", Reply.str(u.introduction));
        o.addProperty("followCount", String.valueOf(store.followersOf(u.userid)));
        o.addProperty("follow_type", u.followType(viewer));
        o.addProperty("follow_status", u.followType(viewer));
        return o;
    }

    private JsonArray searchUsers(List<User> users, User viewer) {
        JsonArray out = new JsonArray();
        for (User u : users) {
            out.add(searchUser(u, viewer));
        }
        return out;
    }

    private List<User> shopOwners(String keyword) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.is_shop == 1 && u.shop_id != null && !u.shop_id.isEmpty() && nameHas(u.shopname, keyword)) {
                list.add(u);
            }
        }
        return list;
    }

    /** A shop as ShopBean; follow_type is the viewer's follow state of the owner. */
    private JsonObject shopJson(User owner, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("shop_id", parseInt(owner.shop_id));
        o.addProperty("shop_user_id", owner.userid);
        o.addProperty("shopname", Reply.str(owner.shopname));
        o.addProperty("shopintroduction", Reply.str(owner.shop_introduction));
        String image = abs(owner.shop_image_src);
        o.addProperty("shopimage", image);
        o.addProperty("shopimag", image);
        o.addProperty("follow_type", owner.followType(viewer));
        return o;
    }

    /**
     * The shop {@code shop_id} as ShopBeans: data.top (shop_name, introduction, shop_image_src,
     * followers_count, shop_product_count, shop_user_id) and data.category, its one category
     * "全部" (id 0) holding all of the owner's items.
     */
    private JsonObject shopHome(Request r) {
        User owner = shopOwner(r.text("shop_id"));
        if (owner == null) {
            return Reply.fail("店铺不存在");
        }
        JsonObject top = new JsonObject();
        top.addProperty("shop_name", Reply.str(owner.shopname));
        top.addProperty("introduction", Reply.str(owner.shop_introduction));
        top.addProperty("shop_image_src", abs(owner.shop_image_src));
        top.addProperty("followers_count", store.followersOf(owner.userid));
        top.addProperty("shop_product_count", itemsWhere(i -> authorId(i) == owner.userid).size());
        top.addProperty("shop_user_id", owner.userid);
        JsonObject all = new JsonObject();
        all.addProperty("id", 0);
        all.addProperty("name", "全部");
        JsonArray categories = new JsonArray();
        categories.add(all);
        JsonObject data = new JsonObject();
        data.add("top", top);
        data.add("category", categories);
        return Reply.ok("", data);
    }

    /** The items of shop {@code shop_id} (its one category, sc_id 0, holds them all), paged: data[] of MaterialBean. */
    private JsonObject shopItems(Request r) {
        User owner = shopOwner(r.text("shop_id"));
        if (owner == null) {
            return Reply.fail("店铺不存在");
        }
        List<JsonObject> found = itemsWhere(i -> authorId(i) == owner.userid);
        return Reply.ok("", views(pageOf(found, r), viewer(r), false));
    }

    private User shopOwner(String shopId) {
        for (User u : store.users.values()) {
            if (u.is_shop == 1 && shopId.equals(u.shop_id)) {
                return u;
            }
        }
        return null;
    }

    private int collectors(JsonObject item) {
        String id = String.valueOf(id(item));
        int n = 0;
        for (User u : store.users.values()) {
            if (u.collected.contains(id)) {
                n++;
            }
        }
        return n;
    }

    private int buyers(JsonObject item) {
        String id = String.valueOf(id(item));
        int n = 0;
        for (User u : store.users.values()) {
            if (u.purchased.contains(id)) {
                n++;
            }
        }
        return n;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }

    // ---------------------------------------------------------------- seed

    /**
     * Makes the seeded items whole MaterialBeans as they are stored (author name and avatar,
     * absolute image URLs, share link), since other lists hand them out as they are.
     */
    private void completeItems() {
        for (JsonObject item : store.items.values()) {
            User author = store.users.get(authorId(item));
            if (author != null) {
                item.addProperty("author_name", author.nickname);
                item.addProperty("author_image_src", author.avatarUrl(baseUrl.get()));
            }
            item.addProperty("user_id", authorId(item));
            for (String key : new String[]{"cover_image_src", "big_cover_image_src"}) {
                if (item.has(key)) {
                    item.addProperty(key, abs(str(item, key)));
                }
            }
            for (String key : new String[]{"image_list", "big_image_arr"}) {
                if (item.has(key)) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement e : item.getAsJsonArray(key)) {
                        urls.add(abs(e.getAsString()));
                    }
                    item.add(key, urls);
                }
            }
            item.addProperty("share_url", shareUrl(item));
        }
    }

    /**
     * Serves what the seed points at under files/: the pages of content "pages" as HTML, and a
     * small picture for every other seeded files/ path (covers, icons, banners, avatars).
     */
    private void serveSeedFiles() {
        JsonObject pages = store.content.has("pages") ? store.content.getAsJsonObject("pages") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : pages.entrySet()) {
            store.files.put(e.getKey(), new Store.StoredFile("text/html; charset=utf-8",
                    e.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        }
        Set<String> paths = new HashSet<>();
        for (JsonObject item : store.items.values()) {
            collectPaths(item, paths);
        }
        for (Map.Entry<String, JsonElement> e : store.content.entrySet()) {
            if (!"pages".equals(e.getKey())) {
                collectPaths(e.getValue(), paths);
            }
        }
        for (User u : store.users.values()) {
            for (String p : new String[]{u.userimage, u.shop_image_src, u.vip_image_src}) {
                if (p != null && p.startsWith("files/")) {
                    paths.add(p);
                }
            }
        }
        for (String p : paths) {
            if (!store.files.containsKey(p)) {
                store.files.put(p, new Store.StoredFile("image/png", png(p)));
            }
        }
    }

    private static void collectPaths(JsonElement e, Set<String> into) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectPaths(m.getValue(), into);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectPaths(x, into);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("files/")) {
                into.add(s);
            }
        }
    }

    /** A 160x120 PNG in a colour taken from the path, so each seeded picture looks different. */
    private static byte[] png(String path) {
        int w = 160;
        int h = 120;
        int hash = path.hashCode();
        byte red = (byte) (80 + (hash & 0x7f));
        byte green = (byte) (80 + ((hash >> 8) & 0x7f));
        byte blue = (byte) (80 + ((hash >> 16) & 0x7f));
        byte[] raw = new byte[h * (1 + w * 3)];
        int k = 0;
        for (int y = 0; y < h; y++) {
            raw[k++] = 0;
            for (int x = 0; x < w; x++) {
                boolean band = y > h * 2 / 3;
                raw[k++] = band ? (byte) ((red & 0xff) / 2) : red;
                raw[k++] = band ? (byte) ((green & 0xff) / 2) : green;
                raw[k++] = band ? (byte) ((blue & 0xff) / 2) : blue;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] header = new byte[13];
        putInt(header, 0, w);
        putInt(header, 4, h);
        header[8] = 8; // bit depth
        header[9] = 2; // RGB
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4];
        putInt(len, 0, data.length);
        out.writeBytes(len);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        byte[] sum = new byte[4];
        putInt(sum, 0, (int) crc.getValue());
        out.writeBytes(sum);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ---------------------------------------------------------------- helpers

    private JsonArray list(String name) {
        JsonElement e = store.content.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private String shareUrl(JsonObject item) {
        return baseUrl.get() + "share/product/" + id(item);
    }

    private String abs(String path) {
        return User.absolute(baseUrl.get(), path);
    }

    private static int id(JsonObject o) {
        return o.has("audio_id") ? o.get("audio_id").getAsInt() : intOf(o, "category_id");
    }

    private static int kind(JsonObject item) {
        return intOf(item, "category");
    }

    private static int authorId(JsonObject item) {
        return intOf(item, "author_id");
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
        try {
            return Double.parseDouble(str(item, "money"));
        } catch (NumberFormatException e) {
            return 0;
        }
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

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One page ({@code page} from 1, {@code count}, 10 by default) of a list. */
    private static <T> List<T> pageOf(List<T> list, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        long from = (long) (page - 1) * count;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList((int) from, (int) Math.min(list.size(), from + count)));
    }
}
