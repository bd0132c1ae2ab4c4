// Part of the stand-in for the app's backend, which can't be had here (see BackendStandIn).
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Method + path dispatch. A pattern is the path as the models write it, with {@code {name}} for a
 * segment that holds an id, e.g. {@code api/news/posts/{userId}/user/info.json}. When several
 * patterns match, the one with the fewest {@code {}} segments wins, so fixed paths such as
 * {@code api/news/posts/authors/follows.json} come before {@code api/news/posts/{id}.json}.
 */
final class Router {

    /** Answers one request with the JSON body to send. */
    interface Handler {
        JsonObject handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String s = segments[i];
                if (isVar(s)) {
                    if (path[i].isEmpty()) {
                        return null;
                    }
                    values.put(s.substring(1, s.length() - 1), path[i]);
                } else if (s.contains("{")) {
                    // a segment such as {id}.json
                    int open = s.indexOf('{');
                    int close = s.indexOf('}');
                    String prefix = s.substring(0, open);
                    String suffix = s.substring(close + 1);
                    String p = path[i];
                    if (!p.startsWith(prefix) || !p.endsWith(suffix)
                            || p.length() <= prefix.length() + suffix.length()) {
                        return null;
                    }
                    values.put(s.substring(open + 1, close),
                            p.substring(prefix.length(), p.length() - suffix.length()));
                } else if (!s.equals(path[i])) {
                    return null;
                }
            }
            return values;
        }

        private static boolean isVar(String s) {
            return s.startsWith("{") && s.endsWith("}");
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /** The handler for the request, with its path values put into the request; null when none. */
    Handler find(Request request) {
        String[] path = request.path.split("/", -1);
        Route best = null;
        Map<String, String> bestValues = null;
        for (Route r : routes) {
            Map<String, String> values = r.match(request.method, path);
            if (values != null && (best == null || values.size() < bestValues.size())) {
                best = r;
                bestValues = values;
            }
        }
        if (best == null) {
            return null;
        }
        request.pathVars.putAll(bestValues);
        return best.handler;
    }
}
