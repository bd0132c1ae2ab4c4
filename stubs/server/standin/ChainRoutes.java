// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * The community's chain pages: the latest blocks of a chain (chaindata.json,
 * ChainNodeTop: data.content[]) and its bookkeeping nodes (node/monitor.json, ChainNodeBean:
 * data[]). Each chain is built from the store as it is now: shangpin the content items, jiaoyi the
 * orders, dengji the accounts, jifen the 人人分 transfers; a block's datahash chains the one before
 * it. The nodes are the seed's "chain_nodes" ({owner, img_src}), each at the chain's height.
 */
final class ChainRoutes {

    private final Store store;
    private final Supplier<String> baseUrl;

    ChainRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get("api/ecommerce/product/chaindata.json", this::blocks);
        router.get("api/ecommerce/product/node/monitor.json", this::nodes);
    }

    /** The chain's blocks, newest first. */
    private JsonObject blocks(Request r) {
        List<JsonObject> chain = chain(r.text("type"));
        JsonArray content = new JsonArray();
        for (int i = chain.size() - 1; i >= 0; i--) {
            content.add(chain.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        return Reply.ok("", data);
    }

    /** The nodes keeping the chain, each with its height and latest hash. */
    private JsonObject nodes(Request r) {
        List<JsonObject> chain = chain(r.text("type"));
        JsonObject last = chain.isEmpty() ? null : chain.get(chain.size() - 1);
        JsonArray data = new JsonArray();
        if (store.seed.has("chain_nodes")) {
            for (JsonElement e : store.seed.getAsJsonArray("chain_nodes")) {
                JsonObject n = e.getAsJsonObject();
                JsonObject v = new JsonObject();
                v.addProperty("owner", n.get("owner").getAsString());
                v.addProperty("img_src", User.absolute(baseUrl.get(), n.get("img_src").getAsString()));
                v.addProperty("type", r.text("type"));
                v.addProperty("blocknum", chain.size());
                v.addProperty("datahash", last == null ? "" : last.get("datahash").getAsString());
                v.addProperty("timestamp", last == null ? "" : last.get("timestamp").getAsString());
                data.add(v);
            }
        }
        return Reply.ok("", data);
    }

    /** The blocks of one chain, oldest first: {blocknum, owner, img_src, timestamp, datahash, finger_print, type}. */
    private List<JsonObject> chain(String type) {
        List<JsonObject> blocks = new ArrayList<>();
        switch (type) {
            case "shangpin":
                for (JsonObject item : store.items.values()) {
                    User author = store.users.get(item.get("author_id").getAsInt());
                    add(blocks, type, author == null ? "" : author.nickname,
                            User.absolute(baseUrl.get(), item.get("cover_image_src").getAsString()),
                            item.has("updated_at") ? item.get("updated_at").getAsString() : "", item.get("audio_id") + item.get("title").getAsString());
                }
                break;
            case "jiaoyi":
                for (JsonObject o : store.orders) {
                    User buyer = store.users.get(o.get("userid").getAsInt());
                    add(blocks, type, buyer == null ? "" : buyer.nickname, buyer == null ? "" : buyer.avatarUrl(baseUrl.get()),
                            o.has("time") ? o.get("time").getAsString() : "", o.toString());
                }
                break;
            case "dengji":
                for (User u : store.users.values()) {
                    add(blocks, type, u.nickname, u.avatarUrl(baseUrl.get()), u.registered, u.userid + u.key.address);
                }
                break;
            case "jifen":
                for (JsonObject p : store.pointRecords) {
                    if ("out".equals(p.get("type").getAsString())) {
                        User from = store.users.get(p.get("userid").getAsInt());
                        add(blocks, type, from == null ? "" : from.nickname, from == null ? "" : from.avatarUrl(baseUrl.get()),
                                p.get("time").getAsString(), p.toString());
                    }
                }
                break;
            default:
                break;
        }
        return blocks;
    }

    private static void add(List<JsonObject> blocks, String type, String owner, String image, String time, String record) {
        String previous = blocks.isEmpty() ? "" : blocks.get(blocks.size() - 1).get("datahash").getAsString();
        JsonObject b = new JsonObject();
        b.addProperty("blocknum", blocks.size() + 1);
        b.addProperty("type", type);
        b.addProperty("owner", owner);
        b.addProperty("img_src", image);
        b.addProperty("timestamp", time);
        b.addProperty("finger_print", sha256(record));
        b.addProperty("datahash", sha256(previous + sha256(record)));
        b.add("content_info", new JsonArray());
        blocks.add(b);
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
