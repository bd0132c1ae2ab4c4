// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The task center (api.md §4.12): the task list with the 7-day sign-in strip, the profile tasks and
 * the day's activity boxes (G1), signing in for today (G2), claiming a task's reward (G3), the
 * score block (G4, G5) and credits to gold (G15, G16). A user's credits and gold are their
 * {@code credits} and {@code gold} fields; the days they signed in on are kept in
 * {@link Store#signIns}, the rewards claimed in {@link Store#claims}, and each change of credits or
 * gold is recorded with {@link GoldRoutes#record}. The share rows are listed from the seed's score
 * tasks, never done; the other task rows (reading, study time...) are not rebuilt: they are left
 * out of the list; the claims of both are refused.
 */
final class TaskRoutes {

    /** Credits for day 1..7 of a run of daily sign-ins; the run starts over after day 7. */
    private static final int[] SIGN_IN_CREDITS = {5, 5, 10, 10, 15, 15, 20};
    /** Gold per credit. */
    private static final BigDecimal PROPORTION = new BigDecimal("0.01");
    /** Credits of the exchange tiers offered. */
    private static final int[] EXCHANGE_TIERS = {100, 500, 1000};
    /** The day's activity boxes: the activity each one needs, and its credits. */
    private static final int[] ACTIVITY_LIMITS = {20, 50, 100};
    private static final int[] ACTIVITY_CREDITS = {5, 10, 20};
    /** Credits of each profile task (a head image, a nickname). */
    private static final int PROFILE_CREDITS = 10;

    private final Store store;

    TaskRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.get("api/user/task/list.json", this::taskList);
        router.get("api/user/sign/in.json", this::signIn);
        router.post("api/user/receives/fractions.json", this::claim);
        router.get("api/user/user/score/info.json", this::scoreInfo);
        router.get("api/user/user/upgrade.json", this::scoreInfo);
        router.get("api/goldtask/personal/tasks/rrpoints/gold/exchange/list.json", this::exchangeList);
        router.post("api/goldtask/personal/tasks/rrpoints/gold/exchanges.json", this::exchange);
    }

    /**
     * G1 (TaskBean): sign_in and sign_in_list (status 1 signed, 0 today to sign, 2 later), the
     * profile tasks (0 to do, 1 claimable, 2 done) and the activity boxes (0 not yet claimed today).
     */
    private JsonObject taskList(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<String> days = days(viewer);
        String today = LocalDate.now().toString();
        boolean signedToday = days.contains(today);
        int run = run(days);
        // Days of the current 7-day round already signed, today's included when signed.
        int done = signedToday ? (run - 1) % 7 + 1 : run % 7;
        JsonArray strip = new JsonArray();
        for (int i = 0; i < SIGN_IN_CREDITS.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("fraction", SIGN_IN_CREDITS[i]);
            d.addProperty("limit", i + 1);
            d.addProperty("status", i < done ? 1 : (i == done && !signedToday ? 0 : 2));
            d.addProperty("count", i + 1);
            d.addProperty("coordinate", i + 1);
            d.addProperty("time_difference", 0);
            strip.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("sign_in", done);
        data.add("sign_in_list", strip);
        data.add("head_image_count", profileTask(viewer, "head_image_count", viewer.userimage));
        data.add("nickname_count", profileTask(viewer, "nickname_count", viewer.nickname));
        JsonArray boxes = new JsonArray();
        for (int i = 0; i < ACTIVITY_LIMITS.length; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("fraction", ACTIVITY_CREDITS[i]);
            b.addProperty("limit", ACTIVITY_LIMITS[i]);
            b.addProperty("status", claims(viewer).contains(boxClaim(i + 1)) ? 1 : 0);
            b.addProperty("count", ACTIVITY_LIMITS[i]);
            b.addProperty("coordinate", i + 1);
            b.addProperty("time_difference", 0);
            boxes.add(b);
        }
        data.add("dailyScoreList", boxes);
        data.addProperty("dailyScore", viewer.daily_score);
        // Shares are not recorded, so the share tasks (an article, inviting a friend) stay to do.
        JsonArray shareSteps = new JsonArray();
        shareSteps.add(step("分享文章"));
        data.add("share_countList", shareSteps);
        data.addProperty("share_count", 0);
        data.add("share_count_user", step("邀请好友"));
        data.addProperty("driedScoreCount", 0);
        data.addProperty("commentCount", 0);
        data.addProperty("read_count", 0);
        data.add("read_count_list", new JsonArray());
        data.add("appDurationList", new JsonArray());
        data.addProperty("appDuration", 0);
        data.add("sign_in_count", new JsonArray());
        data.add("login_continuity", new JsonArray());
        data.add("grade", new JsonArray());
        return Reply.ok("ok", data);
    }

    /** G2: signs the viewer in for today and adds the day's credits; a second time is refused. */
    private JsonObject signIn(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        List<String> days = days(viewer);
        String today = LocalDate.now().toString();
        if (days.contains(today)) {
            return Reply.fail("今天已经签到过了");
        }
        int credits = SIGN_IN_CREDITS[run(days) % 7];
        days.add(today);
        addCredits(viewer, credits, "每日签到");
        return Reply.ok("签到成功，获得" + credits + "学分");
    }

    /**
     * G3 (GetScoreBean): claims the reward of a profile task once it is done, or of an activity
     * box ({@code value} = its coordinate) once the day's activity reaches it; each is paid once
     * (the boxes once a day).
     */
    private JsonObject claim(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String type = r.text("type");
        String claim;
        int credits;
        if ("head_image_count".equals(type) || "nickname_count".equals(type)) {
            String field = type.equals("head_image_count") ? viewer.userimage : viewer.nickname;
            if (field == null || field.isEmpty()) {
                return Reply.fail("任务未完成");
            }
            claim = type;
            credits = PROFILE_CREDITS;
        } else if ("dailyScore".equals(type)) {
            int box = r.intParam("value", 0);
            if (box < 1 || box > ACTIVITY_LIMITS.length) {
                return Reply.fail("参数错误");
            }
            if (viewer.daily_score < ACTIVITY_LIMITS[box - 1]) {
                return Reply.fail("今日活跃度不足");
            }
            claim = boxClaim(box);
            credits = ACTIVITY_CREDITS[box - 1];
        } else {
            return Reply.fail("任务未完成");
        }
        if (!claims(viewer).add(claim)) {
            return Reply.fail("奖励已领取");
        }
        addCredits(viewer, credits, type.equals("dailyScore") ? "活跃度奖励" : "完善资料奖励");
        return Reply.ok("领取成功", new JsonArray());
    }

    /** Adds credits to the user's balance and the day's activity, and records them. */
    private void addCredits(User u, int credits, String what) {
        u.credits = String.valueOf(Integer.parseInt(u.credits) + credits);
        u.daily_score += credits;
        GoldRoutes.record(store, u, 1, 1, what, String.valueOf(credits), false);
    }

    /** G4, G5 (ScoreInfo): the score block, with score and score_surplus = the viewer's credits. */
    private JsonObject scoreInfo(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int credits = Integer.parseInt(viewer.credits);
        User.ScoreInfo s = viewer.score_info;
        JsonObject data = new JsonObject();
        data.addProperty("name", Reply.str(s.name));
        data.addProperty("score", credits);
        data.addProperty("rank", s.rank);
        data.addProperty("level_score", s.level_score);
        data.addProperty("total_score", s.total_score);
        data.addProperty("level", s.level);
        data.addProperty("score_surplus", credits);
        return Reply.ok("ok", data);
    }

    /** G15 (GoldExchangeBean): the tiers {rrpoints, gold} and the gold per credit. */
    private JsonObject exchangeList(Request r) {
        if (viewer(r) == null) {
            return Reply.fail("请先登录");
        }
        JsonArray tiers = new JsonArray();
        for (int credits : EXCHANGE_TIERS) {
            JsonObject t = new JsonObject();
            t.addProperty("rrpoints", credits);
            t.addProperty("gold", gold(credits).toPlainString());
            tiers.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("gold_exchange", tiers);
        data.addProperty("proportion", PROPORTION.doubleValue());
        return Reply.ok("ok", data);
    }

    /** G16: spends {@code gold} credits for credits x proportion gold; more than the balance is refused. */
    private JsonObject exchange(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        int spend;
        try {
            spend = Integer.parseInt(r.text("gold"));
        } catch (NumberFormatException e) {
            return Reply.fail("参数错误");
        }
        int credits = Integer.parseInt(viewer.credits);
        if (spend <= 0) {
            return Reply.fail("学分不能为0");
        }
        if (spend > credits) {
            return Reply.fail("当前学分不足");
        }
        viewer.credits = String.valueOf(credits - spend);
        viewer.gold = new BigDecimal(viewer.gold).add(gold(spend)).setScale(3, RoundingMode.HALF_UP).toPlainString();
        GoldRoutes.record(store, viewer, 1, 2, "兑换金币", String.valueOf(spend), false);
        GoldRoutes.record(store, viewer, 2, 1, "学分兑换", gold(spend).toPlainString(), false);
        return Reply.ok("兑换成功");
    }

    private static BigDecimal gold(int credits) {
        return PROPORTION.multiply(BigDecimal.valueOf(credits)).setScale(3, RoundingMode.HALF_UP);
    }

    /** A profile task: to do (0) while the field is empty, claimable (1) once filled, done (2) once claimed. */
    private JsonObject profileTask(User u, String type, String field) {
        boolean filled = field != null && !field.isEmpty();
        JsonObject t = new JsonObject();
        t.addProperty("fraction", PROFILE_CREDITS);
        t.addProperty("limit", 1);
        t.addProperty("status", !filled ? 0 : claims(u).contains(type) ? 2 : 1);
        t.addProperty("count", filled ? 1 : 0);
        return t;
    }

    /** The first step of the seed's score task of that name (fraction, limit, count), to do (status 0). */
    private JsonObject step(String name) {
        for (JsonElement e : store.content.getAsJsonArray("fraction_tasks")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                JsonObject step = e.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().deepCopy();
                step.addProperty("status", 0);
                return step;
            }
        }
        return null;
    }

    private Set<String> claims(User u) {
        return store.claims.computeIfAbsent(u.userid, k -> new HashSet<>());
    }

    /** The claim of an activity box for today. */
    private static String boxClaim(int box) {
        return LocalDate.now() + ":dailyScore:" + box;
    }

    private List<String> days(User u) {
        return store.signIns.computeIfAbsent(u.userid, k -> new ArrayList<>());
    }

    /** Length of the run of consecutive sign-in days that ends today or yesterday. */
    private static int run(List<String> days) {
        LocalDate day = LocalDate.now();
        if (!days.contains(day.toString())) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (days.contains(day.toString())) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
