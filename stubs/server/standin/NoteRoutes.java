// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Supplier;

/**
 * The notes on content items (everyone's notes, my notes, adding, editing or deleting
 * one) and the upload of the browse records a guest kept on the phone. Notes
 * live in the store's {@code notes} ({note_id, userid, object, type, note, abstracts, note_time}),
 * newest last; uploaded records in {@code readHistories} ({userid, object:[{audioId, categoryId}]}).
 */
final class NoteRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;

    NoteRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get("api/productorblog/knowledge/list.json", this::allNotes);
        router.get("api/productorblog/user/knowledge/list.json", this::myNotes);
        router.post("api/productorblog/knowledge/messages.json", this::addNote);
        router.post("api/productorblog/users/edits/knowledge.json", this::editNote);
        router.post("api/productorblog/reads/histories.json", this::uploadHistories);
    }

    /** The signed-in user's note ({@code note}) on item {@code object}; an empty note is refused. */
    private JsonObject addNote(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        if (r.text("note").isEmpty()) {
            return Reply.fail("请输入笔记内容");
        }
        if (!store.items.containsKey(r.text("object"))) {
            return Reply.fail("内容不存在");
        }
        JsonObject n = new JsonObject();
        n.addProperty("note_id", store.nextNoteId++);
        n.addProperty("userid", viewer.userid);
        n.addProperty("object", r.text("object"));
        n.addProperty("type", r.text("type"));
        n.addProperty("note", r.text("note"));
        n.addProperty("abstracts", r.text("abstracts"));
        n.addProperty("note_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.notes.add(n);
        return Reply.ok("保存成功");
    }

    /** {@code type} edit changes the text of one's own note {@code note_id}, del removes it. */
    private JsonObject editNote(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        for (int i = 0; i < store.notes.size(); i++) {
            JsonObject n = store.notes.get(i);
            if (n.get("note_id").getAsString().equals(r.text("note_id")) && n.get("userid").getAsInt() == viewer.userid) {
                if ("del".equals(r.text("type"))) {
                    store.notes.remove(i);
                    return Reply.ok("删除成功");
                }
                if (r.text("note").isEmpty()) {
                    return Reply.fail("请输入笔记内容");
                }
                n.addProperty("note", r.text("note"));
                return Reply.ok("修改成功");
            }
        }
        return Reply.fail("笔记不存在");
    }

    /** Everyone's notes, newest first, a page of {@code count}. */
    private JsonObject allNotes(Request r) {
        return Reply.ok("", page(r, viewer(r), null));
    }

    /** The signed-in user's notes, newest first. */
    private JsonObject myNotes(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        return Reply.ok("", page(r, viewer, viewer));
    }

    /**
     * The browse records ({@code object} = JSON [{audioId, categoryId}]) kept on the phone
     * before sign-in, added to the signed-in user's history.
     */
    private JsonObject uploadHistories(Request r) {
        User viewer = viewer(r);
        if (viewer == null) {
            return Reply.fail("请先登录");
        }
        JsonArray records;
        try {
            records = JsonParser.parseString(r.text("object")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("参数错误");
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("userid", viewer.userid);
        upload.add("object", records);
        store.readHistories.add(upload);
        return Reply.ok("");
    }

    private JsonArray page(Request r, User viewer, User owner) {
        int page = Math.max(1, r.intParam("page", 1));
        int count = Math.max(1, r.intParam("count", 10));
        JsonArray list = new JsonArray();
        int skipped = 0;
        for (int i = store.notes.size() - 1; i >= 0 && list.size() < count; i--) {
            JsonObject n = store.notes.get(i);
            if (owner != null && n.get("userid").getAsInt() != owner.userid) {
                continue;
            }
            if (skipped++ < (page - 1) * count) {
                continue;
            }
            list.add(view(n, viewer));
        }
        return list;
    }

    /** A note as NoteDataBean reads it, with the item it is on. */
    private JsonObject view(JsonObject n, User viewer) {
        JsonObject item = store.items.get(n.get("object").getAsString());
        User writer = store.users.get(n.get("userid").getAsInt());
        User author = store.users.get(item.get("author_id").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("note_id", n.get("note_id").getAsInt());
        o.addProperty("note", n.get("note").getAsString());
        o.addProperty("abstracts", n.get("abstracts").getAsString());
        o.addProperty("note_time", n.get("note_time").getAsString());
        o.addProperty("note_audio_id", n.get("object").getAsString());
        o.addProperty("note_user_name", writer == null ? "" : Reply.str(writer.nickname));
        o.addProperty("note_user_image", writer == null ? "" : writer.avatarUrl(baseUrl.get()));
        o.addProperty("note_follow_status", viewer != null && writer != null && viewer.following.contains(writer.userid) ? 1 : 0);
        o.addProperty("audio_id", item.get("audio_id").getAsInt());
        o.addProperty("title", item.get("title").getAsString());
        o.addProperty("desc", item.has("desc") ? item.get("desc").getAsString() : "");
        o.addProperty("category", item.get("category").getAsInt());
        o.addProperty("audio_type", n.get("type").getAsString());
        o.addProperty("cover_image_src", baseUrl.get() + item.get("cover_image_src").getAsString());
        o.addProperty("author_id", item.get("author_id").getAsInt());
        o.addProperty("author_name", author == null ? "" : Reply.str(author.nickname));
        o.add("category_arr", new JsonArray());
        return o;
    }

    private User viewer(Request r) {
        return store.userByToken(r.header("Login-Token"));
    }
}
