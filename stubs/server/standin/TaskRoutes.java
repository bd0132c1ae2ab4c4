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
 * The task center: the task list with the 7-day sign-in strip, the profile tasks,
 * the day's activity boxes and the seed's tasks, signing in for today, claiming a task's
 * reward, the score block, credits to gold, the home page's tasks and
 * the shares that count toward them. A user's credits and gold are their {@code credits}
 * and {@code gold} fields; the days they signed in on are kept in {@link Store#signIns}, the rewards
 * claimed in {@link Store#claims}, what they did toward a task today in {@link Store#done}, and each
 * change of credits or gold is recorded with {@link GoldRoutes#record}. The seed's tasks (content
 * "fraction_tasks", each of a {@code type}) are steps {fraction, limit, count, coordinate}: a step
 * may be claimed once the user's count reaches its {@code count}, once a day (once for good for the
 * {@link #LASTING} tasks); the timed reward once every {@code count} minutes.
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
    /** The tasks counted over the user's whole time, whose steps are claimed once for good. */
    private static final Set<String> LASTING = Set.of("login_continuity", "sign_in_count", "grade");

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
        router.get("api/ecommerce/home/page/fraction.json", this::scoreTasks);
        router.post("api/user/users/dynamics.json", this::share);
        router.post("api/user/shares/counts.json", this::shareCount);
    }

    /**
     * TaskBean: sign_in and sign_in_list (status 1 signed, 0 today to sign, 2 later), the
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
        for (String[] list : new String[][]{{"share_countList", "share_count"}, {"read_count_list", "read_count"},
                {"appDurationList", "appDuration"}, {"sign_in_count", null}, {"login_continuity", null}, {"grade", null}}) {
            String type = list[1] == null ? list[0] : list[1];
            data.add(list[0], array(open(viewer, type)));
            if (list[1] != null) {
                data.addProperty(type, progress(viewer, type));
            }
        }
        // A task of one step comes as that step, with count = the day's count; none once claimed.
        for (String[] one : new String[][]{{"commentCountList", "commentCount"}, {"driedScoreCountList", "driedScoreCount"},
                {"share_count_special", null}, {"share_count_user", null}}) {
            String type = one[1] == null ? one[0] : one[1];
            List<JsonObject> open = open(viewer, type);
            if (!open.isEmpty()) {
                open.get(0).addProperty("count", progress(viewer, type));
                data.add(one[0], open.get(0));
            }
            if (one[1] != null) {
                data.addProperty(type, progress(viewer, type));
            }
        }
        if (timed(viewer) != null) {
            data.add("time_interval", timed(viewer));
        }
        return Reply.ok("ok", data);
    }

    /**
     * The home page's tasks (HomeBean: data.fraction[] FractionBean): the seed's tasks with the viewer's count today
     * (existing), the steps still open (all, at status 2, once none is) and status 2 when done:
     * signed in today, both profile rewards claimed, or every step claimed. A guest's start at 0.
     */
    private JsonObject scoreTasks(Request r) {
        User viewer = viewer(r);
        JsonArray tasks = new JsonArray();
        int pos = 0;
        for (JsonElement e : store.content.getAsJsonArray("fraction_tasks")) {
            String type = e.getAsJsonObject().get("type").getAsString();
            int existing = viewer == null ? 0 : progress(viewer, type);
            List<JsonObject> open = viewer == null ? steps(type) : open(viewer, type);
            boolean done = viewer != null && ("sign_in".equals(type) ? existing > 0 : "profile".equals(type)
                    ? claims(viewer).containsAll(List.of("head_image_count", "nickname_count")) : open.isEmpty());
            if (open.isEmpty()) {
                open = steps(type);
                open.forEach(s -> s.addProperty("status", 2));
            }
            JsonObject o = new JsonObject();
            o.addProperty("pos", pos++);
            o.addProperty("name", e.getAsJsonObject().get("name").getAsString());
            o.addProperty("existing", existing);
            o.addProperty("status", done ? 2 : 0);
            o.add("data", array(open));
            tasks.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("fraction", tasks);
        return Reply.ok("", data);
    }

    /** The viewer shared item {@code object_id}; it counts toward the day's share task once a day. */
    private JsonObject share(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        if (!store.items.containsKey(r.text("object_id"))) {
            return Reply.fail("内容不存在");
        }
        did(viewer, "share_count", r.text("object_id"));
        return Reply.ok("分享成功");
    }

    /** A share of {@code type} share_count_special (to a community) or share_count_user (an invitation). */
    private JsonObject shareCount(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        String type = r.text("type");
        if (!type.equals("share_count_special") && !type.equals("share_count_user")) {
            return Reply.fail("参数错误");
        }
        did(viewer, type, "");
        return Reply.ok("分享成功");
    }

    /** Counts one thing the user did today toward task type, once an object a day; true when it is new today. */
    boolean did(User u, String type, String object) {
        return store.done.computeIfAbsent(u.userid, k -> new HashSet<>()).add(LocalDate.now() + ":" + type + ":" + object);
    }

    /** The user's count toward task type: today's, or over their whole time for the lasting ones. */
    int progress(User u, String type) {
        String today = LocalDate.now().toString();
        switch (type) {
            case "sign_in":
                return days(u).contains(today) ? 1 : 0;
            case "profile":
                return (u.userimage == null || u.userimage.isEmpty() ? 0 : 1) + (u.nickname == null || u.nickname.isEmpty() ? 0 : 1);
            case "login_continuity":
                return u.login_continuity_day;
            case "sign_in_count":
                return days(u).size();
            case "grade":
                return u.score_info.level;
            case "appDuration":
                int seconds = 0;
                for (JsonObject t : store.useTimes) {
                    if (t.get("userid").getAsInt() == u.userid && today.equals(t.get("date").getAsString())) {
                        seconds += t.get("use_time").getAsInt();
                    }
                }
                return seconds / 60;
            default:
                int n = 0;
                for (String d : store.done.getOrDefault(u.userid, Set.of())) {
                    n += d.startsWith(today + ":" + type + ":") ? 1 : 0;
                }
                return n;
        }
    }

    /** The steps of task type the user has not claimed, with status 1 once the count reaches theirs, else 0. */
    List<JsonObject> open(User u, String type) {
        List<JsonObject> open = new ArrayList<>();
        int progress = progress(u, type);
        for (JsonObject s : steps(type)) {
            if (!claims(u).contains(stepClaim(type, s))) {
                s.addProperty("status", progress >= s.get("count").getAsInt() ? 1 : 0);
                open.add(s);
            }
        }
        return open;
    }

    /** Copies of the seed's steps of task type, at status 0; none for a type the seed lacks. */
    private List<JsonObject> steps(String type) {
        List<JsonObject> steps = new ArrayList<>();
        for (JsonElement e : store.content.getAsJsonArray("fraction_tasks")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("data")) {
                    JsonObject step = s.getAsJsonObject().deepCopy();
                    step.addProperty("status", 0);
                    step.addProperty("time_difference", 0);
                    steps.add(step);
                }
            }
        }
        return steps;
    }

    /**
     * The timed reward (TimeBean), or null when the seed has none: claimable (1) when none was
     * claimed in the last {@code count} minutes, else running (2) with the seconds left.
     */
    private JsonObject timed(User u) {
        List<JsonObject> steps = steps("time_interval");
        if (steps.isEmpty()) {
            return null;
        }
        JsonObject s = steps.get(0);
        long last = 0;
        for (String c : claims(u)) {
            if (c.startsWith("time_interval@")) {
                last = Math.max(last, Long.parseLong(c.substring(14)));
            }
        }
        long left = last + s.get("count").getAsInt() * 60L - System.currentTimeMillis() / 1000;
        s.addProperty("status", left > 0 ? 2 : 1);
        s.addProperty("time_difference", Math.max(0, left));
        return s;
    }

    /** The claim of a step: for today, or for good for a lasting task. */
    private static String stepClaim(String type, JsonObject step) {
        return (LASTING.contains(type) ? "" : LocalDate.now() + ":") + type + ":" + step.get("coordinate").getAsInt();
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** Signs the viewer in for today and adds the day's credits; a second time is refused. */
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
     * Claims (GetScoreBean) the reward of a profile task once it is done, of an activity box
     * ({@code value} = its coordinate) once the day's activity reaches it, or the first open step
     * of a seed task once the user's count reaches it; each is paid once (the boxes and the daily
     * tasks' steps once a day). A seed task answers its steps still open.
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
        } else if ("time_interval".equals(type) && timed(viewer) != null) {
            JsonObject step = timed(viewer);
            if (step.get("status").getAsInt() != 1) {
                return Reply.fail("任务未完成");
            }
            claims(viewer).add("time_interval@" + System.currentTimeMillis() / 1000);
            addCredits(viewer, step.get("fraction").getAsInt(), "定时奖励");
            return Reply.ok("领取成功", array(List.of(timed(viewer))));
        } else {
            // A seed task: its first open step, once the count reaches it. Signing in and the
            // profile are paid by their own calls above.
            List<JsonObject> open = open(viewer, type);
            if (steps(type).isEmpty() || type.equals("sign_in") || type.equals("profile")) {
                return Reply.fail("任务未完成");
            }
            if (open.isEmpty()) {
                return Reply.fail("奖励已领取");
            }
            if (open.get(0).get("status").getAsInt() != 1) {
                return Reply.fail("任务未完成");
            }
            claims(viewer).add(stepClaim(type, open.get(0)));
            addCredits(viewer, open.get(0).get("fraction").getAsInt(), name(type));
            return Reply.ok("领取成功", array(open(viewer, type)));
        }
        if (!claims(viewer).add(claim)) {
            return Reply.fail("奖励已领取");
        }
        addCredits(viewer, credits, type.equals("dailyScore") ? "活跃度奖励" : "完善资料奖励");
        return Reply.ok("领取成功", new JsonArray());
    }

    /** The name of the seed's task of that type. */
    private String name(String type) {
        for (JsonElement e : store.content.getAsJsonArray("fraction_tasks")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return type;
    }

    /** Adds credits to the user's balance and the day's activity, and records them. */
    private void addCredits(User u, int credits, String what) {
        u.credits = String.valueOf(Integer.parseInt(u.credits) + credits);
        u.daily_score += credits;
        GoldRoutes.record(store, u, 1, 1, what, String.valueOf(credits), false);
    }

    /** ScoreInfo: the score block, with score and score_surplus = the viewer's credits. */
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

    /** GoldExchangeBean: the tiers {rrpoints, gold} and the gold per credit. */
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

    /** Spends {@code gold} credits for credits x proportion gold; more than the balance is refused. */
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
