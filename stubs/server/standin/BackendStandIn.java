// Stand-in for the app's backend, which can't be had here. It answers the app's API calls
// (http/ServerAPIClient with the paths of UserModel, GoodsModle and GoodModle)
// from its own in-memory state, seeded from seed.json. Test code only:
// it is not compiled into the app.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 at a free port. A test starts it, points the
 * app at it with the system property {@code humanchain.api} = {@link #baseUrl()}, and reads the
 * SMS codes it "sends" with {@link #smsCodeFor(String)}.
 *
 * <pre>
 * BackendStandIn backend = BackendStandIn.start();
 * System.setProperty("humanchain.api", backend.baseUrl());
 * ... the app asks for a code ...
 * String code = backend.smsCodeFor("13800000001");
 * ...
 * backend.stop();
 * </pre>
 */
public final class BackendStandIn {

    /** Where the app's update download (system property humanchain.apk) is served. */
    public static final String APK = "app/app-release.apk";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router = new Router();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendStandIn(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        new UserRoutes(store, this::baseUrl).register(router);
        ContentRoutes content = new ContentRoutes(store, this::baseUrl);
        content.register(router);
        TaskRoutes tasks = new TaskRoutes(store);
        tasks.register(router);
        new BlogRoutes(store, this::baseUrl, tasks).register(router);
        new ActionRoutes(store).register(router);
        new NoteRoutes(store, this::baseUrl).register(router);
        new VideoRoutes(store).register(router);
        new DownloadRoutes(store, this::baseUrl).register(router);
        new MediaCommentRoutes(store, this::baseUrl).register(router);
        new GoldRoutes(store, this::baseUrl).register(router);
        new FollowRoutes(store, this::baseUrl).register(router);
        new MineRoutes(store, this::baseUrl, content).register(router);
        new TeamRoutes(store, this::baseUrl).register(router);
        new CreatorRoutes(store, this::baseUrl).register(router);
        new ChainRoutes(store, this::baseUrl).register(router);
    }

    /** Starts a stand-in with the seed data on 127.0.0.1 and a free port. */
    public static BackendStandIn start() {
        try {
            Store store = new Store(Store.loadSeed());
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendStandIn standIn = new BackendStandIn(server, executor, store);
            server.createContext("/", standIn::handle);
            server.setExecutor(executor);
            server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:PORT/}: the value for the system property humanchain.api. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The last SMS code "texted" to the phone (as one reads it on the phone), or null when none
     * was asked for. It stays readable after it has been used.
     */
    public String smsCodeFor(String phone) {
        synchronized (store) {
            return store.sentCodes.get(phone);
        }
    }

    /** The feedback received so far (opinion, phone, userid, image path...), oldest first. */
    public List<JsonObject> feedback() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.feedback) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The credits, gold and chain address of the account with this phone, as the stand-in holds them. */
    public String[] balanceOf(String phone) {
        synchronized (store) {
            User u = store.userByPhone(phone);
            return new String[]{u.credits, u.gold, u.key.address};
        }
    }

    /** The notes written so far (note_id, userid, object, type, note, abstracts), oldest first. */
    public List<JsonObject> notes() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.notes) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The browse-record uploads received so far (userid, object [{audioId, categoryId}]), oldest first. */
    public List<JsonObject> readHistories() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.readHistories) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The reading times uploaded so far (userid, read_time in milliseconds), oldest first. */
    public List<JsonObject> readTimes() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.readTimes) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The app use times reported so far (userid, use_time in seconds), oldest first. */
    public List<JsonObject> useTimes() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.useTimes) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /** The posts written so far (userid, content_sig, tags_sig, media_id, title_sig, categorys_sig), oldest first. */
    public List<JsonObject> posts() {
        synchronized (store) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject o : store.posts) {
                copy.add(o.deepCopy());
            }
            return copy;
        }
    }

    /**
     * Publishes a new app version, as the operators do; the versions listed as compulsory must
     * update. Returns the version published before, to publish again afterwards.
     */
    public JsonObject publishVersion(JsonObject version) {
        synchronized (store) {
            JsonObject before = store.appVersion;
            store.appVersion = version.deepCopy();
            return before;
        }
    }

    /** The creator / shop application sent by the user with this phone (a copy), or null. */
    public JsonObject creatorApplication(String phone) {
        synchronized (store) {
            User u = store.userByPhone(phone);
            return u == null || u.guide == null ? null : u.guide.deepCopy();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = Request.read(exchange);
            if ("GET".equals(request.method) && request.path.startsWith("files/")) {
                serveFile(exchange, request.path);
                return;
            }
            if ("GET".equals(request.method) && request.path.equals(APK)) {
                // A small file naming the release that the version check offers.
                String release;
                synchronized (store) {
                    release = "app-release " + store.appVersion.get("new_version_number").getAsString();
                }
                send(exchange, 200, "application/vnd.android.package-archive", release.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Router.Handler handler = router.find(request);
            JsonObject reply;
            int status = 200;
            if (handler == null) {
                System.err.println("backend stand-in: no route for " + request.method + " " + request.path);
                status = 404;
                reply = Reply.fail(404, "接口不存在: " + request.method + " " + request.path);
            } else {
                synchronized (store) {
                    reply = handler.handle(request);
                }
            }
            send(exchange, status, "application/json; charset=utf-8",
                    gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    gson.toJson(Reply.fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Store.StoredFile file;
        synchronized (store) {
            file = store.files.get(path);
        }
        if (file == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
