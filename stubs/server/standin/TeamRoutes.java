// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The member level, the team, the earnings and the withdrawals. A user's
 * team is the users whose {@code parent} is them (one) and those users' own team (two). Earnings
 * are the seed's "incomes" rows of the user ({detail_id, userid, role share/seller/shop, account,
 * and the order's fields}); what may be withdrawn is their sum less the withdrawals not refused
 * (status 3). Withdrawal accounts (each under its own id) and withdrawals are kept on the user; a
 * withdrawal waits for review (status 1) and one above what may be withdrawn is refused.
 */
final class TeamRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;
    private final Supplier<String> baseUrl;

    TeamRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get("api/user/membership/level.json", this::memberLevel);
        router.get("api/user/first/and/second/team.json", this::team);
        router.get("api/user/user/sponsor.json", this::inviteCookie);
        router.get("api/user/user/distribution/income.json", this::shareIncome);
        router.get("api/user/user/total/income/money.json", this::totalIncome);
        router.get("api/user/user/total/income.json", this::incomeByRole);
        router.get("api/user/user/income/list.json", this::incomeList);
        router.get("api/user/user/income/detail.json", this::incomeDetail);
        router.get("api/user/bank/list.json", this::accountKinds);
        router.get("api/user/personal/bank/list.json", this::accounts);
        router.post("api/user/adds/users/banks.json", this::saveAccount);
        router.post("api/user/sellers/ajaxes.json", this::withdraw);
        router.get("api/user/user/cash/record.json", this::withdrawals);
    }

    /** The level center (GradeBean: data.{icon_info, image_info[], study_note}) from the score block. */
    private JsonObject memberLevel(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        User.ScoreInfo s = viewer.score_info;
        JsonArray levels = new JsonArray();
        JsonObject icon = new JsonObject();
        icon.addProperty("icon_image_src", "");
        icon.addProperty("level_icon_src", "");
        icon.addProperty("ash_level_icon", "");
        for (JsonElement e : seedList("member_levels")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("level", l.get("level").getAsInt());
            o.addProperty("name", l.get("name").getAsString());
            o.addProperty("image_src", abs(l.get("image_src").getAsString()));
            levels.add(o);
            if (l.get("level").getAsInt() == s.level) {
                icon.addProperty("icon_image_src", abs(l.get("image_src").getAsString()));
                icon.addProperty("level_icon_src", abs(l.get("image_src").getAsString()));
            } else if (l.get("level").getAsInt() == s.level + 1) {
                icon.addProperty("ash_level_icon", abs(l.get("image_src").getAsString()));
            }
        }
        icon.addProperty("rank", s.level);
        icon.addProperty("level_rank", s.rank);
        icon.addProperty("score", s.score);
        icon.addProperty("total_score", s.level_score);
        icon.addProperty("level_score", s.score_surplus);
        int notes = 0;
        for (JsonObject n : store.notes) {
            if (n.get("userid").getAsInt() == viewer.userid) {
                notes++;
            }
        }
        int ratings = 0;
        for (JsonObject item : store.items.values()) {
            if (item.has("ratings") && item.getAsJsonObject("ratings").has(String.valueOf(viewer.userid))) {
                ratings++;
            }
        }
        JsonObject study = new JsonObject();
        study.addProperty("read_count", Reply.str(viewer.user_read_count));
        study.addProperty("read_time", Reply.str(viewer.read_time_count));
        study.addProperty("share_count", "0");
        study.addProperty("note_count", String.valueOf(notes));
        study.addProperty("scoring_count", String.valueOf(ratings));
        JsonObject data = new JsonObject();
        data.add("icon_info", icon);
        data.add("image_info", levels);
        data.add("study_note", study);
        return Reply.ok("ok", data);
    }

    /** A page of the team (MyTeamBean: data[]{author_name, author_image_src, type one/two, user_total_history_money}). */
    private JsonObject team(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (User one : store.users.values()) {
            if (String.valueOf(viewer.userid).equals(one.parent)) {
                rows.add(member(one, "one"));
                for (User two : store.users.values()) {
                    if (String.valueOf(one.userid).equals(two.parent)) {
                        rows.add(member(two, "two"));
                    }
                }
            }
        }
        return Reply.ok("ok", page(rows, r));
    }

    /** The viewer's invite code, top-level {@code cookie}. */
    private JsonObject inviteCookie(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        return Reply.with(Reply.ok("ok"), "cookie", "RRL" + viewer.userid);
    }

    /** data.{account_money (may be withdrawn), share_money (earned by sharing), withdrawal_amount}. */
    private JsonObject shareIncome(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject data = new JsonObject();
        data.addProperty("account_money", money(available(viewer)));
        data.addProperty("share_money", money(earned(viewer, "share")));
        data.addProperty("withdrawal_amount", money(withdrawn(viewer)));
        return Reply.ok("ok", data);
    }

    /** data.income.{user_available_amount, user_total_history_money, user_present_amount_of_money}. */
    private JsonObject totalIncome(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject income = new JsonObject();
        income.addProperty("user_available_amount", money(available(viewer)));
        income.addProperty("user_total_history_money", money(earned(viewer, null)));
        income.addProperty("user_present_amount_of_money", money(withdrawn(viewer)));
        JsonObject data = new JsonObject();
        data.add("income", income);
        return Reply.ok("ok", data);
    }

    /** data.income.{share, seller}. */
    private JsonObject incomeByRole(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonObject income = new JsonObject();
        income.addProperty("share", money(earned(viewer, "share")));
        income.addProperty("seller", money(earned(viewer, "seller")));
        JsonObject data = new JsonObject();
        data.add("income", income);
        return Reply.ok("ok", data);
    }

    /** A page of the viewer's earnings of {@code role} (ProfitDetailBean: data.data[]). */
    private JsonObject incomeList(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject in : incomes(viewer)) {
            if (in.get("role").getAsString().equals(r.text("role"))) {
                rows.add(in.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("data", page(rows, r));
        return Reply.ok("ok", data);
    }

    /**
     * One earning with its order (ProfitDetailsBean: data.product, data.peer_arr[]); each
     * share of the order the screen shows is sent, 0.00 where the order has none.
     */
    private JsonObject incomeDetail(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        for (JsonObject in : incomes(viewer)) {
            if (in.get("detail_id").getAsString().equals(r.text("detail_id"))) {
                JsonObject product = in.deepCopy();
                for (String share : new String[]{"share_account", "shop_user_account", "seller_account",
                        "buyer_parent_account", "buyer_root_account"}) {
                    if (!product.has(share)) {
                        product.addProperty(share, "0.00");
                    }
                }
                JsonObject data = new JsonObject();
                data.add("product", product);
                data.add("peer_arr", new JsonArray());
                return Reply.ok("ok", data);
            }
        }
        return Reply.fail("收益不存在");
    }

    /** The kinds of withdrawal account (BankCardBean: data[]{account_type, bank_name, bank_src}). */
    private JsonObject accountKinds(Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seedList("account_kinds")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("bank_src", abs(o.get("bank_src").getAsString()));
            list.add(o);
        }
        return Reply.ok("ok", list);
    }

    /** The viewer's withdrawal accounts, each with its kind's name and icon (BankCardBean: data[]). */
    private JsonObject accounts(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject a : viewer.accounts) {
            JsonObject kind = kind(a.get("account_type").getAsInt());
            JsonObject o = a.deepCopy();
            o.addProperty("bank_name", kind == null ? "" : kind.get("bank_name").getAsString());
            o.addProperty("bank_src", kind == null ? "" : abs(kind.get("bank_src").getAsString()));
            list.add(o);
        }
        return Reply.ok("ok", list);
    }

    /**
     * Adds an account of {@code account_type} to the viewer's under a new id, or with {@code id}
     * changes the name and number of that account of theirs (data: the account's id).
     */
    private JsonObject saveAccount(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int type = r.intParam("account_type", 0);
        if (kind(type) == null || !r.has("realname") || !r.has("account_number")) {
            return Reply.fail("参数错误");
        }
        int id = 0;
        JsonObject a = null;
        for (JsonObject each : viewer.accounts) {
            id = Math.max(id, each.get("id").getAsInt());
            a = each.get("id").getAsString().equals(r.text("id")) ? each : a;
        }
        if (a == null && r.has("id")) {
            return Reply.fail("账号不存在");
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", id + 1);
            a.addProperty("account_type", type);
            viewer.accounts.add(a);
        }
        a.addProperty("realname", r.text("realname"));
        a.addProperty("account_number", r.text("account_number"));
        return Reply.ok("保存成功", a.get("id"));
    }

    /** Asks to withdraw {@code price} to the viewer's account of {@code account_type}; more than may be withdrawn is refused. */
    private JsonObject withdraw(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int type = r.intParam("account_type", 0);
        JsonObject account = null;
        for (JsonObject a : viewer.accounts) {
            if (a.get("account_type").getAsInt() == type && a.get("account_number").getAsString().equals(r.text("account_number"))) {
                account = a;
            }
        }
        if (account == null) {
            return Reply.fail("请先添加提现账号");
        }
        BigDecimal price;
        try {
            price = new BigDecimal(r.text("price"));
        } catch (NumberFormatException e) {
            return Reply.fail("请输入提现金额");
        }
        if (price.signum() <= 0) {
            return Reply.fail("请输入提现金额");
        }
        if (price.compareTo(available(viewer)) > 0) {
            return Reply.fail("可提现余额不足");
        }
        JsonObject w = account.deepCopy();
        w.addProperty("price", money(price));
        w.addProperty("date_time", LocalDateTime.now().format(TIME));
        w.addProperty("status", 1);
        viewer.withdrawals.add(0, w);
        return Reply.ok("提现申请已提交");
    }

    /** A page of the viewer's withdrawals, newest first (BankCardBean: data[]{price, date_time, status, account_number, bank_src}). */
    private JsonObject withdrawals(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : viewer.withdrawals) {
            JsonObject o = w.deepCopy();
            JsonObject kind = kind(w.get("account_type").getAsInt());
            o.addProperty("bank_src", kind == null ? "" : abs(kind.get("bank_src").getAsString()));
            o.addProperty("bank_name", kind == null ? "" : kind.get("bank_name").getAsString());
            rows.add(o);
        }
        return Reply.ok("ok", page(rows, r));
    }

    private JsonObject member(User u, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("author_name", u.nickname);
        o.addProperty("author_image_src", u.avatarUrl(baseUrl.get()));
        o.addProperty("type", type);
        o.addProperty("user_total_history_money", Reply.str(u.user_total_history_money));
        return o;
    }

    private List<JsonObject> incomes(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seedList("incomes")) {
            if (e.getAsJsonObject().get("userid").getAsInt() == u.userid) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The sum of the user's earnings of that role, or of all roles for null. */
    private BigDecimal earned(User u, String role) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject in : incomes(u)) {
            if (role == null || role.equals(in.get("role").getAsString())) {
                sum = sum.add(new BigDecimal(in.get("account").getAsString()));
            }
        }
        return sum;
    }

    /** The sum of the user's withdrawals that were not refused. */
    private static BigDecimal withdrawn(User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject w : u.withdrawals) {
            if (w.get("status").getAsInt() != 3) {
                sum = sum.add(new BigDecimal(w.get("price").getAsString()));
            }
        }
        return sum;
    }

    private BigDecimal available(User u) {
        return earned(u, null).subtract(withdrawn(u));
    }

    private String abs(String src) {
        return User.absolute(baseUrl.get(), src);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private JsonObject kind(int type) {
        for (JsonElement e : seedList("account_kinds")) {
            if (e.getAsJsonObject().get("account_type").getAsInt() == type) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray seedList(String key) {
        return store.seed.has(key) ? store.seed.getAsJsonArray(key) : new JsonArray();
    }

    /** Page {@code page} (from 1) of {@code count} rows. */
    private static JsonArray page(List<JsonObject> rows, Request r) {
        int count = r.intParam("count", 10);
        int from = Math.max(0, (r.intParam("page", 1) - 1) * count);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + count); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
