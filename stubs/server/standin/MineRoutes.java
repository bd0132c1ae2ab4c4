// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

/**
 * The signed-in user's own lists: collections, purchases and orders, cancelling an
 * unpaid order, the messages and the 人人分 (credits) records, their explanation and transfers
 * between chain addresses. It reads what ActionRoutes writes:
 * the user's {@code collected} and {@code purchased} ids and the store's {@code orders}
 * ({order_id, userid, pid, allproductid, status}: 0 unpaid, 1 paid, -1 cancelled here). Messages
 * come from the seed's "messages" ({message_id, title, message, date_time, author}); whether one
 * was read is kept on the phone. Transfers are kept in the store's {@code pointRecords}; the seed's
 * "points_explain" explains them.
 */
final class MineRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;
    private final ContentRoutes content;

    MineRoutes(Store store, Supplier<String> baseUrl, ContentRoutes content) {
        this.store = store;
        this.baseUrl = baseUrl;
        this.content = content;
    }

    void register(Router router) {
        router.get("api/ecommerce/product/user/lists.json", this::myList);
        router.post("api/ecommerce/products/cancels/orders", this::cancelOrder);
        router.get("api/jiguang/message/list.json", this::messages);
        router.get("api/jiguang/message/details.json", this::message);
        router.get("api/user/user/points", this::pointRecords);
        router.get("api/user/user/fraction/explain.json", this::pointsExplain);
        router.post("api/user/users/remittances.json", this::transfer);
    }

    /** {@code type} enshrine (MaterialBean rows), purchase / purchase_category (MineBuyBean), order (MyOrderBeans). */
    private JsonObject myList(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        switch (r.text("type")) {
            case "enshrine":
                for (int i = viewer.collected.size() - 1; i >= 0; i--) {
                    JsonObject item = store.items.get(viewer.collected.get(i));
                    if (item != null) {
                        rows.add(content.itemView(item, viewer, false));
                    }
                }
                break;
            case "purchase":
            case "purchase_category":
                List<String> kinds = Arrays.asList(r.text("category").split(","));
                for (int i = viewer.purchased.size() - 1; i >= 0; i--) {
                    JsonObject item = store.items.get(viewer.purchased.get(i));
                    if (item != null && ("purchase".equals(r.text("type")) || kinds.contains(item.get("category").getAsString()))) {
                        rows.add(bought(item, store.paidOrder(viewer, viewer.purchased.get(i))));
                    }
                }
                break;
            case "order":
                for (int i = store.orders.size() - 1; i >= 0; i--) {
                    JsonObject o = store.orders.get(i);
                    if (o.get("userid").getAsInt() == viewer.userid) {
                        rows.add(order(o));
                    }
                }
                break;
            default:
                return Reply.fail("参数错误");
        }
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * count; i < rows.size() && data.size() < count; i++) {
            data.add(rows.get(i));
        }
        return Reply.ok("", data);
    }

    /** Cancels the viewer's unpaid order {@code order_id}. */
    private JsonObject cancelOrder(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        for (JsonObject o : store.orders) {
            if (o.get("userid").getAsInt() == viewer.userid && o.get("order_id").getAsString().equals(r.text("order_id"))) {
                if (o.get("status").getAsInt() != 0) {
                    return Reply.fail("订单不能取消");
                }
                o.addProperty("status", -1);
                return Reply.ok("已取消");
            }
        }
        return Reply.fail("订单不存在");
    }

    /** The messages, newest first. */
    private JsonObject messages(Request r) {
        List<JsonObject> all = new ArrayList<>();
        if (store.seed.has("messages")) {
            for (JsonElement e : store.seed.getAsJsonArray("messages")) {
                all.add(0, e.getAsJsonObject());
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * count; i < all.size() && data.size() < count; i++) {
            data.add(all.get(i).deepCopy());
        }
        return Reply.ok("", data);
    }

    /** One message, as a list of one. */
    private JsonObject message(Request r) {
        if (store.seed.has("messages")) {
            for (JsonElement e : store.seed.getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("message_id").getAsString().equals(r.text("message_id"))) {
                    JsonArray data = new JsonArray();
                    data.add(e.deepCopy());
                    return Reply.ok("", data);
                }
            }
        }
        return Reply.fail("消息不存在");
    }

    /** The viewer's transfers in ({@code type=into}) or out ({@code out}), newest first (ScoreRecord). */
    private JsonObject pointRecords(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        int skipped = 0;
        for (int i = store.pointRecords.size() - 1; i >= 0 && list.size() < count; i--) {
            JsonObject p = store.pointRecords.get(i);
            if (p.get("userid").getAsInt() == viewer.userid && p.get("type").getAsString().equals(r.text("type"))
                    && skipped++ >= (page - 1) * count) {
                boolean in = "into".equals(r.text("type"));
                JsonObject v = new JsonObject();
                v.addProperty("type", in ? "转入" : "转出");
                v.addProperty("points", (in ? "+" : "-") + p.get("points").getAsString());
                v.addProperty("remark", in ? "人人分转入" : "人人分转出");
                v.addProperty("time", p.get("time").getAsString());
                v.addProperty("remitter", p.get("remitter").getAsString());
                list.add(v);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pointsdata", list);
        return Reply.ok("", data);
    }

    /** What 人人分 are (PointsMsg: data.description[]{title, desc}). */
    private JsonObject pointsExplain(Request r) {
        JsonObject data = new JsonObject();
        data.add("description", store.seed.has("points_explain") ? store.seed.get("points_explain").deepCopy() : new JsonArray());
        return Reply.ok("", data);
    }

    /**
     * Moves {@code points} credits from the viewer, whose address is {@code remitter}, to the
     * user whose address is {@code remittee}; refused over the balance.
     */
    private JsonObject transfer(Request r) {
        User from = viewer(r);
        if (from == null) {
            return Reply.fail("请先登录");
        }
        if (!from.key.address.equals(r.text("remitter"))) {
            return Reply.fail("转出地址不是你的账户地址");
        }
        User to = null;
        for (User u : store.users.values()) {
            if (u.key.address.equals(r.text("remittee")) && u != from) {
                to = u;
            }
        }
        if (to == null) {
            return Reply.fail("收款地址不存在");
        }
        BigDecimal points;
        try {
            points = new BigDecimal(r.text("points"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入转账数量");
        }
        BigDecimal balance = new BigDecimal(from.credits);
        if (points.signum() <= 0 || points.compareTo(balance) > 0) {
            return Reply.fail("人人分不足");
        }
        from.credits = balance.subtract(points).stripTrailingZeros().toPlainString();
        to.credits = new BigDecimal(to.credits).add(points).stripTrailingZeros().toPlainString();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        store.pointRecords.add(record(from, "out", points, to.key.address, time));
        store.pointRecords.add(record(to, "into", points, from.key.address, time));
        return Reply.ok("转账成功");
    }

    private static JsonObject record(User u, String type, BigDecimal points, String other, String time) {
        JsonObject p = new JsonObject();
        p.addProperty("userid", u.userid);
        p.addProperty("type", type);
        p.addProperty("points", points.stripTrailingZeros().toPlainString());
        p.addProperty("remitter", other);
        p.addProperty("time", time);
        return p;
    }

    /** An order as MyOrderBeans: status 1 awaiting payment, 2 done, 3 cancelled. */
    private JsonObject order(JsonObject o) {
        int status = o.get("status").getAsInt();
        int shown = status == 0 ? 1 : status == 1 ? 2 : 3;
        JsonObject v = new JsonObject();
        v.addProperty("reference", o.get("order_id").getAsString());
        v.addProperty("status", shown);
        v.addProperty("time", o.has("time") ? o.get("time").getAsString() : "");
        JsonArray elements = new JsonArray();
        double money = 0;
        for (String id : Store.productIds(o)) {
            JsonObject[] found = DownloadRoutes.lookup(store, id);
            if (found != null) {
                JsonObject item = found[0];
                JsonObject e = bought(item, o);
                e.addProperty("status", shown);
                elements.add(e);
                money += Double.parseDouble(e.get("prict").getAsString());
                User author = store.users.get(item.get("author_id").getAsInt());
                v.addProperty("shopname", author == null ? "" : Reply.str(author.shopname != null ? author.shopname : author.nickname));
                v.addProperty("shop_user_id", item.get("author_id").getAsInt());
            }
        }
        v.addProperty("money", String.format("%.2f", money));
        v.add("orderElement", elements);
        return v;
    }

    /**
     * An item as MineBuyBean, with the order it was bought in (null: none on record), priced as
     * the variation or episode that the order holds.
     */
    private JsonObject bought(JsonObject item, JsonObject order) {
        User author = store.users.get(item.get("author_id").getAsInt());
        JsonObject part = item;
        for (String id : order == null ? new ArrayList<String>() : Store.productIds(order)) {
            JsonObject[] found = DownloadRoutes.lookup(store, id);
            if (found != null && found[0] == item && found[1].has("money")) {
                part = found[1];
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("productid", item.get("audio_id").getAsInt());
        v.addProperty("productname", item.get("title").getAsString());
        v.addProperty("category", item.get("category").getAsInt());
        v.addProperty("type", item.get("category").getAsInt());
        v.addProperty("prict", part.has("money") ? part.get("money").getAsString() : "0");
        v.addProperty("cover_image_src", User.absolute(baseUrl.get(), item.get("cover_image_src").getAsString()));
        v.addProperty("user_id", item.get("author_id").getAsInt());
        v.addProperty("username", author == null ? "" : author.nickname);
        v.addProperty("user_image_src", author == null ? "" : author.avatarUrl(baseUrl.get()));
        v.addProperty("author_image_src", author == null ? "" : author.avatarUrl(baseUrl.get()));
        v.addProperty("shopname", author == null ? "" : Reply.str(author.shopname));
        v.addProperty("license", "");
        v.addProperty("order_id", order == null ? "" : order.get("order_id").getAsString());
        v.addProperty("paytime", order != null && order.has("time") ? order.get("time").getAsString() : "");
        v.addProperty("download_order", order == null ? "" : order.get("order_id").getAsString());
        v.addProperty("download_productid", item.get("audio_id").getAsInt());
        v.addProperty("download_product_name", item.get("title").getAsString());
        v.addProperty("status", order == null ? 2 : 1);
        return v;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
