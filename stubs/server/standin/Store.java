// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The in-memory state of the stand-in backend: accounts, login tokens, the SMS codes it has
 * "sent", third-party bindings, feedback and uploaded files. It starts from seed.json and lives
 * as long as the server. Callers hold the store's lock (BackendStandIn serves one request at a
 * time on it).
 */
final class Store {

    /** A login: which user a Login-Token names, and until when (seconds). */
    static final class Session {
        final int userid;
        final long expire;

        Session(int userid, long expire) {
            this.userid = userid;
            this.expire = expire;
        }
    }

    /** A third-party sign-in waiting to be bound to a phone (its id goes back as PHPSESSID). */
    static final class ThirdParty {
        String loginType;
        String uid;
        String nickname;
        String headimgurl;
        String gender;
    }

    /** A file uploaded to the server and served back under its path. */
    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final long TOKEN_LIFETIME_SECONDS = 30L * 24 * 3600;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** The code each phone may use now; removed once a login, registration or reset uses it. */
    final Map<String, String> validCodes = new HashMap<>();
    /** The last code texted to each phone (what the phone's inbox shows). */
    final Map<String, String> sentCodes = new HashMap<>();
    /** "login_type:uid" of a third-party account -> the user it is bound to. */
    final Map<String, Integer> bindings = new HashMap<>();
    final Map<String, ThirdParty> pendingThirdParty = new HashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    /** Path (e.g. files/avatars/1-1.jpg) -> content. */
    final Map<String, StoredFile> files = new HashMap<>();
    /** Content items by id (audio_id), from the seed's "items". */
    final Map<String, JsonObject> items = new LinkedHashMap<>();
    JsonObject appVersion = new JsonObject();
    JsonArray identities = new JsonArray();
    /**
     * The seed's "content": categories, home icons, banners, topics, popups, hot keywords, score
     * tasks (read by TaskRoutes) and pages (read and updated by ContentRoutes).
     */
    JsonObject content = new JsonObject();
    /** Short-link code -> the long URL it stands for. */
    final Map<String, String> shortUrls = new LinkedHashMap<>();
    /** Notes written on items (NoteRoutes): note_id, userid, object, type, note, abstracts, note_time. */
    final List<JsonObject> notes = new ArrayList<>();
    int nextNoteId = 1;
    /** Browse records uploaded after sign-in (NoteRoutes): userid and object [{audioId, categoryId}]. */
    final List<JsonObject> readHistories = new ArrayList<>();
    /** Reading times uploaded (BlogRoutes): userid and read_time, the milliseconds of the upload. */
    final List<JsonObject> readTimes = new ArrayList<>();
    /** App use times reported when the app went to the background (UserRoutes): userid, use_time, date. */
    final List<JsonObject> useTimes = new ArrayList<>();
    /** Orders (ActionRoutes writes them, MineRoutes lists and cancels them), from the seed's "orders" on. */
    final List<JsonObject> orders = new ArrayList<>();
    /** Posts written (CreatorRoutes): userid and the fields sendPost sends, oldest first. */
    final List<JsonObject> posts = new ArrayList<>();
    /** 人人分 transfers (MineRoutes), one record per side: {userid, type into/out, points, remitter (the other side's address), time}. */
    final List<JsonObject> pointRecords = new ArrayList<>();
    /** Days (yyyy-MM-dd) each user signed in on (TaskRoutes), oldest first. */
    final Map<Integer, List<String>> signIns = new HashMap<>();
    /**
     * Task rewards each user claimed (TaskRoutes): a task type, "date:dailyScore:coordinate",
     * "[date:]type:coordinate" of a seed task's step, or "time_interval@epoch seconds".
     */
    final Map<Integer, Set<String>> claims = new HashMap<>();
    /** What each user did toward the tasks (TaskRoutes.did): "date:type:object", e.g. a post read. */
    final Map<Integer, Set<String>> done = new HashMap<>();
    /**
     * Credit and gold records of each user (GoldRoutes.record), oldest first: kind 1 credits or 2
     * gold, status 1 income or 2 spend, type, score, date_time and product for mall exchanges.
     */
    final Map<Integer, List<JsonObject>> records = new HashMap<>();
    /** Gold tasks each user joined (GoldRoutes): task_id, joined (yyyy-MM-dd), status. */
    final Map<Integer, List<JsonObject>> joinedTasks = new HashMap<>();
    /** The whole seed, for the parts later handlers read. */
    final JsonObject seed;

    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextFileId = 1;

    Store(JsonObject seed) {
        this.seed = seed;
        Gson gson = new Gson();
        if (seed.has("users")) {
            for (JsonElement e : seed.getAsJsonArray("users")) {
                User u = gson.fromJson(e, User.class);
                u.complete();
                users.put(u.userid, u);
                nextUserId = Math.max(nextUserId, u.userid + 1);
            }
        }
        if (seed.has("bindings")) {
            for (JsonElement e : seed.getAsJsonArray("bindings")) {
                JsonObject b = e.getAsJsonObject();
                bindings.put(b.get("login_type").getAsString() + ":" + b.get("uid").getAsString(),
                        b.get("userid").getAsInt());
            }
        }
        if (seed.has("items")) {
            for (JsonElement e : seed.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                items.put(item.get("audio_id").getAsString(), item);
            }
        }
        if (seed.has("orders")) {
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                orders.add(e.getAsJsonObject());
            }
        }
        if (seed.has("app_version")) {
            appVersion = seed.getAsJsonObject("app_version");
        }
        if (seed.has("identities")) {
            identities = seed.getAsJsonArray("identities");
        }
        if (seed.has("content")) {
            content = seed.getAsJsonObject("content");
        }
    }

    /**
     * Reads seed.json: the file named by the system property humanchain.seed, else seed.json on
     * the classpath, else stubs/server/seed.json under the working directory (the project root
     * when Maven runs the tests).
     */
    static JsonObject loadSeed() throws IOException {
        String named = System.getProperty("humanchain.seed");
        if (named != null && !named.isEmpty()) {
            return readFile(Paths.get(named));
        }
        for (String name : new String[]{"/seed.json", "/standin/seed.json"}) {
            InputStream in = Store.class.getResourceAsStream(name);
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
        }
        Path file = Paths.get("stubs", "server", "seed.json");
        if (Files.exists(file)) {
            return readFile(file);
        }
        throw new IOException("seed.json not found (classpath, humanchain.seed, " + file.toAbsolutePath() + ")");
    }

    private static JsonObject readFile(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The account a password login names: by phone, or by e-mail. */
    User userByAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.phone) || (u.email != null && account.equalsIgnoreCase(u.email))) {
                return u;
            }
        }
        return null;
    }

    /** The user the Login-Token names, or null when it names none or has expired. */
    User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null || s.expire < System.currentTimeMillis() / 1000) {
            return null;
        }
        return users.get(s.userid);
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.userid = nextUserId++;
        u.phone = phone;
        u.password = password;
        u.no_password = 0;
        u.complete();
        users.put(u.userid, u);
        return u;
    }

    /** Opens a session for the user and returns its token. */
    String login(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        String token = sb.toString();
        sessions.put(token, new Session(u.userid, System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS));
        return token;
    }

    /** Plays the SMS gateway: makes a 6-digit code for the phone and "texts" it. */
    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        validCodes.put(phone, code);
        sentCodes.put(phone, code);
        return code;
    }

    boolean codeMatches(String phone, String code) {
        String expected = validCodes.get(phone);
        return expected != null && expected.equals(code);
    }

    void useCode(String phone) {
        validCodes.remove(phone);
    }

    String newSessionId() {
        byte[] b = new byte[13];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(Integer.toString(x & 0xff, 36));
        }
        return sb.toString();
    }

    /** Keeps an uploaded file and returns the path it is served under. */
    String storeFile(String folder, String ext, String contentType, byte[] bytes) {
        String path = "files/" + folder + "/" + (nextFileId++) + "." + ext;
        files.put(path, new StoredFile(contentType, bytes));
        return path;
    }

    int followersOf(int userid) {
        int n = 0;
        for (User u : users.values()) {
            if (u.following.contains(userid)) {
                n++;
            }
        }
        return n;
    }

    /**
     * The user's paid order of {@code id}: an order of that item, variation or episode, or of a
     * variation or episode of that item; null if none.
     */
    JsonObject paidOrder(User user, String id) {
        for (JsonObject o : orders) {
            if (o.get("userid").getAsInt() == user.userid && o.get("status").getAsInt() == 1) {
                for (String pid : productIds(o)) {
                    JsonObject[] found = DownloadRoutes.lookup(this, pid);
                    if (pid.equals(id) || found != null && found[0].get("audio_id").getAsString().equals(id)) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    static List<String> productIds(JsonObject order) {
        List<String> ids = new ArrayList<>();
        for (String key : new String[]{"pid", "allproductid"}) {
            if (order.has(key)) {
                for (String id : order.get(key).getAsString().split(",")) {
                    if (!id.trim().isEmpty() && !ids.contains(id.trim())) {
                        ids.add(id.trim());
                    }
                }
            }
        }
        return ids;
    }
}
