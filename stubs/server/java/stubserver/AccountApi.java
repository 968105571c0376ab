/*
 * Stand-in for the backend's account side (see BackendServer): the image code and SMS code of
 * JkxClientService (the SMS gateway is this server's log), the SSO host of JkxSSOClientService
 * (login by mobile + SMS code, token refresh) and the token-only endpoints of
 * JkxTokenClientService (register check, orders, coupons).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.object;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.paged;
import static stubserver.Store.doubleOf;
import static stubserver.Store.intOf;
import static stubserver.Store.stringOf;

final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** Digits 0-9 drawn on a 3x5 grid, row by row. */
    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111",
            "111001111001111", "101101111001001", "111100111001111", "111100111101111", "111001010010010",
            "111101111101111", "111101111001111"};

    private AccountApi() {
    }

    static void register(BackendServer server) {
        Store st = server.store;
        server.route("POST", "v1/common/imgcode", r -> imgCode(st));
        server.route("POST", "v1/common/smscode", r -> smsCode(st, r));
        server.route("POST", "v1/common/smscode/tencent/captcha", r -> smsCodeCaptcha(st, r));
        server.route("POST", "authentication/mobile", r -> login(st, r));
        // The stub does not offer one-click login by the device's own number. Every call here gets
        // 501, so the app can log in only with a mobile number and SMS code.
        server.route("POST", "authentication/jiguang/loginTokenVerify",
                r -> fail(501, "本机号码一键登录暂不可用，请使用短信验证码登录"));
        server.route("POST", "oauth/token", r -> refresh(st, r));
        server.route("POST", "v1/promotion/coupon/getCouponInfo", r -> couponInfo(st, r));
        server.route("POST", "v1/user/isReg", auth(st, r -> ok(object("detail", object("isReg", r.session.registered ? 1 : 0)))));
        server.route("POST", "v1/user/order/list", auth(st, r -> orderList(st, r)));
        server.route("POST", "v1/user/order/count", auth(st, r -> orderCount(st, r)));
        server.route("POST", "v1/promotion/coupon/take", auth(st, r -> take(st, r)));
        server.route("POST", "v1/promotion/coupon/my", auth(st, r -> myCoupons(r)));
        server.route("POST", "v1/promotion/coupon/myCount", auth(st, r -> myCount(r)));
        server.route("POST", "v1/promotion/coupon/bind", auth(st, r -> bind(st, r)));
        server.route("POST", "v1/promotion/coupon/recommend", auth(st, r -> recommend(st, r)));
    }

    /** Runs the handler only for a live access token in the Authorization header. */
    private static BackendServer.Handler auth(Store st, BackendServer.Handler h) {
        return r -> {
            r.session = st.session(r.token());
            return r.session == null ? fail(401, "登录已失效，请重新登录") : h.handle(r);
        };
    }

    // ---- codes and login ----

    private static JsonElement imgCode(Store st) throws IOException {
        String key = st.key(), code = st.digits(4);
        st.imgCodes.put(key, code);
        return ok(object("img", Base64.getEncoder().encodeToString(png(code)), "sessionkey", key));
    }

    /** The code as dark digits on a light PNG, 6 px a font cell. */
    private static byte[] png(String code) throws IOException {
        int cell = 6, w = code.length() * 4 * cell + cell, h = 7 * cell;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xEEF2F7);
        for (int i = 0; i < code.length(); i++) {
            String glyph = FONT[code.charAt(i) - '0'];
            for (int b = 0; b < 15; b++) {
                if (glyph.charAt(b) != '1') continue;
                int x0 = cell + (i * 4 + b % 3) * cell, y0 = cell + (b / 3) * cell;
                for (int x = x0; x < x0 + cell; x++) for (int y = y0; y < y0 + cell; y++) img.setRGB(x, y, 0x1F3A93);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonElement smsCode(Store st, BackendServer.Req r) {
        String mobile = r.field("mobile"), key = r.field("sessionkey"), code = r.field("authcode");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) return fail(400, "请输入正确的手机号");
        if (code == null) return fail(400, "请输入图形验证码");
        String expected = key == null ? null : st.imgCodes.get(key);
        if (expected == null) return fail(400, "图形验证码已失效，请刷新");
        if (!expected.equalsIgnoreCase(code)) return fail(400, "图形验证码错误");
        st.imgCodes.remove(key);
        return sendSms(st, mobile, 6);
    }

    /** The Tencent captcha can't be checked here: a ticket with ret 0 is taken as passed. */
    private static JsonElement smsCodeCaptcha(Store st, BackendServer.Req r) {
        String mobile = r.field("mobile");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) return fail(400, "请输入正确的手机号");
        JsonObject captcha;
        try {
            captcha = JsonParser.parseString(r.field("tencentJson")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(400, "人机验证未通过");
        }
        if (intOf(captcha, "ret") != 0 || stringOf(captcha, "ticket") == null) return fail(400, "人机验证未通过");
        int length = r.intField("length", 6);
        return sendSms(st, mobile, length >= 4 && length <= 8 ? length : 6);
    }

    private static JsonElement sendSms(Store st, String mobile, int length) {
        Store.Sms sms = new Store.Sms();
        sms.code = st.digits(length);
        sms.sessionKey = st.key();
        st.sms.put(mobile, sms);
        System.out.println("[SMS] " + mobile + " 验证码 " + sms.code);
        return ok("验证码已发送", object("lastsendtime", System.currentTimeMillis(), "sessionkey", sms.sessionKey));
    }

    private static JsonElement login(Store st, BackendServer.Req r) {
        String mobile = r.field("mobile"), code = r.field("authcode"), key = r.field("sessionKey");
        if (mobile == null || !MOBILE.matcher(mobile).matches()) return fail(400, "请输入正确的手机号");
        if (code == null) return fail(400, "请输入短信验证码");
        Store.Sms sms = st.sms.get(mobile);
        if (sms == null || sms.used || !sms.code.equals(code) || (key != null && !key.equals(sms.sessionKey))) {
            return fail(400, "短信验证码错误或已失效");
        }
        sms.used = true;
        return tokens(st.login(mobile, r.field("userName")), "登录成功");
    }

    private static JsonElement refresh(Store st, BackendServer.Req r) {
        if (!"refresh_token".equals(r.field("grant_type"))) return fail(400, "不支持的授权类型");
        Store.Session old = r.field("refresh_token") == null ? null : st.byRefresh.get(r.field("refresh_token"));
        if (old == null) return fail(401, "refresh_token 无效，请重新登录");
        st.endSession(old);
        return tokens(st.newSession(old.user, false), "OK");
    }

    /** The body LoginResponse reads; JkxSP.saveLoginInfo stores these fields. */
    private static JsonElement tokens(Store.Session s, String msg) {
        return object("code", 200, "msg", msg, "access_token", s.access, "token_type", "bearer",
                "refresh_token", s.refresh, "expires_in", Store.TOKEN_SECONDS, "scope", "app",
                "userId", s.user.id, "mobile", s.user.mobile, "jti", s.jti);
    }

    // ---- orders ----

    /** Read by the app as a plain ApiResponse (a token check): the msg counts the user's orders. */
    private static JsonElement orderList(Store st, BackendServer.Req r) {
        return object("code", 200, "msg", "共" + st.orders(r.session.user).size() + "个订单");
    }

    private static JsonElement orderCount(Store st, BackendServer.Req r) {
        int wait = 0;
        for (JsonObject o : st.orders(r.session.user)) if ("waitPayment".equals(stringOf(o, "status"))) wait++;
        return ok(object("detail", object("waitPaymentNum", wait)));
    }

    // ---- coupons ----

    /** Templates by key (comma-separated), with the take status of the caller when a token is sent. */
    private static JsonElement couponInfo(Store st, BackendServer.Req r) {
        Store.Session s = st.session(r.token());
        List<JsonObject> list = new ArrayList<>();
        for (String key : (r.field("tplKeys") == null ? "" : r.field("tplKeys")).split(",")) {
            JsonObject tpl = st.template(key.trim());
            if (tpl != null) list.add(templateInfo(st, tpl, s == null ? null : s.user));
        }
        return ok(object("list", list));
    }

    /** A template in the shape of both ApiCouponInfoResponse's ListBean and the home ItemsBean. */
    static JsonObject templateInfo(Store st, JsonObject tpl, Store.User u) {
        long now = System.currentTimeMillis(), takeStart = st.days(tpl, "takeStartDays");
        return object("tplKey", stringOf(tpl, "tplKey"), "id", intOf(tpl, "tplId"), "name", stringOf(tpl, "name"),
                "discountType", intOf(tpl, "discountType"), "discount", doubleOf(tpl, "discount"),
                "discountPrice", doubleOf(tpl, "discount"), "startFee", doubleOf(tpl, "startFee"),
                "instruction", stringOf(tpl, "instruction"), "takeStartTime", takeStart,
                "takeEndTime", st.days(tpl, "takeEndDays"), "startTime", takeStart,
                "endTime", st.days(tpl, "takeEndDays"), "leftTime", Math.max(0, takeStart - now),
                "validityType", 1, "days", intOf(tpl, "validDays"), "statusForTake", st.statusForTake(tpl, u),
                "isReceive", st.hasTaken(u, stringOf(tpl, "tplKey")), "ableForOrder", false, "discountForOrder", 0);
    }

    private static JsonElement take(Store st, BackendServer.Req r) {
        JsonObject tpl = st.template(r.field("tplKey"));
        if (tpl == null) return fail(404, "优惠券不存在");
        String status = st.statusForTake(tpl, r.session.user);
        switch (status) {
            case "50100": return fail(50100, "活动未开始");
            case "50102": return fail(50102, "您已领取过该优惠券");
            case "50103": return fail(50103, "活动已结束");
            case "50107": return fail(50107, "优惠券已抢光");
            default:
                st.addCoupon(r.session.user, tpl);
                return object("code", 200, "msg", "领取成功");
        }
    }

    private static JsonElement myCoupons(BackendServer.Req r) {
        Integer status = r.intField("status");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : r.session.user.coupons) {
            int couponStatus = Store.couponStatus(c);
            if (status != null && status != couponStatus) continue;
            all.add(object("id", c.get("id"), "tplId", c.get("tplId"), "userId", c.get("userId"), "name", c.get("name"),
                    "discountType", c.get("discountType"), "discount", c.get("discount"), "startFee", c.get("startFee"),
                    "instruction", c.get("instruction"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                    "leftTime", Math.max(0, c.get("endTime").getAsLong() - System.currentTimeMillis()),
                    "transferFlag", c.get("transferFlag"), "status", couponStatus));
        }
        return paged(all, r.intField("page", 1), r.intField("rows", 10), "page", "rows", "totalRows");
    }

    private static JsonElement myCount(BackendServer.Req r) {
        int[] counts = new int[4];
        for (JsonObject c : r.session.user.coupons) counts[Store.couponStatus(c)]++;
        return ok(object("detail", object("countNormal", counts[1], "countUsed", counts[2], "countExpire", counts[3])));
    }

    private static JsonElement bind(Store st, BackendServer.Req r) {
        String code = r.field("code") == null ? null : r.field("code").toUpperCase();
        JsonObject entry = st.find("redeemCodes", "code", code);
        if (entry == null) return object("code", 404, "msg", "兑换码不存在", "success", false);
        if (st.usedRedeemCodes.contains(code)) return object("code", 400, "msg", "兑换码已被使用", "success", false);
        st.usedRedeemCodes.add(code);
        st.addCoupon(r.session.user, st.template(stringOf(entry, "tplKey")));
        return object("code", 200, "msg", "兑换成功", "success", true);
    }

    /** The user's unused coupons for one of the user's orders, usable ones first, biggest saving first. */
    private static JsonElement recommend(Store st, BackendServer.Req r) {
        JsonObject order = null;
        for (JsonObject o : st.orders(r.session.user)) if (stringOf(o, "orderId").equals(r.field("orderId"))) order = o;
        if (order == null) return fail(404, "订单不存在");
        double amount = doubleOf(order, "amount");
        List<JsonObject> list = new ArrayList<>();
        boolean any = false;
        for (JsonObject c : r.session.user.coupons) {
            if (Store.couponStatus(c) != 1) continue;
            boolean able = amount >= doubleOf(c, "startFee");
            double discount = doubleOf(c, "discount");
            double saving = intOf(c, "discountType") <= 1 ? Math.min(discount, amount)
                    : Math.round(amount * (1 - discount / 10) * 100) / 100.0;
            JsonObject item = object("id", intOf(c, "id"), "code", stringOf(c, "code"), "name", stringOf(c, "name"),
                    "discountType", intOf(c, "discountType"), "discount", discount, "startFee", doubleOf(c, "startFee"),
                    "instruction", stringOf(c, "instruction"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                    "leftTime", Math.max(0, c.get("endTime").getAsLong() - System.currentTimeMillis()),
                    "ableForOrder", able, "discountForOrder", able ? saving : 0,
                    "unableForOrderReason", able ? "" : "订单金额未满" + new java.text.DecimalFormat("#.##").format(doubleOf(c, "startFee")) + "元");
            any |= able;
            list.add(item);
        }
        list.sort((a, b) -> Double.compare(doubleOf(b, "discountForOrder"), doubleOf(a, "discountForOrder")));
        return ok(object("ableForOrder", any, "list", list));
    }
}
