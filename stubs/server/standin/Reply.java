// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The response envelope of the backend: {@code {"code":0,"msg":"...","data":...}},
 * code 0 for success and non-zero with a msg for a failure; some calls add top-level fields
 * (user, path, ...) with {@link #with}. The login answer is the exception: a flat LoginBean.
 */
final class Reply {

    /** Code of every failure answer; the app only tells 0 from non-zero here. */
    static final int FAIL = 1;

    private Reply() {
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        return fail(FAIL, msg);
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject with(JsonObject reply, String key, String value) {
        reply.addProperty(key, value);
        return reply;
    }

    static JsonObject with(JsonObject reply, String key, int value) {
        reply.addProperty(key, value);
        return reply;
    }

    /** "" for null, so Kotlin beans with non-null String fields always get a value. */
    static String str(String s) {
        return s == null ? "" : s;
    }
}
