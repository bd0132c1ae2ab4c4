// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * The download credentials of an item, for a free item or one the viewer bought
 * (as VideoRoutes' play credentials decide; an episode is bought with its course). {@code pid} may
 * name an item, an audio episode or a variation of a picture or template. Audio answers a plain
 * MP3 source on this server (type 1, src), or for a course marked {@code vod} the vid and STS
 * credentials of the VOD service (type 2), which this class plays too: GetPlayInfo at {@code vod}
 * answers the vid's MP3 on this server to the token issued for it. {@code downltype=other}
 * answers STS credentials for one object of an OSS bucket that this class serves itself on a
 * second loopback port: the OSS SDK (2.9.5) asks a custom-domain endpoint for {@code GET /<object>}
 * with the STS token in x-oss-security-token and checks the bytes against the lower-case
 * x-oss-hash-crc64ecma header, which the JDK's HTTP server can't send (it capitalises header
 * names). The endpoint is named "localhost": an IP endpoint would need a Host header the app never
 * configures.
 */
final class DownloadRoutes {

    private static final String BUCKET = "humanchain-files";

    private final Store store;
    private final Supplier<String> baseUrl;
    private final ServerSocket oss;
    /** Object key -> bytes, and each STS token -> the object key it was issued for. */
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** Each VOD STS token -> the vid it was issued for. */
    private final Map<String, String> vodTokens = new HashMap<>();

    DownloadRoutes(Store store, Supplier<String> baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        try {
            oss = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("OSS stand-in did not start", e);
        }
        Thread t = new Thread(this::serveOss, "oss-stand-in");
        t.setDaemon(true);
        t.start();
    }

    void register(Router router) {
        router.get("api/ecommerce/product/aliyun/tokendownload.json", this::download);
        router.get("vod", this::playInfo);
    }

    /** data.list with the source of item {@code pid}, or code 1 when it is unknown or not bought. */
    private JsonObject download(Request r) {
        // A bought episode's download sends the product id as the app holds it, read as a number
        // (10042.0).
        String pid = r.text("pid").replaceAll("\\.0+$", "");
        JsonObject[] found = lookup(store, pid);
        if (found == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject item = found[0];
        JsonObject part = found[1];
        User viewer = store.userByToken(r.header("Login-Token"));
        boolean free = free(item) || free(part);
        if (!free && (viewer == null || !viewer.purchased.contains(item.get("audio_id").getAsString()))) {
            return Reply.fail("请先购买");
        }
        String token = UUID.randomUUID().toString();
        JsonObject list = new JsonObject();
        list.addProperty("stsToken", token);
        list.addProperty("accessKeyId", "STS." + token.substring(0, 8));
        list.addProperty("accessKeySecret", token.substring(9));
        String title = part.has("title") ? part.get("title").getAsString() : item.get("title").getAsString();
        if ("other".equals(r.text("downltype"))) {
            String ext = item.has("product_type")
                    ? item.getAsJsonObject("product_type").get("file_type").getAsString().toLowerCase() : "bin";
            String key = "downloads/" + pid + "." + ext;
            objects.put(key, (title + "\n").getBytes(StandardCharsets.UTF_8));
            tokens.put(token, key);
            list.addProperty("bucket", BUCKET);
            list.addProperty("endpoint", "localhost:" + oss.getLocalPort());
            list.addProperty("sourceFileName", key);
            list.addProperty("saveFileName", URLEncoder.encode(title + "." + ext, StandardCharsets.UTF_8));
        } else if (item.has("vod")) {
            vodTokens.put(token, pid);
            list.addProperty("vid", pid);
            list.addProperty("authInfo", token);
            list.addProperty("domainRegion", "cn-shanghai");
            list.addProperty("type", 2);
        } else {
            String path = "files/audio/" + pid + ".mp3";
            store.files.putIfAbsent(path, new Store.StoredFile("audio/mpeg", silentMp3()));
            list.addProperty("vid", pid);
            list.addProperty("authInfo", token);
            list.addProperty("domainRegion", "cn-shanghai");
            list.addProperty("type", 1);
            list.addProperty("src", baseUrl.get() + path);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("", data);
    }

    /**
     * The VOD service's GetPlayInfo ({@code Action}, {@code VideoId}, {@code SecurityToken}):
     * PlayInfoList.PlayInfo[] {PlayURL, Format, Size, Duration (seconds)} of the vid's MP3, for a
     * token issued for that vid; else an error {Code, Message}.
     */
    private JsonObject playInfo(Request r) {
        String vid = r.text("VideoId");
        JsonObject[] found = lookup(store, vid);
        // Only the token is checked, while the VOD service also requires each request to be signed
        // with the STS secret.
        if (!"GetPlayInfo".equals(r.text("Action")) || found == null || !vid.equals(vodTokens.get(r.text("SecurityToken")))) {
            JsonObject error = new JsonObject();
            error.addProperty("Code", "Forbidden");
            error.addProperty("Message", "the token does not open this video");
            return error;
        }
        String path = "files/vod/" + vid + ".mp3";
        store.files.putIfAbsent(path, new Store.StoredFile("audio/mpeg", silentMp3()));
        JsonObject play = new JsonObject();
        play.addProperty("PlayURL", baseUrl.get() + path);
        play.addProperty("Format", "mp3");
        play.addProperty("Size", store.files.get(path).bytes.length);
        play.addProperty("Duration", found[1].has("audio_duration") ? found[1].get("audio_duration").getAsInt() : 0);
        JsonArray plays = new JsonArray();
        plays.add(play);
        JsonObject list = new JsonObject();
        list.add("PlayInfo", plays);
        JsonObject answer = new JsonObject();
        answer.add("PlayInfoList", list);
        return answer;
    }

    /** The item {@code pid} names and the part of it (itself, an episode or a variation), or null. */
    static JsonObject[] lookup(Store store, String pid) {
        for (JsonObject i : store.items.values()) {
            if (i.get("audio_id").getAsString().equals(pid)) {
                return new JsonObject[]{i, i};
            }
            for (String key : new String[]{"episodes", "variations"}) {
                if (i.has(key)) {
                    for (JsonElement e : i.getAsJsonArray(key)) {
                        JsonObject p = e.getAsJsonObject();
                        if (p.get(p.has("audio_id") ? "audio_id" : "variations_id").getAsString().equals(pid)) {
                            return new JsonObject[]{i, p};
                        }
                    }
                }
            }
        }
        return null;
    }

    private static boolean free(JsonObject o) {
        return o.has("isFree") && o.get("isFree").getAsInt() == 1;
    }

    /** Answers OSS GetObject requests, one connection at a time: the object the request's token was issued for. */
    private void serveOss() {
        while (true) {
            // Connections are served one at a time, so a second download waits for the first,
            // while OSS serves requests concurrently.
            try (Socket socket = oss.accept()) {
                InputStream in = socket.getInputStream();
                String[] requestLine = line(in).split(" ");
                String token = null;
                // Only the security token is read here. The Authorization signature, a Range
                // header and the bucket in the Host header are ignored, whereas OSS checks the
                // signature made with the STS secret and answers a Range with part of the object.
                for (String h = line(in); !h.isEmpty(); h = line(in)) {
                    if (h.toLowerCase().startsWith("x-oss-security-token:")) {
                        token = h.substring(h.indexOf(':') + 1).trim();
                    }
                }
                // Any method, HEAD included, gets the full body here, unlike OSS, which answers
                // HEAD with headers only.
                String key = URLDecoder.decode(requestLine[1].substring(1), StandardCharsets.UTF_8);
                byte[] body;
                synchronized (store) {
                    body = key.equals(tokens.get(token)) ? objects.get(key) : null;
                }
                String head = body == null
                        ? "HTTP/1.1 403 Forbidden\r\nContent-Type: application/xml\r\n"
                        : "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nx-oss-hash-crc64ecma: "
                        + Long.toUnsignedString(crc64(body)) + "\r\n";
                if (body == null) {
                    body = "<Error><Code>AccessDenied</Code><Message>AccessDenied</Message></Error>".getBytes(StandardCharsets.UTF_8);
                }
                OutputStream out = socket.getOutputStream();
                out.write((head + "x-oss-request-id: " + UUID.randomUUID() + "\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body);
                out.flush();
            } catch (IOException | RuntimeException e) {
                if (oss.isClosed()) {
                    return;
                }
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    /** A second of MPEG-1 layer III frames (128 kbit/s, 44.1 kHz) holding silence. */
    private static byte[] silentMp3() {
        int frame = 417;
        byte[] out = new byte[frame * 38];
        for (int i = 0; i < out.length; i += frame) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;
            out[i + 2] = (byte) 0x90;
            out[i + 3] = (byte) 0x64;
        }
        return out;
    }

    /** The CRC-64 (ECMA-182, as OSS sends it in x-oss-hash-crc64ecma) of the bytes. */
    private static long crc64(byte[] bytes) {
        long crc = -1;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }
}
