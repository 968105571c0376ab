/*
 * State of the backend stand-in (see BackendServer): the seed data read from data.json, and in
 * memory the image codes, SMS codes, users, tokens, taken coupons and used redeem codes. Callers
 * hold the lock on the Store.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final long DAY = 24L * 3600 * 1000;
    static final int TOKEN_SECONDS = 7200;

    static final class User {
        int id;
        String mobile, userName;
        final List<JsonObject> coupons = new ArrayList<>();
    }

    static final class Session {
        User user;
        String access, refresh, jti;
        long expiresAt;
        boolean registered;
    }

    static final class Sms {
        String code, sessionKey;
        boolean used;
    }

    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();
    final SecureRandom random = new SecureRandom();
    final Map<String, String> imgCodes = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, User> users = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Integer> takenCount = new HashMap<>();
    final Set<String> usedRedeemCodes = new HashSet<>();
    final Set<String> idfa = new HashSet<>();
    private int nextUserId = 10001, nextCouponId = 1;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("data.json not readable", e);
        }
    }

    // ---- seed access ----

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject byId(String name, int id) {
        for (JsonObject o : list(name)) if (intOf(o, "id") == id) return o;
        return null;
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (value != null && value.equals(stringOf(o, key))) return o;
        return null;
    }

    static String stringOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static double doubleOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean has(JsonObject o, String arrayKey, int value) {
        if (o == null || !o.has(arrayKey)) return false;
        for (JsonElement e : o.getAsJsonArray(arrayKey)) if (e.getAsInt() == value) return true;
        return false;
    }

    /** A point of time given in the seed as days from the server's start. */
    long days(JsonObject o, String k) {
        return startedAt + Math.round(doubleOf(o, k) * DAY);
    }

    // ---- codes, users and tokens ----

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String key() {
        return String.format("%016x%016x", random.nextLong(), random.nextLong());
    }

    /** Logs the user of that mobile in, creating the user on the first login. */
    Session login(String mobile, String userName) {
        User u = users.get(mobile);
        boolean created = u == null;
        if (created) {
            u = new User();
            u.id = nextUserId++;
            u.mobile = mobile;
            u.userName = "用户" + mobile.substring(mobile.length() - 4);
            users.put(mobile, u);
        }
        if (userName != null) u.userName = userName;
        return newSession(u, created);
    }

    Session newSession(User u, boolean registered) {
        Session s = new Session();
        s.user = u;
        s.access = key();
        s.refresh = key();
        s.jti = key();
        s.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        s.registered = registered;
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        return s;
    }

    void endSession(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    /** The live session of an access token, or null. */
    Session session(String access) {
        Session s = access == null ? null : byAccess.get(access);
        return s != null && s.expiresAt > System.currentTimeMillis() ? s : null;
    }

    // ---- coupons ----

    JsonObject template(String tplKey) {
        return find("couponTemplates", "tplKey", tplKey);
    }

    boolean hasTaken(User u, String tplKey) {
        if (u != null) for (JsonObject c : u.coupons) if (tplKey.equals(stringOf(c, "tplKey"))) return true;
        return false;
    }

    /** 50100 not started, 50102 taken by this user, 50103 ended, 50107 none left, 50108 can be taken. */
    String statusForTake(JsonObject tpl, User u) {
        long now = System.currentTimeMillis();
        String key = stringOf(tpl, "tplKey");
        if (hasTaken(u, key)) return "50102";
        if (now < days(tpl, "takeStartDays")) return "50100";
        if (now > days(tpl, "takeEndDays")) return "50103";
        if (takenCount.getOrDefault(key, 0) >= intOf(tpl, "stock")) return "50107";
        return "50108";
    }

    /** Gives the user a coupon of the template, valid for the template's validDays from now. */
    JsonObject addCoupon(User u, JsonObject tpl) {
        long now = System.currentTimeMillis();
        int id = nextCouponId++;
        JsonObject c = BackendServer.object("id", id, "tplId", intOf(tpl, "tplId"), "tplKey", stringOf(tpl, "tplKey"),
                "userId", u.id, "name", stringOf(tpl, "name"), "discountType", intOf(tpl, "discountType"),
                "discount", doubleOf(tpl, "discount"), "startFee", doubleOf(tpl, "startFee"),
                "instruction", stringOf(tpl, "instruction"), "startTime", now,
                "endTime", now + Math.round(doubleOf(tpl, "validDays") * DAY), "code", String.format("JKX%08d", id),
                "transferFlag", "0", "used", false);
        u.coupons.add(0, c);
        takenCount.merge(stringOf(tpl, "tplKey"), 1, Integer::sum);
        return c;
    }

    /** 1 unused, 2 used, 3 expired. */
    static int couponStatus(JsonObject c) {
        if (c.get("used").getAsBoolean()) return 2;
        return c.get("endTime").getAsLong() < System.currentTimeMillis() ? 3 : 1;
    }

    /** A user's orders from the seed, matched by mobile. */
    List<JsonObject> orders(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list("orders")) if (u.mobile.equals(stringOf(o, "mobile"))) out.add(o);
        return out;
    }
}
