// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions on a content item: collecting it (api.md §4.10 L1) and ordering it (§4.11 O1, O2).
 * Collected ids live in the user's {@code collected} list, which ContentRoutes and BlogRoutes read
 * back as {@code isCollect}. Orders are kept here ({order_id, userid, pid, allproductid, pay,
 * basket_buy, reward_price, status}); billing is not rebuilt, so an order stays unpaid (status 0)
 * and the pay step answers a failure.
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
    }

    /** L1: {@code collect_action} addcollection / removecollection of item {@code audio_id} (MsgBean: data.msg). */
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

    /** O1: records an unpaid order of {@code pid}, an item or a variation of one (Orderbean: data.order_id, data.product_id). */
    private JsonObject order(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String pid = r.text("pid");
        if (!pid.isEmpty() && DownloadRoutes.lookup(store, pid) == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", nextOrderId++);
        o.addProperty("userid", viewer.userid);
        o.addProperty("pid", pid);
        o.addProperty("allproductid", r.text("allproductid"));
        o.addProperty("pay", r.text("pay"));
        o.addProperty("basket_buy", r.text("basket_buy"));
        o.addProperty("reward_price", r.text("reward_price"));
        o.addProperty("status", 0);
        orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("order_id", o.get("order_id").getAsInt());
        data.addProperty("product_id", pid.isEmpty() ? 0 : Integer.parseInt(pid));
        return Reply.ok("下单成功", data);
    }

    /** O2: the viewer's order {@code order_id} stays unpaid: no payment channel is open here. */
    private JsonObject pay(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        for (JsonObject o : orders) {
            if (o.get("userid").getAsInt() == viewer.userid
                    && o.get("order_id").getAsString().equals(r.text("order_id"))) {
                return Reply.fail("支付未开通，订单未支付");
            }
        }
        return Reply.fail("订单不存在");
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
