// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * What creators earn and write: the earnings ranking, read from the users'
 * {@code user_total_history_money}, and writing a post, kept in {@link Store#posts} with
 * the fields under the names UserModel.sendPost sends.
 */
final class CreatorRoutes {

    /** Length of the ranking. */
    private static final int RANKED = 10;

    private final Store store;
    private final Supplier<String> baseUrl;

    CreatorRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get("api/user/income/statement.json", this::ranking);
        router.post("api/news/posts.json", this::writePost);
    }

    /** MakeMoneyBean: the users who earned most, data[]{username, src, user_total_history_money, num}. */
    private JsonObject ranking(Request r) {
        List<User> earners = new ArrayList<>();
        for (User u : store.users.values()) {
            if (money(u).signum() > 0) {
                earners.add(u);
            }
        }
        earners.sort((a, b) -> money(b).compareTo(money(a)));
        JsonArray list = new JsonArray();
        for (User u : earners.subList(0, Math.min(RANKED, earners.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("username", u.nickname);
            o.addProperty("src", u.avatarUrl(baseUrl.get()));
            o.addProperty("user_total_history_money", money(u).toPlainString());
            o.addProperty("num", list.size() + 1);
            list.add(o);
        }
        return Reply.ok("", list);
    }

    /** The signed-in user writes a post; an empty {@code content_sig} is refused. */
    private JsonObject writePost(Request r) {
        User viewer = store.userByToken(r.header("Login-Token"));
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        if (!r.has("content_sig")) {
            return Reply.fail("请输入内容");
        }
        JsonObject post = new JsonObject();
        post.addProperty("userid", viewer.userid);
        for (String key : new String[]{"content_sig", "tags_sig", "media_id", "title_sig", "categorys_sig"}) {
            post.addProperty(key, r.text(key));
        }
        store.posts.add(post);
        return Reply.ok("发布成功");
    }

    private static BigDecimal money(User u) {
        try {
            return new BigDecimal(u.user_total_history_money);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
