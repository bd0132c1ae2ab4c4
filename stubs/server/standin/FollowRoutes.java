// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Following users: following or unfollowing an author from a page or from a list, the
 * follow state, and a user's fans and follows. Who follows whom lives
 * in each user's {@code following}. Every follow answer is AddFansiBean's data:
 * {@code {type, user_id (the followed user), fans_id (the viewer)}}, type 0 not following,
 * 1 following, 2 following each other.
 */
final class FollowRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;

    FollowRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.post("api/news/posts/authors/follows.json", this::toggle);
        router.post("api/news/posts/followlists/follows.json", this::fromList);
        router.post("api/news/posts/follows/types.json", this::state);
        router.get("api/news/posts/{userId}/followers.json", this::followers);
        router.get("api/news/posts/{userId}/following.json", this::following);
    }

    /** Follows author {@code user_id}, or unfollows them when already following. */
    private JsonObject toggle(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        User target = user(r.text("user_id"));
        if (target == null) {
            return Reply.fail("用户不存在");
        }
        return follow(viewer, target, !viewer.following.contains(target.userid));
    }

    /** {@code follow_type} is the row's state: 0 follows {@code user_id}, 1 or 2 unfollows. */
    private JsonObject fromList(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        User target = user(r.text("user_id"));
        if (target == null) {
            return Reply.fail("用户不存在");
        }
        return follow(viewer, target, "0".equals(r.text("follow_type")));
    }

    /** The viewer's follow state toward {@code user_id} (0 when signed out). */
    private JsonObject state(Request r) {
        User target = user(r.text("user_id"));
        if (target == null) {
            return Reply.fail("用户不存在");
        }
        User viewer = viewer(r);
        return Reply.ok("", relation(viewer, target));
    }

    /** The users following {@code userId}, each with the viewer's state toward them. */
    private JsonObject followers(Request r) {
        User owner = user(r.pathVar("userId"));
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        List<User> fans = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.following.contains(owner.userid)) {
                fans.add(u);
            }
        }
        JsonObject data = new JsonObject();
        data.add("followers", rows(fans, viewer(r), r));
        return Reply.ok("", data);
    }

    /** The users {@code userId} follows, most recently followed first. */
    private JsonObject following(Request r) {
        User owner = user(r.pathVar("userId"));
        if (owner == null) {
            return Reply.fail("用户不存在");
        }
        List<User> followed = new ArrayList<>();
        for (int i = owner.following.size() - 1; i >= 0; i--) {
            User u = store.users.get(owner.following.get(i));
            if (u != null) {
                followed.add(u);
            }
        }
        JsonObject data = new JsonObject();
        data.add("following", rows(followed, viewer(r), r));
        return Reply.ok("", data);
    }

    private JsonObject follow(User viewer, User target, boolean on) {
        if (viewer.userid == target.userid) {
            return Reply.fail("不能关注自己");
        }
        viewer.following.remove(Integer.valueOf(target.userid));
        if (on) {
            viewer.following.add(target.userid);
        }
        return Reply.ok(on ? "已关注" : "已取消关注", relation(viewer, target));
    }

    private static JsonObject relation(User viewer, User target) {
        JsonObject o = new JsonObject();
        o.addProperty("type", target.followType(viewer));
        o.addProperty("user_id", target.userid);
        o.addProperty("fans_id", viewer == null ? 0 : viewer.userid);
        return o;
    }

    /** A page of FansiBean.FollowersBean rows. */
    private JsonArray rows(List<User> users, User viewer, Request r) {
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * count; i < users.size() && list.size() < count; i++) {
            User u = users.get(i);
            JsonObject user = new JsonObject();
            user.addProperty("user_id", u.userid);
            user.addProperty("user_name", u.nickname);
            user.addProperty("user_image_src", u.avatarUrl(baseUrl.get()));
            user.addProperty("introduction", Reply.str(u.introduction));
            JsonObject row = relation(viewer, u);
            row.add("user", user);
            list.add(row);
        }
        return list;
    }

    private User user(String id) {
        try {
            return store.users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
