/*
 * Stand-in for the backend's public endpoints of JkxClientService (see BackendServer): device
 * catalogue and search, repair prices, provinces, cities and service centres, articles, banners,
 * the home page, settings (getMemCache), the raw v1/menu/getMenus, review figures, help phone,
 * app version, system time, device registration and avatar upload. Lists are filtered, sorted
 * and paged from the seed data; the home page is filled per request (city, position, user).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.BackendServer.fail;
import static stubserver.BackendServer.object;
import static stubserver.BackendServer.ok;
import static stubserver.BackendServer.paged;
import static stubserver.Store.doubleOf;
import static stubserver.Store.has;
import static stubserver.Store.intOf;
import static stubserver.Store.stringOf;

final class ClientApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    private ClientApi() {
    }

    static void register(BackendServer server) {
        Store st = server.store;
        server.route("POST", "v1/device/category/list", r -> categoryList(st, r));
        server.route("POST", "v1/device/category/list/v1", r -> categoryList(st, r));
        server.route("POST", "v1/device/category/list/v2", r -> brandList(st, r.intField("fid", -1)));
        server.route("POST", "v1/device/brand/list", r -> brandList(st, r.intField("categoryId")));
        BackendServer.Handler seriesAndModels = r -> seriesAndModels(st, r);
        server.route("GET", "v1/device/getSeriesAndModelByBrand", seriesAndModels);
        server.route("POST", "v1/device/getSeriesAndModelByBrand", seriesAndModels);
        server.route("POST", "v1/device/list", seriesAndModels);
        server.route("GET", "v1/device/search", r -> search(st, r));
        server.route("GET", "v1/device/hot/list", r -> hot(st));
        server.route("POST", "v1/device/getModel", r -> model(st, r));
        server.route("GET", "v1/device/sm/getSmsByMal", r -> prices(st, r));
        server.route("GET", "v1/common/province/list", r -> provinces(st));
        server.route("POST", "v1/common/city/list", r -> cities(st, r));
        server.route("GET", "v1/servicecenter/list", r -> centres(st, r));
        server.route("GET", "v1/servicecenter/all", r -> centresNear(st, r));
        server.route("POST", "v1/common/getLocate", r -> locate(st, r));
        server.route("GET", "v1/common/article/list", r -> articles(st, r));
        server.route("POST", "v1/common/banner/list", r -> banners(st, r));
        server.route("GET", "v1/common/app/home", r -> home(st, r));
        server.route("POST", "v1/common/setting/getMemCache", r -> memCache(st, r));
        server.route("POST", "v1/menu/getMenus", r -> menus(st, r));
        server.route("POST", "v1/common/count", r -> appraiseCount(st));
        server.route("POST", "v1/appraise/list/good", r -> ok(object("detail", goodAppraisals(st, false))));
        server.route("GET", "v1/common/phone", r -> phone(st, r));
        server.route("POST", "v1/common/app/version", r -> version(st, r));
        server.route("POST", "v1/common/getSystemTime",
                r -> ok(object("detail", object("currentTime", System.currentTimeMillis()))));
        server.route("GET", "v1/userDevice/getUserIdfaCode", r -> idfa(st, r));
        server.route("POST", "api/upload/image", ClientApi::upload);
    }

    // ---- catalogue ----

    private static JsonObject seriesOf(Store st, JsonObject device) {
        return st.byId("series", intOf(device, "seriesId"));
    }

    private static JsonObject deviceBean(Store st, JsonObject d) {
        JsonObject s = seriesOf(st, d);
        int id = intOf(d, "id"), brandId = intOf(s, "brandId"), categoryId = intOf(s, "categoryId");
        return object("id", id, "model", stringOf(d, "model"), "pic", "{base}img/device_" + id + ".png",
                "seriesId", intOf(s, "id"), "brandId", brandId, "categoryId", categoryId, "sequence", id % 1000,
                "status", 1, "u8Code", "U8" + id, "indexPath", "", "createTime", st.startedAt,
                "updateTime", st.startedAt, "updator", "system",
                "url", "{base}h5/repair/trouble?categoryId=" + categoryId + "&deviceId=" + id + "&brandId=" + brandId);
    }

    private static JsonObject brandEntity(Store st, JsonObject b, Integer categoryId) {
        List<JsonObject> series = new ArrayList<>();
        for (JsonObject s : st.list("series")) {
            if (intOf(s, "brandId") != intOf(b, "id") || (categoryId != null && intOf(s, "categoryId") != categoryId)) continue;
            series.add(object("id", intOf(s, "id"), "brandId", intOf(s, "brandId"), "categoryId", intOf(s, "categoryId"),
                    "seriesName", stringOf(s, "seriesName"), "sequence", series.size() + 1, "status", "1",
                    "creatorId", 1, "createTime", st.startedAt));
        }
        int id = intOf(b, "id");
        return object("id", id, "name", stringOf(b, "name"), "showName", stringOf(b, "name"), "englishName", stringOf(b, "englishName"),
                "categoryPic", "{base}img/brand_" + id + ".png", "sequence", intOf(b, "sequence"), "status", 1,
                "isAuthorization", 1, "troubleId", 0, "seriesList", series,
                "url", "{base}h5/orderbrand/" + (categoryId == null ? 12 : categoryId) + "?brandId=" + id);
    }

    private static List<JsonObject> brandsOf(Store st, Integer categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.list("brands")) {
            if (categoryId == null || has(b, "categoryIds", categoryId)) out.add(brandEntity(st, b, categoryId));
        }
        return out;
    }

    /** Top categories (list), or the sub-categories of id (list/v1; a leaf gives itself), each with its brands. */
    private static JsonElement categoryList(Store st, BackendServer.Req r) {
        Integer parent = r.path.endsWith("/v1") ? r.intField("id") : Integer.valueOf(0);
        List<JsonObject> cats = new ArrayList<>();
        for (JsonObject c : st.list("categories")) if (parent != null && intOf(c, "fid") == parent) cats.add(c);
        if (cats.isEmpty() && parent != null && st.byId("categories", parent) != null) cats.add(st.byId("categories", parent));
        if (cats.isEmpty()) return fail(404, "品类不存在");
        cats.sort(Comparator.comparingInt(c -> intOf(c, "sort")));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : cats) {
            list.add(object("id", intOf(c, "id"), "fid", intOf(c, "fid"), "name", stringOf(c, "name"), "sort", intOf(c, "sort"),
                    "status", 1, "brandList", brandsOf(st, intOf(c, "id"))));
        }
        return withPages(ok(object("list", list)));
    }

    /** The brands of a category (all brands when categoryId is null). */
    private static JsonElement brandList(Store st, Integer categoryId) {
        if (categoryId != null && st.byId("categories", categoryId) == null) return fail(404, "品类不存在");
        return withPages(ok(object("list", brandsOf(st, categoryId))));
    }

    private static JsonObject withPages(JsonObject response) {
        response.add("meta", object("pageTotal", 1));
        return response;
    }

    /** Devices of the category and brand (null: any), for troubleId only those of categories it applies to, by series. */
    private static JsonElement seriesAndModels(Store st, BackendServer.Req r) {
        Integer categoryId = r.intField("categoryId"), brandId = r.intField("brandId"), troubleId = r.intField("troubleId");
        JsonObject trouble = troubleId == null || troubleId == 0 ? null : st.byId("malfunctions", troubleId);
        if (troubleId != null && troubleId != 0 && trouble == null) return fail(404, "故障不存在");
        List<JsonObject> detail = new ArrayList<>();
        for (JsonObject s : st.list("series")) {
            int cat = intOf(s, "categoryId");
            if ((categoryId != null && cat != categoryId) || (brandId != null && intOf(s, "brandId") != brandId)
                    || (trouble != null && !has(trouble, "categoryIds", cat))) continue;
            List<JsonObject> devices = new ArrayList<>();
            for (JsonObject d : st.list("devices")) if (intOf(d, "seriesId") == intOf(s, "id")) devices.add(deviceBean(st, d));
            if (!devices.isEmpty()) detail.add(object("seriesName", stringOf(s, "seriesName"), "devices", devices));
        }
        return withPages(ok(object("detail", detail)));
    }

    /** Devices whose model, series or brand contain every word of keyWord. */
    private static JsonElement search(Store st, BackendServer.Req r) {
        String[] words = r.field("keyWord") == null ? new String[0] : r.field("keyWord").toLowerCase().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : st.list("devices")) {
            JsonObject s = seriesOf(st, d), b = st.byId("brands", intOf(s, "brandId")), c = st.byId("categories", intOf(s, "categoryId"));
            String text = (stringOf(d, "model") + " " + stringOf(s, "seriesName") + " " + stringOf(b, "name") + " "
                    + stringOf(b, "englishName") + " " + d.get("aliases")).toLowerCase();
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (!all) continue;
            found.add(object("deviceId", intOf(d, "id"), "deviceName", stringOf(d, "model"), "devicePic", "{base}img/device_" + intOf(d, "id") + ".png",
                    "seriesId", intOf(s, "id"), "seriesName", stringOf(s, "seriesName"), "brandId", intOf(b, "id"),
                    "brandName", stringOf(b, "name"), "categoryId", intOf(c, "id"), "categoryName", stringOf(c, "name"),
                    "brandStatus", 1, "seriesStatus", 1, "deviceStatus", 1, "categoryStatus", 1));
        }
        return paged(found, r.intField("page", 1), r.intField("rows", 10), "pageTotal");
    }

    private static JsonElement hot(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : st.list("devices")) {
            if (!d.has("hot") || !d.get("hot").getAsBoolean()) continue;
            JsonObject bean = deviceBean(st, d);
            JsonObject first = firstTrouble(st, intOf(bean, "categoryId"));
            list.add(object("id", list.size() + 1, "deviceId", intOf(d, "id"), "model", stringOf(d, "model"), "pic", stringOf(bean, "pic"),
                    "brandId", intOf(bean, "brandId"), "categoryId", intOf(bean, "categoryId"), "sequence", list.size() + 1,
                    "tips", "热门维修：" + stringOf(first, "name"), "u8Code", stringOf(bean, "u8Code"), "status", 1,
                    "indexPath", "", "creatorId", 1, "creatorName", "system", "updator", "system",
                    "createTime", st.startedAt, "updateTime", st.startedAt));
        }
        return ok(object("list", list));
    }

    private static JsonObject firstTrouble(Store st, int categoryId) {
        for (JsonObject m : st.list("malfunctions")) if (has(m, "categoryIds", categoryId)) return m;
        return null;
    }

    private static String norm(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "").toLowerCase();
    }

    /** The catalogue device of a handset's Build.BRAND / Build.MODEL (model name or model code). */
    private static JsonElement model(Store st, BackendServer.Req r) {
        String brand = norm(r.field("brand")), model = norm(r.field("model"));
        for (JsonObject d : st.list("devices")) {
            JsonObject b = st.byId("brands", intOf(seriesOf(st, d), "brandId"));
            if (!brand.equals(norm(stringOf(b, "name"))) && !brand.equals(norm(stringOf(b, "englishName")))) continue;
            boolean match = model.equals(norm(stringOf(d, "model")));
            if (d.has("aliases")) for (JsonElement a : d.getAsJsonArray("aliases")) match |= model.equals(norm(a.getAsString()));
            if (match) return ok(object("detail", object("phoneTest", intOf(d, "phoneTest"), "device", deviceBean(st, d))));
        }
        return fail(404, "未识别的机型");
    }

    /** Repair offers of a device for the malfunction ids in mids (all of its category when empty); price scales with the device. */
    private static JsonElement prices(Store st, BackendServer.Req r) {
        JsonObject d = st.byId("devices", r.intField("deviceId", 0));
        if (d == null) return fail(404, "机型不存在");
        int id = intOf(d, "id"), categoryId = intOf(seriesOf(st, d), "categoryId");
        Set<String> mids = new HashSet<>();
        if (r.field("mids") != null) for (String m : r.field("mids").split(",")) if (!m.trim().isEmpty()) mids.add(m.trim());
        List<JsonObject> sms = new ArrayList<>();
        StringBuilder ids = new StringBuilder();
        for (JsonObject m : st.list("malfunctions")) {
            int mid = intOf(m, "id");
            if (!has(m, "categoryIds", categoryId) || (!mids.isEmpty() && !mids.contains(String.valueOf(mid)))) continue;
            long price = Math.round(doubleOf(m, "price") * doubleOf(d, "priceRate"));
            sms.add(object("id", id * 100 + mid, "solutionId", id * 100 + mid, "malfunctionId", mid,
                    "malfunctionName", stringOf(m, "name"), "groupId", intOf(m, "groupId"), "warrantyPeriod", intOf(m, "warrantyPeriod"),
                    "method", stringOf(m, "method"), "period", stringOf(m, "period"), "intro", stringOf(m, "intro"), "price", price,
                    "officialPrice", Math.round(price * 1.25), "status", 1,
                    "urlToOrder", "{base}h5/order/create?deviceId=" + id + "&malfunctionIds=" + mid));
            ids.append(ids.length() == 0 ? "" : ",").append(mid);
        }
        return ok(object("sms", sms, "urlToOrder", "{base}h5/order/create?deviceId=" + id + "&malfunctionIds=" + ids));
    }

    // ---- places ----

    private static List<JsonObject> centresIn(Store st, int cityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.list("serviceCenters")) if (intOf(c, "cityId") == cityId) out.add(c);
        return out;
    }

    private static int firstCentreId(List<JsonObject> centres) {
        return centres.isEmpty() ? 0 : intOf(centres.get(0), "id");
    }

    private static JsonElement provinces(Store st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.list("provinces")) {
            List<JsonObject> centres = new ArrayList<>();
            for (JsonObject c : st.list("cities")) if (intOf(c, "provinceId") == intOf(p, "id")) centres.addAll(centresIn(st, intOf(c, "id")));
            list.add(place(p, p, firstCentreId(centres)));
        }
        return ok(object("provinceList", list));
    }

    private static JsonElement cities(Store st, BackendServer.Req r) {
        JsonObject p = st.byId("provinces", r.intField("provinceId", 0));
        if (p == null) return fail(404, "省份不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.list("cities")) {
            if (intOf(c, "provinceId") == intOf(p, "id")) list.add(place(c, p, firstCentreId(centresIn(st, intOf(c, "id")))));
        }
        return ok(object("cityList", list));
    }

    private static JsonObject place(JsonObject o, JsonObject province, int centreId) {
        return object("id", intOf(o, "id"), "name", stringOf(o, "name"), "code", stringOf(o, "code"), "letter", stringOf(o, "letter"),
                "regionCode", stringOf(province, "regionCode"), "serviceCenterId", centreId);
    }

    private static JsonObject keepEntity(Store st, JsonObject c) {
        JsonObject city = st.byId("cities", intOf(c, "cityId")), province = st.byId("provinces", intOf(city, "provinceId"));
        return object("id", intOf(c, "id"), "name", stringOf(c, "name"), "sort", intOf(c, "sort"), "cityId", intOf(c, "cityId"),
                "provinceId", intOf(province, "id"), "cityName", stringOf(city, "name"), "provinceName", stringOf(province, "name"),
                "distName", stringOf(c, "distName"), "address", stringOf(c, "address"), "tel", stringOf(c, "tel"),
                "latitude", String.valueOf(doubleOf(c, "lat")), "longtitude", String.valueOf(doubleOf(c, "lng")),
                "busRoute", stringOf(c, "busRoute"), "officeStartHours", stringOf(c, "officeStartHours"),
                "officeEndHours", stringOf(c, "officeEndHours"), "announcement", stringOf(c, "announcement"),
                "status", 1, "type", 1, "isStore", 1, "isOrder", 1, "isDispatch", 1, "isSelf", 1);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject centreBean(Store st, JsonObject c, double lat, double lng) {
        if (lat == 0 && lng == 0) return object("distance", "", "distancex", 0, "serviceCenter", keepEntity(st, c));
        double d = km(lat, lng, doubleOf(c, "lat"), doubleOf(c, "lng"));
        return object("distance", d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d),
                "distancex", Math.round(d * 100) / 100.0, "serviceCenter", keepEntity(st, c));
    }

    /** The centres of a city, or of a province when the id is a province's (the province picker sends those). */
    private static JsonElement centres(Store st, BackendServer.Req r) {
        int id = r.intField("cityId", 0);
        List<JsonObject> centres = new ArrayList<>();
        if (st.byId("cities", id) != null) {
            centres.addAll(centresIn(st, id));
        } else if (st.byId("provinces", id) != null) {
            for (JsonObject c : st.list("cities")) if (intOf(c, "provinceId") == id) centres.addAll(centresIn(st, intOf(c, "id")));
        } else {
            return fail(404, "未找到该地区");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : centres) list.add(centreBean(st, c, 0, 0));
        return ok(object("serviceCenters", list));
    }

    private static JsonElement centresNear(Store st, BackendServer.Req r) {
        double lat = r.doubleField("lat", Double.NaN), lng = r.doubleField("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) return fail(400, "经纬度无效");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.list("serviceCenters")) list.add(centreBean(st, c, lat, lng));
        list.sort(Comparator.comparingDouble(o -> doubleOf(o, "distancex")));
        return ok(object("serviceCenters", list));
    }

    private static JsonElement locate(Store st, BackendServer.Req r) {
        double lat = r.doubleField("lat", 0), lng = r.doubleField("lng", 0);
        if (lat == 0 && lng == 0) return fail(400, "未获取到定位");
        JsonObject best = null;
        for (JsonObject c : st.list("cities")) {
            if (best == null || km(lat, lng, doubleOf(c, "lat"), doubleOf(c, "lng")) < km(lat, lng, doubleOf(best, "lat"), doubleOf(best, "lng"))) best = c;
        }
        return ok(object("city", object("id", intOf(best, "id"), "name", stringOf(best, "name"))));
    }

    // ---- content ----

    private static JsonElement articles(Store st, BackendServer.Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject a : st.list("articles")) {
            JsonObject copy = a.deepCopy();
            copy.addProperty("url", "{base}h5/article/" + intOf(a, "id"));
            all.add(copy);
        }
        all.sort(Comparator.comparingLong((JsonObject a) -> Long.parseLong(stringOf(a, "publishTime"))).reversed());
        return paged(all, r.intField("page", 1), r.intField("size", 10), "page", "rows", "pageTotal");
    }

    private static List<JsonObject> activeBanners(Store st, String sceneKey) {
        LocalDateTime now = LocalDateTime.now(ZONE);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.list("banners")) {
            if (!sceneKey.equals(stringOf(b, "scene_key")) || now.isBefore(LocalDateTime.parse(stringOf(b, "start_time"), TIME))
                    || now.isAfter(LocalDateTime.parse(stringOf(b, "end_time"), TIME))) continue;
            JsonObject out = b.deepCopy();
            out.remove("scene_key");
            out.addProperty("picx", stringOf(b, "pic"));
            list.add(out);
        }
        return list;
    }

    /** The banners of scene_key (query or form) whose time window holds now. */
    private static JsonElement banners(Store st, BackendServer.Req r) {
        if (r.field("scene_key") == null) return fail(400, "缺少 scene_key");
        return ok(object("bannerList", activeBanners(st, r.field("scene_key"))));
    }

    /**
     * The sections of the home page key. Coupon sections get the templates with the caller's take
     * status, store sections the centres of cityId nearest to lat/lng, review sections the good reviews.
     */
    private static JsonElement home(Store st, BackendServer.Req r) {
        JsonElement page = r.field("key") == null ? null : st.seed.getAsJsonObject("homePages").get(r.field("key"));
        if (page == null) return fail(404, "页面不存在");
        Store.Session session = st.session(r.token());
        List<JsonObject> sections = new ArrayList<>();
        for (JsonElement e : page.getAsJsonArray()) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String source = stringOf(s, "source");
            int limit = s.has("limit") ? intOf(s, "limit") : 10;
            s.remove("source");
            s.remove("limit");
            if ("coupons".equals(source)) {
                List<JsonObject> items = new ArrayList<>(), couponList = new ArrayList<>();
                for (JsonElement k : s.remove("tplKeys").getAsJsonArray()) {
                    JsonObject info = AccountApi.templateInfo(st, st.template(k.getAsString()), session == null ? null : session.user);
                    items.add(info);
                    couponList.add(object("tplKey", stringOf(info, "tplKey"), "discountPrice", doubleOf(info, "discount")));
                }
                s.add("items", BackendServer.tree(items));
                s.getAsJsonObject("item").add("couponList", BackendServer.tree(couponList));
            } else if ("stores".equals(source)) {
                s.add("items", BackendServer.tree(nearStores(st, r, limit)));
            } else if ("appraise".equals(source)) {
                List<JsonObject> good = goodAppraisals(st, true);
                s.add("items", BackendServer.tree(good.subList(0, Math.min(limit, good.size()))));
            }
            sections.add(s);
        }
        return ok(object("list", sections));
    }

    private static List<JsonObject> nearStores(Store st, BackendServer.Req r, int limit) {
        JsonObject city = st.byId("cities", r.intField("cityId", 1));
        double lat = r.doubleField("lat", 0), lng = r.doubleField("lng", 0);
        if (lat == 0 && lng == 0 && city != null) {
            lat = doubleOf(city, "lat");
            lng = doubleOf(city, "lng");
        }
        List<JsonObject> centres = city == null ? new ArrayList<>() : centresIn(st, intOf(city, "id"));
        if (centres.isEmpty()) centres = st.list("serviceCenters");
        final double la = lat, ln = lng;
        centres.sort(Comparator.comparingDouble(c -> km(la, ln, doubleOf(c, "lat"), doubleOf(c, "lng"))));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : centres.subList(0, Math.min(limit, centres.size()))) {
            JsonObject k = keepEntity(st, c);
            items.add(object("id", intOf(k, "id"), "name", stringOf(k, "name"), "address", stringOf(k, "address"), "tel", stringOf(k, "tel"),
                    "latitude", stringOf(k, "latitude"), "longtitude", stringOf(k, "longtitude"), "busRoute", stringOf(k, "busRoute"),
                    "officeStartHours", stringOf(k, "officeStartHours"), "officeEndHours", stringOf(k, "officeEndHours"),
                    "text", stringOf(centreBean(st, c, la, ln), "distance")));
        }
        return items;
    }

    private static String mask(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Reviews of 4 stars and up, newest first: AppraiseGoodResponse's DetailBean, or the home ItemsBean. */
    private static List<JsonObject> goodAppraisals(Store st, boolean homeItem) {
        List<JsonObject> good = new ArrayList<>();
        for (JsonObject a : st.list("appraisals")) if (intOf(a, "appraise") >= 4) good.add(a);
        good.sort(Comparator.comparingLong((JsonObject a) -> a.get("appraiseTime").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : good) {
            JsonObject appraise = object("id", intOf(a, "id"), "orderId", stringOf(a, "orderId"), "appraise", intOf(a, "appraise"),
                    "content", stringOf(a, "content"), "appraiseTime", a.get("appraiseTime"), "mobile", mask(stringOf(a, "mobile")));
            JsonObject user = object("id", intOf(a, "userId"), "userId", intOf(a, "userId"), "userName", stringOf(a, "userName"),
                    "cityName", stringOf(a, "cityName"));
            JsonObject item = object("id", intOf(a, "id"), "orderId", stringOf(a, "orderId"), "name", stringOf(a, "solution"),
                    "type", 1, "refId", intOf(a, "id"), "isOrig", 1);
            if (homeItem) {
                item.addProperty("solution", stringOf(a, "solution"));
                out.add(object("id", intOf(a, "id"), "itemTypeT", 0, "title", stringOf(a, "deviceName"), "appraise", appraise,
                        "user", user, "items", List.of(item)));
                continue;
            }
            appraise.addProperty("type", 1);
            appraise.addProperty("status", 1);
            appraise.addProperty("isAppend", 0);
            appraise.addProperty("readState", 1);
            appraise.addProperty("userId", intOf(a, "userId"));
            appraise.addProperty("userName", stringOf(a, "userName"));
            user.addProperty("mobile", mask(stringOf(a, "mobile")));
            item.addProperty("detail", stringOf(a, "solution"));
            JsonObject e = st.byId("engineers", intOf(a, "engineerId"));
            JsonObject engineer = object("id", intOf(e, "id"), "name", stringOf(e, "name"), "nickname", stringOf(e, "name"),
                    "username", stringOf(e, "name"), "cityId", intOf(e, "cityId"), "cityName", stringOf(st.byId("cities", intOf(e, "cityId")), "name"),
                    "goodAt", stringOf(e, "goodAt"), "star", intOf(e, "star"), "status", 1, "type", 1,
                    "pic", "{base}img/engineer_" + intOf(e, "id") + ".png");
            out.add(object("title", stringOf(a, "deviceName"), "appraise", appraise, "engineer", engineer, "user", user,
                    "items", List.of(item)));
        }
        return out;
    }

    private static JsonElement appraiseCount(Store st) {
        List<JsonObject> all = st.list("appraisals");
        int good = 0;
        for (JsonObject a : all) if (intOf(a, "appraise") >= 4) good++;
        Set<Integer> cities = new HashSet<>();
        for (JsonObject c : st.list("serviceCenters")) cities.add(intOf(c, "cityId"));
        JsonObject stats = st.seed.getAsJsonObject("stats");
        return ok(object("detail", object("ondoor_speed", stringOf(stats, "ondoorSpeed"),
                "engineer_number", String.valueOf(st.list("engineers").size()),
                "ondoor_city_coverage", String.valueOf(cities.size()),
                "good_appraise_rate", all.isEmpty() ? "100%" : String.format("%.1f%%", good * 100.0 / all.size()),
                "total_repair", String.valueOf(intOf(stats, "baseRepairs") + all.size()),
                "total_appointment", String.valueOf(intOf(stats, "baseAppointments") + st.list("orders").size()))));
    }

    /** A stored setting by key (query or form): detail as a JSON string, list as the value itself. */
    private static JsonElement memCache(Store st, BackendServer.Req r) {
        JsonElement value = r.field("key") == null ? null : st.seed.getAsJsonObject("memCache").get(r.field("key"));
        if (value == null) return fail(404, "配置不存在");
        JsonObject out = ok(object("detail", value.isJsonPrimitive() ? value.getAsString() : value.toString(), "list", value));
        out.addProperty("total", value.isJsonArray() ? value.getAsJsonArray().size() : 1);
        return out;
    }

    /** The "mine" menus, for clientId when sent, in sort order (UserDatailBean). */
    private static JsonElement menus(Store st, BackendServer.Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.list("menus")) if (r.field("clientId") == null || r.field("clientId").equals(stringOf(m, "clientId"))) list.add(m);
        list.sort(Comparator.comparingInt(m -> intOf(m, "sort")));
        return ok(object("detail", list));
    }

    private static JsonElement phone(Store st, BackendServer.Req r) {
        JsonObject phones = st.seed.getAsJsonObject("helpPhones");
        String source = r.field("orderSource");
        return ok(object("phone", stringOf(phones, source != null && phones.has(source) ? source : "default")));
    }

    private static JsonElement version(Store st, BackendServer.Req r) {
        JsonElement v = r.field("os") == null ? null : st.seed.getAsJsonObject("appVersions").get(r.field("os").toLowerCase());
        return v == null ? fail(404, "不支持的系统") : ok(object("version", v));
    }

    private static JsonElement idfa(Store st, BackendServer.Req r) {
        Integer appId = r.intField("appId"), idfa = r.intField("idfa");
        if (appId == null || idfa == null) return fail(400, "缺少设备信息");
        return object("code", 200, "msg", st.idfa.add(appId + ":" + idfa) ? "设备已登记" : "设备已存在");
    }

    private static JsonElement upload(BackendServer.Req r) {
        String body = new String(r.body, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!r.contentType.startsWith("multipart/form-data") || !body.contains("filename=")) return fail(400, "未收到图片");
        return object("code", 200, "msg", "上传成功");
    }
}
