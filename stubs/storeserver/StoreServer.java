// Stand-in for the store's server: a small HTTP server (JDK com.sun.net.httpserver) that computes
// every JSON answer from the data file store.json beside it and serves the files in files/.
// Collections, coins, sign-ins and reports live in its memory. Start it with StoreServer.main([port]).
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class StoreServer implements HttpHandler {
    public static final File DIR = new File(System.getProperty("store.dir", "stubs/storeserver"));

    private final HttpServer server;
    private final JSONObject data;
    private final String base;

    private StoreServer(int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(new File(DIR, "store.json").toPath()), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this);
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    /** Starts on the port, or on a free one for 0. */
    public static StoreServer start(int port) throws Exception {
        return new StoreServer(port);
    }

    public static void main(String[] args) throws Exception {
        StoreServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("store server at " + server.url());
    }

    public String url() {
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        Object answer;
        synchronized (this) {
            try {
                answer = answer(path, query, user(exchange.getRequestHeaders().getFirst("Token")));
            } catch (Exception e) {
                answer = null;
            }
        }
        byte[] body = answer instanceof File ? Files.readAllBytes(((File) answer).toPath())
                : answer == null ? new byte[0] : answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/html; charset=utf-8"
                : answer instanceof JSONObject ? "application/json; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private JSONObject user(String token) {
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; token != null && i < users.length(); i++) {
            if (token.equals(users.optJSONObject(i).optString("token"))) {
                return users.optJSONObject(i);
            }
        }
        return null;
    }

    /** The answer for a request: a JSONObject, a File, an HTML String, or null for "not found". */
    private Object answer(String path, Map<String, String> q, JSONObject user) throws Exception {
        if (path.startsWith("/files/")) {
            File file = new File(DIR, path.substring(1));
            return file.isFile() ? file : null;
        }
        switch (path) {
            case "/detail":
                return app(Long.parseLong(q.get("id")));
            case "/report":
                long reported = Long.parseLong(q.get("id"));
                if (app(reported) == null) {
                    return null;
                }
                data.append("reports", reported);
                return new JSONObject().put("msg", "举报已提交");
            case "/scratch":
                return "<html><body>" + (user == null ? "" : user.optString("nickname")) + "</body></html>";
            case "/client":
                JSONObject client = data.getJSONObject("client");
                boolean newer = client.getString("versionName").compareTo(q.get("version")) > 0;
                return newer ? new JSONObject(client.toString()).put("url", base + "/" + client.getString("url")) : new JSONObject();
            case "/updates":
                return new JSONObject().put("count", updates(q.get("apps")));
            case "/prompt":
                JSONObject prompt = data.getJSONObject("prompt");
                return new JSONObject().put("message", prompt.getString("message")).put("app", app(prompt.getLong("app")));
            case "/banners":
                JSONArray banners = new JSONArray();
                JSONArray list = data.getJSONArray("banners");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject banner = list.getJSONObject(i);
                    banners.put(new JSONObject().put("image", base + "/" + banner.getString("image")).put("app", app(banner.getLong("app"))));
                }
                return new JSONObject().put("banners", banners);
            case "/list":
                return page(Integer.parseInt(q.get("page")));
        }
        if (user == null) {
            return null;
        }
        JSONArray collections = user.getJSONArray("collections");
        switch (path) {
            case "/user":
                return new JSONObject().put("nickname", user.getString("nickname"))
                        .put("avatar", base + "/" + user.getString("avatar")).put("coins", user.getInt("coins"));
            case "/signin":
                user.put("coins", user.getInt("coins") + data.getInt("signInCoins"));
                return new JSONObject().put("coins", user.getInt("coins"));
            case "/collected":
                return new JSONObject().put("collected", indexOf(collections, Long.parseLong(q.get("id"))) >= 0);
            case "/collect":
                long id = Long.parseLong(q.get("id"));
                int index = indexOf(collections, id);
                boolean cancel = Boolean.parseBoolean(q.get("cancel"));
                if (app(id) == null || (index >= 0) != cancel) {
                    return new JSONObject().put("ok", false).put("msg", cancel ? "未收藏" : "已收藏");
                }
                if (cancel) {
                    collections.remove(index);
                } else {
                    collections.put(id);
                }
                return new JSONObject().put("ok", true);
        }
        return null;
    }

    private static int indexOf(JSONArray array, long id) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optLong(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /** The app with that id, its file names made into this server's URLs; null if there is none. */
    private JSONObject app(long id) throws Exception {
        JSONArray apps = data.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getLong("id") == id) {
                String text = apps.getJSONObject(i).toString();
                return new JSONObject(text.replace("\"files\\/", "\"" + base + "/files/"));
            }
        }
        return null;
    }

    /** How many of the "package:versionCode" entries have a newer version in the store. */
    private int updates(String apps) throws Exception {
        int count = 0;
        JSONArray store = data.getJSONArray("apps");
        for (String entry : apps == null || apps.isEmpty() ? new String[0] : apps.split(",")) {
            String[] pv = entry.split(":");
            for (int i = 0; i < store.length(); i++) {
                JSONObject app = store.getJSONObject(i);
                if (app.getString("package").equals(pv[0]) && app.getInt("versionCode") > Integer.parseInt(pv[1])) {
                    count++;
                }
            }
        }
        return count;
    }

    /** A page (from 0) of the home list: apps and special subjects, and whether more follow. */
    private JSONObject page(int page) throws Exception {
        JSONArray list = data.getJSONArray("list");
        JSONArray subjects = data.getJSONArray("subjects");
        int size = data.getInt("pageSize");
        JSONArray items = new JSONArray();
        for (int i = page * size; i < Math.min(list.length(), (page + 1) * size); i++) {
            JSONObject entry = list.getJSONObject(i);
            if (entry.has("app")) {
                items.put(new JSONObject().put("app", app(entry.getLong("app"))));
            }
            for (int j = 0; entry.has("subject") && j < subjects.length(); j++) {
                JSONObject subject = subjects.getJSONObject(j);
                if (subject.getLong("id") == entry.getLong("subject")) {
                    items.put(new JSONObject().put("subject", new JSONObject(subject.toString()).put("image", base + "/" + subject.getString("image"))));
                }
            }
        }
        return new JSONObject().put("items", items).put("more", (page + 1) * size < list.length());
    }
}
