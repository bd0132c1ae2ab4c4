// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonObject;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Actions on a content item: collecting it and ordering it. Collected ids live in the user's
 * {@code collected} list, which ContentRoutes and BlogRoutes read back as {@code isCollect}.
 * Orders are kept here ({order_id, userid, pid, allproductid, pay, basket_buy, reward_price,
 * gold_pay, status}); a content item, a top-up or the VIP year (seed
 * "topups" and "vip_products") may be ordered. Billing is not rebuilt: the WeChat/Alipay pay step
 * answers a failure and such an order stays unpaid (status 0). Paying a content order with R-points
 * (and gold when the order asks for {@code gold_pay}) is done here: the balances are checked and
 * debited, the order gets status 1 and the item goes into the user's {@code purchased} list.
 */
final class ActionRoutes {

    private final Store store;
    private final List<JsonObject> orders;
    private int nextOrderId = 1;

    ActionRoutes(Store store) {
        this.store = store;
        this.orders = store.orders;
    }

    void register(Router router) {
        router.post("api/ecommerce/products/collects.json", this::collect);
        router.post("api/ecommerce/products/orders.json", this::order);
        router.post("api/ecommerce/products/payments.json", this::pay);
        router.post("api/ecommerce/products/counts/prices.json", this::price);
        router.post("api/ecommerce/products/rrpoints.json", this::pointPay);
        router.get("api/news/post/coin/arr.json", this::topUpPrices);
        router.get("api/ecommerce/vip/product/id.json", this::vipProduct);
        router.get("api/ecommerce/user/vip/expired.json", this::vipExpired);
    }

    /** {@code collect_action} addcollection / removecollection of item {@code audio_id} (MsgBean: data.msg). */
    private JsonObject collect(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String id = r.text("audio_id");
        if (!store.items.containsKey(id)) {
            return Reply.fail("内容不存在");
        }
        String msg;
        if ("addcollection".equals(r.text("collect_action"))) {
            if (!viewer.collected.contains(id)) {
                viewer.collected.add(id);
            }
            msg = "收藏成功";
        } else if ("removecollection".equals(r.text("collect_action"))) {
            viewer.collected.remove(id);
            msg = "取消收藏成功";
        } else {
            return Reply.fail("参数错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msg", msg);
        return Reply.ok(msg, data);
    }

    /**
     * Records an unpaid order of {@code pid}, an item or a variation of one, unless the viewer
     * bought it already (Orderbean: data.order_id, data.product_id).
     */
    private JsonObject order(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String pid = r.text("pid");
        if (!pid.isEmpty() && DownloadRoutes.lookup(store, pid) == null && product("topups", pid) == null
                && product("vip_products", pid) == null) {
            return Reply.fail("商品不存在");
        }
        String bought = pid.isEmpty() ? r.text("allproductid") : pid;
        if (r.text("reward_price").isEmpty() && !r.has("is_material")
                && (viewer.purchased.contains(bought) || store.paidOrder(viewer, bought) != null)) {
            return Reply.fail("订单已存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", nextOrderId++);
        o.addProperty("userid", viewer.userid);
        o.addProperty("pid", pid);
        o.addProperty("allproductid", r.text("allproductid"));
        o.addProperty("pay", r.text("pay"));
        o.addProperty("basket_buy", r.text("basket_buy"));
        o.addProperty("reward_price", r.text("reward_price"));
        o.addProperty("gold_pay", r.text("gold_pay"));
        o.addProperty("status", 0);
        orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", o.get("order_id").getAsInt());
        data.addProperty("product_id", pid.isEmpty() ? 0 : Integer.parseInt(pid));
        return Reply.ok("下单成功", data);
    }

    /** The viewer's order {@code order_id} stays unpaid: no payment channel is open here. */
    private JsonObject pay(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        return order(viewer, r.text("order_id")) == null ? Reply.fail("订单不存在") : Reply.fail("支付未开通，订单未支付");
    }

    /** The price of item {@code pid}, else of the whole item {@code allproductid} (Orderbean: data.price). */
    private JsonObject price(Request r) {
        String id = r.text("pid").isEmpty() ? r.text("allproductid") : r.text("pid");
        JsonObject item = store.items.get(id);
        if (item == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("price", item.get("money").getAsString());
        return Reply.ok("ok", data);
    }

    /**
     * Pays the viewer's unpaid content order {@code order_id}, of an item or a variation of one,
     * with R-points; an order with {@code gold_pay} spends the part's {@code gold} coins for its
     * {@code discount_price} off the R-points. Either balance short refuses it (RrlPoint:
     * data.rrpoint).
     */
    private JsonObject pointPay(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = order(viewer, r.text("order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        String id = o.get("pid").getAsString().isEmpty() ? o.get("allproductid").getAsString() : o.get("pid").getAsString();
        JsonObject[] found = DownloadRoutes.lookup(store, id);
        if (found == null) {
            return Reply.fail("该订单不能用人人点支付");
        }
        if (o.get("status").getAsInt() != 0) {
            return Reply.fail("订单已支付");
        }
        JsonObject part = found[1].has("money") ? found[1] : found[0];
        BigDecimal gold = part.has("gold") && !o.get("gold_pay").getAsString().isEmpty()
                ? part.get("gold").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal off = gold.signum() > 0 ? part.get("discount_price").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal points = new BigDecimal(part.get("money").getAsString()).subtract(off).max(BigDecimal.ZERO);
        if (new BigDecimal(viewer.rrpoint).compareTo(points) < 0) {
            return Reply.fail("人人点余额不足");
        }
        if (new BigDecimal(viewer.gold).compareTo(gold) < 0) {
            return Reply.fail("金币不足");
        }
        viewer.rrpoint = new BigDecimal(viewer.rrpoint).subtract(points).toPlainString();
        viewer.gold = new BigDecimal(viewer.gold).subtract(gold).toPlainString();
        viewer.purchased.add(found[0].get("audio_id").getAsString());
        o.addProperty("status", 1);
        JsonObject data = new JsonObject();
        data.addProperty("rrpoint", viewer.rrpoint);
        return Reply.ok("支付成功", data);
    }

    /** The top-up choices and the viewer's R-point balance (RrlPointBean: data.{rrpoint, warning, price[]}). */
    private JsonObject topUpPrices(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonArray prices = new JsonArray();
        for (JsonElement e : products("topups")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("product_id", p.get("product_id").getAsInt());
            o.addProperty("money", p.get("money").getAsInt());
            o.addProperty("productTitle", p.get("productTitle").getAsString());
            o.addProperty("productDesc", p.get("productDesc").getAsString());
            prices.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("rrpoint", viewer.rrpoint);
        data.addProperty("warning", "充值后的人人点不能提现");
        data.add("price", prices);
        return Reply.ok("ok", data);
    }

    /** The product id of the VIP of {@code vip_type} (Orderbean: data.productId). */
    private JsonObject vipProduct(Request r) {
        for (JsonElement e : products("vip_products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("vip_type").getAsString().equals(r.text("vip_type"))) {
                JsonObject data = new JsonObject();
                data.addProperty("productId", p.get("product_id").getAsInt());
                data.addProperty("price", p.get("money").getAsString());
                return Reply.ok("ok", data);
            }
        }
        return Reply.fail("商品不存在");
    }

    /** The viewer's VIP expiry date, "" when not a VIP or expired (VipExpritedResult: data). */
    private JsonObject vipExpired(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        return Reply.ok("ok", new JsonPrimitive(viewer.vipNow() == 1 ? viewer.vipExpired : ""));
    }

    /** The viewer's order of that id, or null. */
    private JsonObject order(User viewer, String orderId) {
        for (JsonObject o : orders) {
            if (o.get("userid").getAsInt() == viewer.userid && o.get("order_id").getAsString().equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    private JsonArray products(String key) {
        return store.seed.has(key) ? store.seed.getAsJsonArray(key) : new JsonArray();
    }

    private JsonObject product(String key, String id) {
        for (JsonElement e : products(key)) {
            if (e.getAsJsonObject().get("product_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
