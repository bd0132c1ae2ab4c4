// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the app's ServerAPIClient sends it: the path without the leading slash, the query
 * string (GET parameters live only there), and the body as url-encoded form fields or multipart
 * parts. Form keys are kept literally, e.g. {@code data[user_name]}.
 */
final class Request {

    /** A file part of a multipart body. */
    static final class Upload {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, Upload> files = new LinkedHashMap<>();
    final Map<String, String> pathVars = new HashMap<>();
    private final HttpExchange exchange;

    private Request(HttpExchange exchange, String method, String path) {
        this.exchange = exchange;
        this.method = method;
        this.path = path;
    }

    static Request read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String path = decode(uri.getRawPath() == null ? "" : uri.getRawPath(), false);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Request r = new Request(ex, ex.getRequestMethod().toUpperCase(), path);
        parseUrlEncoded(uri.getRawQuery(), r.query);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (lower.startsWith("multipart/")) {
            String boundary = param(type, "boundary");
            if (boundary != null) {
                parseMultipart(body, boundary, r.form, r.files);
            }
        }
        return r;
    }

    /** A body field, else a query parameter; null when neither is there. */
    String param(String key) {
        String v = form.get(key);
        return v != null ? v : query.get(key);
    }

    /** The parameter, or "" when it is missing. */
    String text(String key) {
        String v = param(key);
        return v == null ? "" : v.trim();
    }

    /** True when the parameter is there with a value other than "" or the text "null". */
    boolean has(String key) {
        String v = param(key);
        return v != null && !v.trim().isEmpty() && !"null".equals(v.trim());
    }

    /** An int parameter (page, count...), or the default when it is missing or not a number. */
    int intParam(String key, int def) {
        try {
            return Integer.parseInt(text(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The value of one cookie of the Cookie header (the bind flow sends PHPSESSID). */
    String cookie(String name) {
        String all = header("Cookie");
        if (all == null) {
            return null;
        }
        for (String part : all.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equals(name)) {
                return kv[1].trim();
            }
        }
        return null;
    }

    String pathVar(String name) {
        return pathVars.get(name);
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k, true), decode(v, true));
        }
    }

    /** Percent-decoding that keeps the text as it is when it is not valid (query values are not encoded by the app). */
    private static String decode(String s, boolean plusIsSpace) {
        try {
            return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** A parameter of a header value such as {@code multipart/form-data; boundary=xyz}. */
    private static String param(String headerValue, String name) {
        for (String part : headerValue.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(name)) {
                String v = kv[1].trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int hdrEnd = indexOf(body, headerEnd, start);
            if (hdrEnd < 0 || hdrEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, end));
            String name = null;
            String fileName = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String hName = line.substring(0, colon).trim();
                String hValue = line.substring(colon + 1).trim();
                if (hName.equalsIgnoreCase("Content-Disposition")) {
                    name = param(hValue, "name");
                    fileName = param(hValue, "filename");
                } else if (hName.equalsIgnoreCase("Content-Type")) {
                    contentType = hValue;
                }
            }
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(fileName, contentType, content));
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
