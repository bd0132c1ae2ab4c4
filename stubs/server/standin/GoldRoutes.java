// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Credits and gold: the credit and gold records, the gold-coin tasks a user joins with gold
 * as principal, giving gold to another user's address and the integral mall, where gifts are
 * exchanged for credits. The records of each user are kept
 * in {@link Store#records} (written by {@link #record}), the tasks joined in
 * {@link Store#joinedTasks}; the tasks and gifts offered are the seed's "gold_tasks" and
 * "integral_goods", its "records" the records users start with.
 */
final class GoldRoutes {

    /** The part of a gift of gold that the receiver does not get. */
    private static final BigDecimal TRANSFER_FEE = new BigDecimal("0.002");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final Supplier<String> baseUrl;

    GoldRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        for (JsonElement e : seedArray("records")) {
            JsonObject rec = e.getAsJsonObject().deepCopy();
            int userid = rec.remove("userid").getAsInt();
            store.records.computeIfAbsent(userid, k -> new ArrayList<>()).add(rec);
        }
    }

    void register(Router router) {
        router.get("api/user/member/income/score/details.json", this::records);
        router.get("api/goldtask/personal/tasks/the/task/list.json", this::tasks);
        router.get("api/goldtask/personal/tasks/my/task/list", this::myTasks);
        router.post("api/goldtask/personal/tasks/my/task/details.json", this::taskDetails);
        router.post("api/goldtask/personal/tasks/daily/scores.json", this::dailyCredits);
        router.post("api/goldtask/personal/tasks/exchanges/gold.json", this::joinTask);
        router.post("api/goldtask/personal/tasks/transfers/accounts.json", this::transfer);
        router.get("api/integral/hot/gifts/list.json", this::hotGifts);
        router.get("api/integral/integral/goods/list.json", this::goods);
        router.get("api/integral/integral/goods/details.json", this::goodsDetails);
        router.post("api/integral/integrals/exchanges/goods.json", this::exchangeGoods);
    }

    /** Records a change of a user's credits (kind 1) or gold (kind 2): status 1 income, 2 spend. */
    static void record(Store store, User u, int kind, int status, String type, String score, boolean product) {
        JsonObject rec = new JsonObject();
        rec.addProperty("kind", kind);
        rec.addProperty("status", status);
        rec.addProperty("type", type);
        rec.addProperty("score", score);
        rec.addProperty("date_time", LocalDateTime.now().format(TIME));
        rec.addProperty("product", product);
        store.records.computeIfAbsent(u.userid, k -> new ArrayList<>()).add(rec);
    }

    /**
     * CreditBean: the viewer's records, newest first, of {@code type_info} 1 credits or 2
     * gold and {@code status} 1 income or 2 spend; {@code type=type_exchange_product} keeps the
     * mall exchanges only.
     */
    private JsonObject records(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int kind = r.intParam("type_info", 1);
        int status = r.intParam("status", 1);
        boolean products = "type_exchange_product".equals(r.text("type"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rec : store.records.getOrDefault(viewer.userid, new ArrayList<>())) {
            if (rec.get("kind").getAsInt() == kind && rec.get("status").getAsInt() == status
                    && (!products || rec.get("product").getAsBoolean())) {
                list.add(0, rec);
            }
        }
        return Reply.ok("ok", UserRoutes.page(list, r));
    }

    /** GoldCoinBean: the tasks offered, status 1 while the viewer has one of it running, else 0. */
    private JsonObject tasks(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedArray("gold_tasks")) {
            JsonObject task = e.getAsJsonObject();
            JsonObject joined = running(viewer, task.get("task_id").getAsInt());
            list.add(task(task, joined, joined == null ? 0 : 1));
        }
        return Reply.ok("ok", UserRoutes.page(list, r));
    }

    /** The tasks the viewer joined, newest first: status 1 running, 2 done, 3 failed. */
    private JsonObject myTasks(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject joined : joined(viewer)) {
            list.add(0, task(offered(joined.get("task_id").getAsInt()), joined, settle(viewer, joined)));
        }
        return Reply.ok("ok", UserRoutes.page(list, r));
    }

    /**
     * GoldCoinDetailBean: a task with the viewer's days in it: the credits of each day so far
     * (everyday), the days that reached its daily credits, today's credits and what today lacks.
     */
    private JsonObject taskDetails(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject task = offered(r.intParam("task_id", 0));
        if (task == null) {
            return Reply.fail("任务不存在");
        }
        JsonObject joined = null;
        for (JsonObject j : joined(viewer)) {
            if (j.get("task_id").getAsInt() == task.get("task_id").getAsInt()) {
                joined = j;
            }
        }
        int status = joined == null ? 0 : settle(viewer, joined);
        JsonObject data = task(task, joined, status);
        int target = task.get("everyday_score").getAsInt();
        JsonArray everyday = new JsonArray();
        int reached = 0;
        if (joined != null) {
            LocalDate start = LocalDate.parse(joined.get("joined").getAsString());
            LocalDate last = min(LocalDate.now(), end(task, joined));
            for (LocalDate d = start; !d.isAfter(last); d = d.plusDays(1)) {
                int credits = creditsOn(viewer, d);
                JsonObject day = new JsonObject();
                day.addProperty("fraction", credits);
                day.addProperty("days", d.toString());
                day.addProperty("day", d.getDayOfMonth());
                everyday.add(day);
                reached += credits >= target ? 1 : 0;
            }
        }
        int today = creditsOn(viewer, LocalDate.now());
        data.add("everyday", everyday);
        data.addProperty("everyday_count", reached);
        data.addProperty("daily_score", today);
        data.addProperty("lacks_score", joined != null && status == 1 ? Math.max(0, target - today) : 0);
        return Reply.ok("ok", data);
    }

    /** The credits the viewer earned on {@code days} (yyyy-MM-dd), in the top-level credit. */
    private JsonObject dailyCredits(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(r.text("days"));
        } catch (RuntimeException e) {
            return Reply.fail("日期错误");
        }
        return Reply.with(Reply.ok("ok"), "credit", String.valueOf(creditsOn(viewer, day)));
    }

    /** Joins a task ({@code persontasks_id}), paying its principal in gold; refused beyond the balance. */
    private JsonObject joinTask(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject task = offered(r.intParam("persontasks_id", 0));
        if (task == null) {
            return Reply.fail("任务不存在");
        }
        int id = task.get("task_id").getAsInt();
        if (running(viewer, id) != null) {
            return Reply.fail("任务进行中");
        }
        BigDecimal principal = task.get("principal").getAsBigDecimal();
        BigDecimal gold = new BigDecimal(viewer.gold);
        if (gold.compareTo(principal) < 0) {
            return Reply.fail("当前金币不足，无法领取任务");
        }
        viewer.gold = gold.subtract(principal).setScale(3, RoundingMode.HALF_UP).toPlainString();
        record(store, viewer, 2, 2, "领取任务 " + task.get("name").getAsString(), principal.toPlainString(), false);
        JsonObject joined = new JsonObject();
        joined.addProperty("task_id", id);
        joined.addProperty("joined", LocalDate.now().toString());
        joined.addProperty("status", 1);
        joined(viewer).add(joined);
        return Reply.ok("领取成功");
    }

    /**
     * Gives {@code gold_num} gold to the user whose chain address is
     * {@code user_receivables}; the receiver gets it less the 2‰ fee. Refused beyond the balance.
     */
    private JsonObject transfer(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String address = r.text("user_receivables");
        User receiver = null;
        for (User u : store.users.values()) {
            if (u.key != null && address.equalsIgnoreCase(u.key.address)) {
                receiver = u;
            }
        }
        if (receiver == null) {
            return Reply.fail("收款地址不存在");
        }
        if (receiver == viewer) {
            return Reply.fail("不能给自己转账");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.text("gold_num"));
        } catch (NumberFormatException e) {
            return Reply.fail("参数错误");
        }
        BigDecimal gold = new BigDecimal(viewer.gold);
        if (amount.signum() <= 0) {
            return Reply.fail("转账金币不能为0");
        }
        if (amount.compareTo(gold) > 0) {
            return Reply.fail("金币余额不足");
        }
        BigDecimal received = amount.subtract(amount.multiply(TRANSFER_FEE)).setScale(3, RoundingMode.HALF_UP);
        viewer.gold = gold.subtract(amount).setScale(3, RoundingMode.HALF_UP).toPlainString();
        receiver.gold = new BigDecimal(receiver.gold).add(received).setScale(3, RoundingMode.HALF_UP).toPlainString();
        record(store, viewer, 2, 2, "转账给" + receiver.nickname, amount.toPlainString(), false);
        record(store, receiver, 2, 1, "收到" + viewer.nickname + "的转账", received.toPlainString(), false);
        return Reply.ok("转账成功");
    }

    /** HotGiftBean: the gifts marked hot. */
    private JsonObject hotGifts(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seedArray("integral_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("hot") && g.get("hot").getAsBoolean()) {
                JsonObject o = new JsonObject();
                o.addProperty("goods_id", g.get("id").getAsInt());
                o.addProperty("images_src", User.absolute(baseUrl.get(), g.get("images_src").getAsString()));
                list.add(o);
            }
        }
        return Reply.ok("ok", list);
    }

    /** IntegralBean: a page of the gifts. */
    private JsonObject goods(Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedArray("integral_goods")) {
            list.add(gift(e.getAsJsonObject()));
        }
        return Reply.ok("ok", UserRoutes.page(list, r));
    }

    /** IntegralDetailBean: one gift by {@code id}. */
    private JsonObject goodsDetails(Request r) {
        JsonObject g = gift(r.intParam("id", 0));
        return g == null ? Reply.fail("商品不存在") : Reply.ok("ok", gift(g));
    }

    /** Exchanges a gift ({@code goods_id}) for its price in credits; refused beyond the balance. */
    private JsonObject exchangeGoods(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject g = gift(r.intParam("goods_id", 0));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        int price = g.get("price").getAsInt();
        int credits = Integer.parseInt(viewer.credits);
        if (price > credits) {
            return Reply.fail("学分余额不足");
        }
        viewer.credits = String.valueOf(credits - price);
        record(store, viewer, 1, 2, g.get("name").getAsString(), String.valueOf(price), true);
        return Reply.ok("兑换成功");
    }

    /** A task as GoldCoin, with the period of the viewer's run of it when there is one. */
    private static JsonObject task(JsonObject offered, JsonObject joined, int status) {
        JsonObject o = offered.deepCopy();
        o.remove("days");
        o.addProperty("startTime", joined == null ? "" : joined.get("joined").getAsString());
        o.addProperty("endTime", joined == null ? "" : end(offered, joined).toString());
        o.addProperty("status", status);
        return o;
    }

    /**
     * The status of a run (1 running, 2 done, 3 failed). Once its last day is over it is done when
     * every day reached the daily credits, which pays back the principal with the reward.
     */
    private int settle(User u, JsonObject joined) {
        int status = joined.get("status").getAsInt();
        JsonObject task = offered(joined.get("task_id").getAsInt());
        LocalDate end = end(task, joined);
        if (status != 1 || !LocalDate.now().isAfter(end)) {
            return status;
        }
        status = 2;
        for (LocalDate d = LocalDate.parse(joined.get("joined").getAsString()); !d.isAfter(end); d = d.plusDays(1)) {
            if (creditsOn(u, d) < task.get("everyday_score").getAsInt()) {
                status = 3;
            }
        }
        if (status == 2) {
            BigDecimal paid = task.get("principal").getAsBigDecimal().add(task.get("rewardGold").getAsBigDecimal());
            u.gold = new BigDecimal(u.gold).add(paid).setScale(3, RoundingMode.HALF_UP).toPlainString();
            record(store, u, 2, 1, "完成任务 " + task.get("name").getAsString(), paid.toPlainString(), false);
        }
        joined.addProperty("status", status);
        return status;
    }

    /** The credits a user earned on a day, from the records. */
    private int creditsOn(User u, LocalDate day) {
        int sum = 0;
        for (JsonObject rec : store.records.getOrDefault(u.userid, new ArrayList<>())) {
            if (rec.get("kind").getAsInt() == 1 && rec.get("status").getAsInt() == 1
                    && rec.get("date_time").getAsString().startsWith(day.toString())) {
                sum += new BigDecimal(rec.get("score").getAsString()).intValue();
            }
        }
        return sum;
    }

    private static LocalDate end(JsonObject task, JsonObject joined) {
        return LocalDate.parse(joined.get("joined").getAsString()).plusDays(task.get("days").getAsInt() - 1);
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return a.isBefore(b) ? a : b;
    }

    private List<JsonObject> joined(User u) {
        return store.joinedTasks.computeIfAbsent(u.userid, k -> new ArrayList<>());
    }

    /** The user's running run of a task, or null. */
    private JsonObject running(User u, int taskId) {
        for (JsonObject j : joined(u)) {
            if (j.get("task_id").getAsInt() == taskId && settle(u, j) == 1) {
                return j;
            }
        }
        return null;
    }

    private JsonObject offered(int taskId) {
        for (JsonElement e : seedArray("gold_tasks")) {
            if (e.getAsJsonObject().get("task_id").getAsInt() == taskId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject gift(int id) {
        for (JsonElement e : seedArray("integral_goods")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A gift as IntegralDataBean (price as text). */
    private JsonObject gift(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.get("id").getAsInt());
        o.addProperty("name", g.get("name").getAsString());
        o.addProperty("price", g.get("price").getAsString());
        o.addProperty("images_src", User.absolute(baseUrl.get(), g.get("images_src").getAsString()));
        o.addProperty("describe", g.get("describe").getAsString());
        return o;
    }

    private JsonArray seedArray(String key) {
        return store.seed.has(key) ? store.seed.getAsJsonArray(key) : new JsonArray();
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
