// STAND-IN, not the real backend: a small in-memory server on the JDK's com.sun.net.httpserver that
// takes the place of the app's backend hosts and of the IP look-up, doing their work (accounts,
// tokens, points ledger, profile, downloads, packages, payments).
package nicsa.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** Points handed out by get_point_seeds and used by the calls that credit or spend them. */
    public static final int REGISTER = 20;
    public static final int FORM_COMPLETE = 30;
    public static final int DOWNLOAD_LIST = 5;
    public static final int DOWNLOAD_DIAGRAM = 10;

    /** Packages: id, name, points, price. */
    public static final String[][] PACKAGES = {
            {"1", "Gold", "500", "40"},
            {"2", "Silver", "200", "20"},
            {"3", "Normal", "50", "5"},
    };

    /** IP look-up: address prefix -> country code. */
    public static final String[][] IP_PREFIXES = {
            {"127.", "DE"},
            {"192.0.2.", "US"},
            {"198.51.100.", "FR"},
            {"203.0.113.", "JP"},
    };

    /**
     * JSON replies are UTF-8 bytes under a type that names no charset (JSON is UTF-8 by
     * definition): Volley then decodes them as ISO-8859-1 and the app's ISO-8859-1/UTF-8 round
     * trip restores the text. With "charset=utf-8" that round trip would garble non-ASCII text.
     */
    private static final String JSON = "application/json";

    private static final String[] PROFILE_FIELDS = {"name", "family", "gender", "year", "month", "day",
            "country", "phone", "company_name", "job_postion"};

    private static final class Account {
        final String email;
        final String password;
        final Map<String, String> profile = new HashMap<>();
        boolean form;
        int balance;
        int earned;
        final List<String[]> ledger = new ArrayList<>();    // {string, "true"/"false"}, oldest first
        final List<String[]> downloads = new ArrayList<>(); // {type, date, link}, oldest first
        final List<String[]> payments = new ArrayList<>();  // {desc, date}, oldest first

        Account(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final List<String> files = new ArrayList<>();
    private boolean paid;
    private volatile HttpServer server; // start/stop/address take no lock: stop waits for handlers
    private volatile int port;

    public int start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", this::handle);
        s.start();
        this.port = s.getAddress().getPort();
        server = s;
        return this.port;
    }

    public String address() {
        return "http://127.0.0.1:" + port;
    }

    public void stop() {
        HttpServer s = server;
        if (s != null) {
            server = null;
            s.stop(0);
        }
    }

    /** Billing: false (the default) makes pay_package_app answer unpaid. */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend();
        backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.address());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/files/")) {
                String text = file(path.substring("/files/".length()));
                send(ex, text == null ? 404 : 200, "text/plain; charset=utf-8", text == null ? "Not found\n" : text);
                return;
            }
            JsonObject out;
            if (method.equals("GET")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                out = get(path, q, ex.getRemoteAddress().getAddress().getHostAddress());
            } else if (method.equals("POST")) {
                JsonObject in;
                try {
                    JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    in = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) {
                    in = null;
                }
                out = in == null ? fail("message", "Bad request body") : post(path, in);
            } else {
                out = null;
            }
            if (out == null) {
                send(ex, 404, JSON, gson.toJson(fail("message", "Not found")));
            } else {
                send(ex, 200, JSON, gson.toJson(out));
            }
        } finally {
            ex.close();
        }
    }

    private synchronized JsonObject get(String path, Map<String, String> q, String remote) {
        switch (path) {
            case "/json": return ipLookup(remote);
            case "/api/get_score_app": return score(q.get("customer_token"));
            case "/api/get_score_list_app": return scoreList(q.get("customer_token"), q.get("limit"), q.get("offset"));
            case "/api/get_profile_detail_app": return profile(q.get("customer_token"));
            case "/api/get_download_list_app": return downloadList(q.get("customer_token"));
            case "/api/get_package_list_app": return packageList();
            case "/api/get_payment_list_app": return paymentList(q.get("customer_token"));
            default: return null;
        }
    }

    private synchronized JsonObject post(String path, JsonObject in) {
        switch (path) {
            case "/api/signup_app": return signup(in);
            case "/api/resend_email_app": return resend(str(in, "email"));
            case "/api/form_fill_app":
            case "/api/edit_profile_detail_app": return formFill(in);
            case "/api/get_point_seeds": return pointSeeds(in);
            case "/api/logout_app": return logout(str(in, "customer_token"));
            case "/api/get_download_link": return downloadLink(in);
            case "/api/login_app": return login(str(in, "email"), str(in, "password"));
            case "/api/pay_package_app": return pay(str(in, "customer_token"), str(in, "package_id"));
            default: return null;
        }
    }

    // ---- calls ----

    private JsonObject signup(JsonObject in) {
        String email = str(in, "signup_email").trim();
        String password = str(in, "signup_password");
        if (email.isEmpty()) return fail("message", "Email is required");
        if (accounts.containsKey(email.toLowerCase())) return fail("message", "This email is already registered");
        if (password.isEmpty()) return fail("message", "Password is required");
        if (!password.equals(str(in, "signup_repass"))) return fail("message", "Passwords do not match");
        Account a = new Account(email, password);
        a.profile.put("country", str(in, "signup_country"));
        accounts.put(email.toLowerCase(), a);
        credit(a, REGISTER, "Register");
        return ok();
    }

    private JsonObject resend(String email) {
        return accounts.containsKey(email.trim().toLowerCase()) ? ok() : fail("error", "This email is not registered");
    }

    private JsonObject login(String email, String password) {
        Account a = accounts.get(email.trim().toLowerCase());
        if (a == null || !a.password.equals(password)) return fail("message", "Wrong email or password");
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        JsonObject o = ok();
        o.addProperty("token", token);
        o.addProperty("form", a.form);
        return o;
    }

    private JsonObject logout(String token) {
        return tokens.remove(token) != null ? ok() : fail("message", "Invalid token");
    }

    private JsonObject formFill(JsonObject in) {
        Account a = tokens.get(str(in, "customer_token"));
        if (a == null) return fail("message", "Invalid token");
        for (String f : PROFILE_FIELDS) {
            a.profile.put(f, str(in, "customer_" + f));
        }
        String message = "Your profile is saved";
        if (!a.form) {
            a.form = true;
            credit(a, FORM_COMPLETE, "Form complete");
            message += " (+" + FORM_COMPLETE + " points)";
        }
        JsonObject o = ok();
        o.addProperty("message", message);
        return o;
    }

    private JsonObject pointSeeds(JsonObject in) {
        JsonObject o = ok();
        o.addProperty("register", REGISTER);
        o.addProperty("form_complete", FORM_COMPLETE);
        o.addProperty("download_list", DOWNLOAD_LIST);
        o.addProperty("download_diagram", DOWNLOAD_DIAGRAM);
        o.addProperty("error", in.has("customer_token") && !tokens.containsKey(str(in, "customer_token")));
        return o;
    }

    private JsonObject score(String token) {
        Account a = tokens.get(token);
        if (a == null) return fail("message", "Invalid token");
        JsonObject o = ok();
        o.addProperty("score", a.balance);
        o.addProperty("percent", a.earned == 0 ? 0 : Math.round(a.balance * 100f / a.earned));
        return o;
    }

    private JsonObject scoreList(String token, String limit, String offset) {
        Account a = tokens.get(token);
        List<String[]> rows = a == null ? new ArrayList<>() : newestFirst(a.ledger);
        int from = Math.max(0, Math.min(rows.size(), num(offset, 0)));
        int to = Math.min(rows.size(), from + Math.max(0, num(limit, rows.size())));
        JsonArray list = new JsonArray();
        for (String[] r : rows.subList(from, to)) {
            JsonObject item = new JsonObject();
            item.addProperty("string", r[0]);
            item.addProperty("type", Boolean.parseBoolean(r[1]));
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        return o;
    }

    private JsonObject profile(String token) {
        Account a = tokens.get(token);
        if (a == null) return fail("error", "Invalid token");
        JsonObject data = new JsonObject();
        data.addProperty("download", String.valueOf(a.downloads.size()));
        data.addProperty("point", String.valueOf(a.balance));
        data.addProperty("form", a.form);
        for (String f : PROFILE_FIELDS) {
            data.addProperty(f, a.profile.getOrDefault(f, ""));
        }
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    private JsonObject downloadLink(JsonObject in) {
        Account a = tokens.get(str(in, "customer_token"));
        if (a == null) return fail("message", "Please log in first");
        String type = str(in, "type");
        String kind = type.equals("2") ? "List" : type.equals("3") ? "Diagram" : null;
        if (kind == null) return fail("message", "Unknown download type");
        int cost = type.equals("2") ? DOWNLOAD_LIST : DOWNLOAD_DIAGRAM;
        if (a.balance < cost) return fail("message", "Not enough points: " + cost + " needed, " + a.balance + " left");
        String date = now();
        StringBuilder text = new StringBuilder("Nicsa " + kind.toLowerCase() + "\nDate: " + date + "\n\n");
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("customer_token")) {
                text.append(e.getKey()).append(": ").append(str(in, e.getKey())).append('\n');
            }
        }
        files.add(text.toString());
        String link = address() + "/files/" + files.size();
        a.balance -= cost;
        a.ledger.add(new String[]{"Download " + kind.toLowerCase() + ": -" + cost + " points", "false"});
        a.downloads.add(new String[]{kind, date, link});
        JsonObject o = ok();
        o.addProperty("link", link);
        return o;
    }

    private JsonObject downloadList(String token) {
        Account a = tokens.get(token);
        if (a == null) return fail("message", "Invalid token");
        JsonArray list = new JsonArray();
        for (String[] r : newestFirst(a.downloads)) {
            JsonObject item = new JsonObject();
            item.addProperty("type", r[0]);
            item.addProperty("date", r[1]);
            item.addProperty("link", r[2]);
            list.add(item);
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private JsonObject packageList() {
        JsonArray list = new JsonArray();
        for (String[] p : PACKAGES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", p[0]);
            item.addProperty("name", p[1]);
            item.addProperty("point", p[2]);
            item.addProperty("price", p[3]);
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonObject paymentList(String token) {
        Account a = tokens.get(token);
        if (a == null) return fail("message", "Invalid token");
        JsonArray list = new JsonArray();
        for (String[] r : newestFirst(a.payments)) {
            JsonObject item = new JsonObject();
            item.addProperty("desc", r[0]);
            item.addProperty("date", r[1]);
            list.add(item);
        }
        JsonObject o = ok();
        o.add("list", list);
        return o;
    }

    private JsonObject pay(String token, String packageId) {
        Account a = tokens.get(token);
        if (a == null) return fail("message", "Invalid token");
        String[] p = null;
        for (String[] candidate : PACKAGES) {
            if (candidate[0].equals(packageId)) p = candidate;
        }
        if (p == null) return fail("message", "Unknown package");
        if (!paid) return fail("message", "The payment was not completed");
        int points = Integer.parseInt(p[2]);
        credit(a, points, p[1] + " package");
        a.payments.add(new String[]{p[1] + " package: " + points + " points, " + p[3] + "$", now()});
        JsonObject o = ok();
        o.addProperty("message", "Payment done: " + points + " points added");
        return o;
    }

    private JsonObject ipLookup(String remote) {
        JsonObject o = new JsonObject();
        for (String[] prefix : IP_PREFIXES) {
            if (remote.startsWith(prefix[0])) {
                o.addProperty("status", "success");
                o.addProperty("countryCode", prefix[1]);
                return o;
            }
        }
        o.addProperty("status", "fail");
        o.addProperty("message", "reserved range");
        return o;
    }

    private synchronized String file(String n) {
        int i = num(n, 0);
        return i >= 1 && i <= files.size() ? files.get(i - 1) : null;
    }

    // ---- helpers ----

    private static void credit(Account a, int points, String what) {
        a.balance += points;
        a.earned += points;
        a.ledger.add(new String[]{what + ": +" + points + " points", "true"});
    }

    private static List<String[]> newestFirst(List<String[]> rows) {
        List<String[]> copy = new ArrayList<>(rows);
        java.util.Collections.reverse(copy);
        return copy;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject fail(String key, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty(key, message);
        return o;
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
