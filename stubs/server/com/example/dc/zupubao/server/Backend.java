/*
 * Keeps all of the server's state in memory and answers each app call by name. The constructor
 * loads seed.json, merges detail defaults into every seed shop, turns the seed advisers into
 * users, and then registers the handlers group by group. call looks up the handler, resolves the
 * token header to a user and serialises the JSONObject the handler returns. The handlers share the
 * maps and lists below and one id counter, and they recompute figures such as views left from the
 * opers log rather than storing them. call, smsCode, markPaid, review and publishVersion are
 * synchronized, so the handlers and these calls never change the shared collections at the same
 * time.
 */
package com.example.dc.zupubao.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Replacement backend (stands in for the app's server, which cannot be had here): the one in-memory store
 * (seed data from seed.json, users, tokens, records, listings, orders, messages, chat) and one handler per
 * method of the app's api.RetrofitService (path = method name, form fields as named there), plus the
 * rong/* calls the RongCloud IM replacement keeps its messages with. Replies are the JSON the presenters read:
 * "code" "101" success ("200" for the version check), "202" when the call needs a user and the "token"
 * header is missing or unknown (getMsgList without a token: an empty list), another code with "msg" for a refusal.
 */
final class Backend {
    /**
     * Used by now() for createTime and feeTime stamps. Dates are kept apart from it, as ISO
     * yyyy-MM-dd strings from today().
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Thrown by Req.user() when the call needs a user and the token names none: answered with code 202. */
    private static final class NoUser extends RuntimeException {
    }

    /**
     * One call as the handlers see it: the form fields and the user the token resolved to. user is
     * null both when no token header came and when the token is unknown; anonymous tells these two
     * cases apart.
     */
    final class Req {
        final Map<String, String> p;
        final JSONObject user;
        final boolean anonymous;   // no token header: nobody has logged in

        Req(Map<String, String> p, JSONObject user, boolean anonymous) {
            this.p = p;
            this.user = user;
            this.anonymous = anonymous;
        }

        /**
         * A missing field reads as an empty string and a present one is trimmed, so handlers
         * compare against "" and never receive null.
         */
        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * A missing, blank or non-numeric field gives def. For example pageNum "abc" gives 1 under
         * i("pageNum", 1).
         */
        int i(String k, int def) {
            try {
                return Integer.parseInt(p(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * The NoUser thrown here is caught in call and answered with code 202. A handler therefore
         * stops at its first user() or uid() call, but anything it changed before that point stays
         * changed.
         */
        JSONObject user() {
            if (user == null) {
                throw new NoUser();
            }
            return user;
        }

        String uid() {
            // Throws NoUser like user() when nobody is logged in.
            return user().getString("id");
        }
    }

    /**
     * Keyed by the app's method name and filled once by the register* methods in the constructor.
     * Registering the same name twice would keep only the later handler.
     */
    private final Map<String, Function<Req, JSONObject>> handlers = new HashMap<>();
    /**
     * The parsed seed.json. The shop and adviser objects in it are the same objects held in shops
     * and users, so changes made through either are seen by both.
     */
    private final JSONObject seed;
    private final JSONObject rules;
    private JSONObject version;                                          // the newest version, as getUpgradeVersionInfo tells it
    private final Random random = new Random();
    /**
     * nextId pre-increments, so the first id handed out is "101". Users, listings, requests,
     * messages, chat messages, collections and orders all draw from this one counter, so ids made
     * at run time never repeat across these kinds.
     */
    private int seq = 100;

    private final Map<String, JSONObject> users = new HashMap<>();     // id -> user (advisers too)
    private final Map<String, String> tokens = new HashMap<>();        // token header -> user id
    private final Map<String, String> rcTokens = new HashMap<>();      // IM token -> user id
    /**
     * Holds one pending code per phone. A new sendsms overwrites the old code, and a successful
     * login removes it, so each code works once.
     */
    private final Map<String, String> smsCodes = new HashMap<>();      // phone -> code issued
    /**
     * Holds the seed shops only. Nothing at run time adds to this list, so listings published by
     * users are found through ownDetail instead.
     */
    private final List<JSONObject> shops = new ArrayList<>();
    private final List<JSONObject> solicits = new ArrayList<>();       // rent-seeking requests (kind "2")
    private final List<JSONObject> publications = new ArrayList<>();   // transfer "1" / lease "0" listings
    private final List<JSONObject> collections = new ArrayList<>();
    /**
     * Holds userId/shopId pairs. Once a pair exists the shop stays unlocked for that user, and
     * later views cost nothing.
     */
    private final List<JSONObject> checks = new ArrayList<>();         // shops a user has looked at
    /**
     * Newest entry first. Types: "2" share reward, "3" correction reward, "4" membership opened
     * (count 0), "5" shop viewed (count -1). The daily quota counts today's entries of a type, not
     * the values in their count field.
     */
    private final List<JSONObject> opers = new ArrayList<>();          // changes of a user's view count
    private final List<JSONObject> corrections = new ArrayList<>();
    private final List<JSONObject> leads = new ArrayList<>();
    /**
     * A photo's type moves from "1" (submitted) to "2" (approved) or "3" (refused) through review.
     */
    private final List<JSONObject> photos = new ArrayList<>();
    private final List<JSONObject> orders = new ArrayList<>();
    /**
     * A message's status is "0" while unread and "1" once updateMsgStatus marks it read.
     */
    private final List<JSONObject> msgs = new ArrayList<>();
    /**
     * Every IM message in send order, in both directions. Conversation lists and histories are
     * derived from it on each request.
     */
    private final List<JSONObject> chat = new ArrayList<>();
    private final Map<String, Integer> phoneLookups = new HashMap<>(); // userId|date -> rent-seeker phones shown

    Backend() {
        // A missing resource gives a null stream. readAll then fails on it, and the catch below
        // turns that failure into the IllegalStateException.
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found beside the server classes", e);
        }
        rules = seed.getJSONObject("rules");
        version = seed.getJSONObject("version");
        for (Object s : seed.getJSONArray("shops")) {
            JSONObject shop = (JSONObject) s;
            // putAll overwrites keys: a default wins over any key of the same name the seed shop
            // already has.
            shop.putAll(seed.getJSONObject("detailDefaults"));
            shops.add(shop);
        }
        for (Object a : seed.getJSONArray("advisers")) {
            JSONObject adviser = (JSONObject) a;
            // The adviser flag is what login, checkChangeKeHu, handOver and
            // guWenInfofindWorkerPage test. Copying account into phone lets a login by phone find
            // the adviser's own record, and the empty members array lets member() run on advisers.
            adviser.put("adviser", true);
            adviser.put("phone", adviser.getString("account"));
            adviser.put("members", new JSONArray());
            users.put(adviser.getString("id"), adviser);
            rcTokens.put(adviser.getString("rcToken"), adviser.getString("id"));
        }
        for (Object q : seed.getJSONArray("solicits")) {
            solicits.add((JSONObject) q);
        }
        registerAccount();
        registerHomeAndShops();
        registerPublishing();
        registerMe();
        registerPayAndChat();
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream. A positive buffer length makes it return at least one
        // byte otherwise, so the loop ends only at end of input.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The JSON reply of method name, or null when there is no such method. */
    synchronized String call(String name, Map<String, String> params, String token) {
        // Null for an unknown method is distinct from every JSON reply, so the caller can answer
        // it differently.
        Function<Req, JSONObject> h = handlers.get(name);
        if (h == null) {
            return null;
        }
        // An unknown token makes tokens.get return null, and users.get(null) returns null for a
        // HashMap. That call then runs without a user but with anonymous false.
        JSONObject user = token == null ? null : users.get(tokens.get(token));
        try {
            // anonymous is true only when no token header came at all. getMsgList uses it to
            // answer an empty list instead of 202.
            return h.apply(new Req(params, user, token == null)).toJSONString();
        } catch (NoUser e) {
            // Whichever handler threw, a missing user always gets the same 202 reply with the
            // expired-login text in both msg and message.
            return fail("202", "您的登录已过期，请重新登录").toJSONString();
        }
    }

    synchronized String smsCode(String phone) {
        // The code still pending for phone. Null when none was sent or when login has already used
        // it.
        return smsCodes.get(phone);
    }

    /** Marks an order paid and grants its membership. Nothing in the app or the server calls it: tests only. */
    synchronized boolean markPaid(String orderNo) {
        // Only the order number is matched here, with no user check, unlike the app-facing order
        // lookups.
        JSONObject order = first(orders, o -> o.getString("orderNo").equals(orderNo));
        // An unknown order or one already marked paid returns false before any change, so a
        // membership is granted at most once per order.
        if (order == null || "已支付".equals(order.getString("status"))) {
            return false;
        }
        order.put("status", "已支付");
        order.put("feeTime", now());
        JSONObject product = find(seed.getJSONArray("products"), "id", order.getString("productId"));
        JSONObject user = users.get(order.getString("userId"));
        // The membership's endTime is today plus the product's days, in ISO form: days 30 starting
        // on day D gives D+30. totalNum is the product's dailyViews, which pvCount uses in place
        // of the free quota while the membership is active.
        user.getJSONArray("members").add(o("memberType", product.getString("memberType"), "kind", product.getString("kind"),
                "title", product.getString("productName"), "totalNum", product.getIntValue("dailyViews"),
                "endTime", LocalDate.now().plusDays(product.getIntValue("days")).toString()));
        // Logs the opening in the user's history with count 0, which leaves the day's views
        // unchanged.
        oper(user, "4", "开通" + product.getString("productName"), 0);
        return true;
    }

    /**
     * The back office's review, which no app call makes (tests only): a listing (kind "0" or "1"; rent-seeking
     * requests are not reviewed) or a shop photo (kind "photo", rewarded when approved) passes or fails with
     * the reason.
     */
    synchronized boolean review(String kind, String id, boolean approved, String reason) {
        boolean photo = "photo".equals(kind);
        // A listing must also match kind, so an existing listing id given with the wrong kind
        // returns false. Photos are matched by id alone.
        JSONObject x = first(photo ? photos : publications, p -> p.getString("id").equals(id) && (photo || p.getString("kind").equals(kind)));
        if (x == null) {
            return false;
        }
        if (photo) {
            // Approval sets type "2" and the bonus from rules.photoReward. Refusal sets type "3",
            // bonus "0" and the given reason.
            x.putAll(o("type", approved ? "2" : "3", "bonus", approved ? rules.getString("photoReward") : "0", "refusal", approved ? "" : reason));
        } else {
            // shopStatus "1" means passed and "2" failed. Approval clears any earlier refusal
            // reason.
            x.putAll(o("shopStatus", approved ? "1" : "2", "reason", approved ? "" : reason));
        }
        return true;
    }

    /** The back office publishes a new version (tests only): the version check names it from now on. */
    synchronized void publishVersion(int number, String name, String size, String note, boolean forced) {
        // Replaces the whole version object but carries over the previous download address. forced
        // is stored as 1 or 0.
        version = o("versionNum", number, "versionName", name, "forcedUpdating", forced ? 1 : 0, "size", size, "updateDesc", note,
                "download", version.getString("download"));
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject o(Object... kv) {
        // JSONObject(true) keeps insertion order, so replies list their keys in the order given.
        // kv must alternate String key and value and have an even length.
        JSONObject j = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            j.put((String) kv[i], kv[i + 1]);
        }
        return j;
    }

    private static JSONObject ok(Object... kv) {
        // code is put last, so a "code" passed in kv is overwritten with "101".
        JSONObject j = o(kv);
        j.put("code", "101");
        return j;
    }

    private static JSONObject fail(String code, String msg) {
        // The text goes under both msg and message, and the reply has no data.
        return o("code", code, "msg", msg, "message", msg);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String today() {
        // ISO yyyy-MM-dd, the same form membership endTime uses, so a plain string comparison
        // orders these dates correctly.
        return LocalDate.now().toString();
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    /**
     * Returns the first match in list order, or null when none matches, including for an empty
     * list.
     */
    private static <T> T first(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object x : list) {
            // value is the receiver of equals, so entries whose key is missing never match. value
            // itself must not be null.
            if (value.equals(((JSONObject) x).getString(key))) {
                return (JSONObject) x;
            }
        }
        return null;
    }

    private static List<JSONObject> page(List<JSONObject> list, int size, int num) {
        // page is 1-based. from = (num-1)*size, floored at 0: size 10 and num 3 give entries
        // 20..29, and num 0 or less gives the first page. A size of 0 or less, or a from past the
        // end, gives an empty list.
        int from = Math.max(0, (num - 1) * size);
        return from >= list.size() || size <= 0 ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static <T> List<T> mine(List<T> list, Predicate<T> p) {
        // Collects into a new list, so callers may change the source list while using the result.
        return list.stream().filter(p).collect(Collectors.toList());
    }

    private static boolean of(JSONObject x, String userId) {
        return userId.equals(x.getString("userId"));
    }

    private JSONObject city(String cityId) {
        JSONObject c = find(seed.getJSONArray("cities"), "city_id", cityId);
        // An unknown or empty cityId falls back to the first seed city, so city-bound calls still
        // answer with data.
        return c != null ? c : seed.getJSONArray("cities").getJSONObject(0);
    }

    private String areaName(String cityId, String areaId, String circleId) {
        // Gives "Area-Circle", or just the area name when the circle is not found, or "" when the
        // area is not in the city.
        for (Object a : city(cityId).getJSONArray("areas")) {
            JSONObject area = (JSONObject) a;
            if (area.getString("id").equals(areaId)) {
                JSONObject circle = find(area.getJSONArray("childList"), "childId", circleId);
                return area.getString("name") + (circle == null ? "" : "-" + circle.getString("childName"));
            }
        }
        return "";
    }

    private String typeName(String typeId, String subTypeId) {
        // Gives "Type/Sub", just the type name when the subtype is unknown, or "" for an unknown
        // type.
        JSONObject type = find(seed.getJSONArray("shopBusinessTypes"), "id", typeId);
        if (type == null) {
            return "";
        }
        JSONObject sub = find(type.getJSONArray("childList"), "childId", subTypeId);
        return type.getString("name") + (sub == null ? "" : "/" + sub.getString("childName"));
    }

    private JSONObject shop(String id) {
        // Looks in the seed shops only. Handlers that must also show a user's own listings fall
        // back to ownDetail.
        return first(shops, s -> s.getString("id").equals(id));
    }

    /**
     * A user's own transfer or lease listing or rent-seeking request (the ids getUserStatus hands out) as the details
     * screen reads a shop, with the owner's adviser and phone; null when there is none under id.
     */
    private JSONObject ownDetail(String id) {
        // Publications are searched before requests, and p decides which branch fills in the
        // fields below.
        JSONObject p = first(publications, x -> x.getString("id").equals(id)), q = first(solicits, x -> x.getString("id").equals(id));
        JSONObject x = p != null ? p : q;
        if (x == null) {
            return null;
        }
        JSONObject owner = users.get(x.getString("userId"));
        String area = areaName(x.getString("cityId"), x.getString("areaId"), x.getString("circleId"));
        // These fields are common to both kinds. guWenId is the owner's adviser (or the first seed
        // adviser). phone is the owner's account phone for a listing but the phone stored on the
        // request for a request. shopNumber here is "ZPB"+id without the zero padding shopNumber()
        // applies.
        JSONObject d = o("id", id, "shopType", "1", "shareUrl", seed.getString("shareUrl"), "imgs", new String[]{"{base}img/shop" + id + "-1.png"},
                "video", "", "shopNumber", "ZPB" + id, "dailyRent", "", "unitTransFerfee", "万元", "areaName", area, "linkman", x.getString("linkman"),
                "shopSupportings", new JSONArray(), "shopPapers", new JSONArray(), "shopTags", new JSONArray(), "recommendList", new JSONArray(),
                "guWenId", adviser(owner).getString("id"), "phone", p != null ? owner.getString("phone") : q.getString("phone"));
        if (p != null) {
            // Uploaded images replace the single placeholder only when the listing has any.
            if (!p.getJSONArray("imgs").isEmpty()) {
                d.put("imgs", p.getJSONArray("imgs"));
            }
            // A lease listing (kind "0") gets an empty transferFee even when one was submitted
            // with it.
            d.putAll(o("shopName", p.getString("title"), "monthlyRent", p.getString("monthlyRent"), "unitMonthRent", "元/月",
                    "transferFee", "1".equals(p.getString("kind")) ? p.getString("transferFee") : "", "buildArea", p.getString("acreage"),
                    "road", p.getString("address"), "realAddress", p.getString("address")));
        } else {
            // A request has no address of its own, so road and realAddress both show its area
            // name, and buildArea shows the acreage range.
            d.putAll(o("shopName", solicitTitle(q), "monthlyRent", solicitRent(q), "unitMonthRent", "", "transferFee", "",
                    "buildArea", q.getString("acreageLower") + "-" + q.getString("acreageUpper"), "road", area, "realAddress", area));
        }
        return d;
    }

    private static String img(JSONObject shop, int n) {
        // "{base}" is left in the path as it stands. Image n of shop 7, for example, is
        // "{base}img/shop7-n.png".
        return "{base}img/shop" + shop.getString("id") + "-" + n + ".png";
    }

    /** A shop as the list screens read it (ShopListEntity.ListBean and its look-alikes). */
    private JSONObject listItem(JSONObject s) {
        // The title is the area name plus acreage, e.g. an area "A", circle "B" and acreage 80
        // give "A-B 80㎡". img and imgs both carry the first image.
        return o("id", s.getString("id"), "type", s.getString("type"), "img", img(s, 1), "imgs", img(s, 1),
                "video", s.getString("video"), "title", areaName(s.getString("cityId"), s.getString("areaId"), s.getString("circleId"))
                        + " " + s.getString("acreage") + "㎡",
                "shopName", s.getString("shopName"), "monthlyRent", s.getString("monthlyRent"), "unit", "元/月",
                "shopTags", s.getJSONArray("tags"), "remark", "");
    }

    private static boolean inRange(JSONArray ranges, String id, double value) {
        // An empty or unknown range id means no filter. Bounds are inclusive: with min 0 and max
        // 50, a value of 50 passes.
        JSONObject r = find(ranges, "id", id);
        return r == null || value >= r.getDoubleValue("min") && value <= r.getDoubleValue("max");
    }

    private List<JSONObject> searchShops(String cityId, String search) {
        String q = search.toLowerCase();
        // City must match exactly. The search text is then matched case-insensitively against one
        // concatenation of name, area, type, road and shop number, so a query may span two
        // adjacent fields. An empty search keeps every shop of the city, in seed order.
        return mine(shops, s -> s.getString("cityId").equals(cityId) && (q.isEmpty()
                || (s.getString("shopName") + areaName(cityId, s.getString("areaId"), s.getString("circleId"))
                + typeName(s.getString("businessTypeId"), s.getString("businessSubTypeId")) + s.getString("road")
                + shopNumber(s)).toLowerCase().contains(q)));
    }

    private static String shopNumber(JSONObject s) {
        // The id zero-padded to five digits: id 7 gives "ZPB00007", which searchShops also matches
        // against.
        return String.format("ZPB%05d", s.getIntValue("id"));
    }

    private JSONObject adviser(JSONObject user) {
        // A null user, or one whose guWenId names no user, gets the first seed adviser, so callers
        // always receive an adviser object as long as the seed lists one.
        JSONObject a = user == null ? null : users.get(user.getString("guWenId"));
        return a != null ? a : users.get(seed.getJSONArray("advisers").getJSONObject(0).getString("id"));
    }

    private JSONObject member(JSONObject user) {
        // Returns the first stored membership whose endTime is today or later, with an endTime
        // equal to today still counting; null when none is active. The ISO string comparison
        // stands in for a date comparison.
        return first(mine(user.getJSONArray("members").toJavaList(JSONObject.class),
                m -> m.getString("endTime").compareTo(today()) >= 0), m -> true);
    }

    private void oper(JSONObject user, String type, String typeName, int count) {
        // Inserted at the front so histories read newest first. count is stored signed: 1 as "+1",
        // -1 as "-1", 0 as "0".
        opers.add(0, o("userId", user.getString("id"), "type", type, "typeName", typeName,
                "count", count > 0 ? "+" + count : String.valueOf(count), "date", today(), "createTime", now()));
    }

    private int todays(JSONObject user, String type) {
        // Counts today's entries of the type for the user, one per entry whatever their count
        // field says.
        return mine(opers, x -> of(x, user.getString("id")) && x.getString("date").equals(today()) && x.getString("type").equals(type)).size();
    }

    /** Views a day: the free quota (or the membership's), plus today's rewards. */
    private int pvCount(JSONObject user) {
        // For example, with no membership, a freeViewsPerDay of 3, one share and one correction
        // reward today, the result is 3+1+1 = 5.
        JSONObject m = member(user);
        int base = m != null ? m.getIntValue("totalNum") : rules.getIntValue("freeViewsPerDay");
        return base + todays(user, "2") + todays(user, "3");
    }

    private int viewsLeft(JSONObject user) {
        // Each unlock today (type "5") uses one view. The result never drops below 0, even after
        // pvCount falls when a membership ends.
        return Math.max(0, pvCount(user) - todays(user, "5"));
    }

    private void message(String userId, String title, String content, String type, String createtype, String shopid) {
        // Inserted at the front and unread ("0"). createtype tells the app what shopid holds;
        // login uses "1" for a shop id and "2" for a page address.
        msgs.add(0, o("id", nextId(), "userId", userId, "title", title, "content", content, "createTime", now(), "type", type,
                "createtype", createtype, "shopid", shopid, "result", "", "jcStatus", "1", "status", "0"));
    }

    private JSONObject chatMessage(String sender, String target, String type, String objectName, String content) {
        // sentTime is the current epoch milliseconds, and the message is appended, which keeps
        // chat in send order.
        JSONObject m = o("messageId", nextId(), "conversationType", type, "senderUserId", sender, "targetId", target,
                "objectName", objectName, "content", content, "sentTime", System.currentTimeMillis());
        chat.add(m);
        return m;
    }

    private static JSONObject seenBy(JSONObject m, String me) {
        JSONObject v = (JSONObject) m.clone();
        // targetId becomes the other party from me's side: a message from A to B, seen by B, has
        // targetId A.
        v.put("targetId", me.equals(m.getString("senderUserId")) ? m.getString("targetId") : m.getString("senderUserId"));
        return v;
    }

    private static boolean between(JSONObject m, String a, String b) {
        String s = m.getString("senderUserId"), t = m.getString("targetId");
        // True for a message between a and b in either direction.
        return s.equals(a) && t.equals(b) || s.equals(b) && t.equals(a);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            // Produces lowercase hex, two digits per byte, so the result is always 32 characters.
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ account

    private void registerAccount() {
        handlers.put("sendsms", r -> {
            // The phone must be 11 digits starting with 1. Anything else is refused before a code
            // is made.
            if (!r.p("phone").matches("1\\d{10}")) {
                return fail("102", "请输入正确的手机号");
            }
            // Six digits, zero-padded, e.g. 4821 becomes "004821". The code is only printed and
            // stored in smsCodes; smsCode reads it back.
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(r.p("phone"), code);
            System.out.println("[ReplacementServer] SMS code for " + r.p("phone") + ": " + code);
            return ok();
        });
        handlers.put("login", r -> login(r, null));
        // The WeChat login goes through the same SMS code check and only adds the openId to the
        // user.
        handlers.put("weChatLogin", r -> login(r, r.p("openId")));
        handlers.put("getuserInfo", r -> {
            // Looks up any user by the userId field. No token is needed, and advisers can be
            // looked up too.
            JSONObject u = users.get(r.p("userId"));
            return u == null ? fail("102", "用户不存在")
                    : ok("user", o("id", u.getString("id"), "userName", u.getString("userName"), "headImg", u.getString("headImg"),
                    "account", u.getString("phone")));
        });
        // RongCloud IM replacement: the token field is the user's rcToken
        handlers.put("rong/connect", r -> {
            // Answers which user an rcToken belongs to. Its failures use code "102" and put their
            // text under message only.
            String id = rcTokens.get(r.p("token"));
            return id == null ? o("code", "102", "message", "unknown token") : ok("userId", id);
        });
        handlers.put("rong/send", r -> {
            // The sender comes from the rcToken. targetId and conversationType are stored exactly
            // as given.
            String me = rcTokens.get(r.p("token"));
            return me == null ? o("code", "102", "message", "unknown token")
                    : ok("message", chatMessage(me, r.p("targetId"), r.p("conversationType"), r.p("objectName"), r.p("content")));
        });
        handlers.put("rong/messages", r -> {
            String me = rcTokens.get(r.p("token"));
            // The whole conversation between me and targetId, in both directions and in send
            // order, each message turned to me's side by seenBy.
            return me == null ? o("code", "102", "message", "unknown token")
                    : ok("data", chat.stream().filter(m -> between(m, me, r.p("targetId"))).map(m -> seenBy(m, me)).collect(Collectors.toList()));
        });
        handlers.put("rong/conversations", r -> {
            String me = rcTokens.get(r.p("token"));
            if (me == null) {
                return o("code", "102", "message", "unknown token");
            }
            // Keeps one message per other party. chat is in send order, so each later put replaces
            // the earlier one and the last message of each conversation remains.
            Map<String, JSONObject> latest = new HashMap<>();
            for (JSONObject m : chat) {
                JSONObject v = seenBy(m, me);
                // For a message that does not involve me, seenBy makes the target its sender, and
                // between then fails, so only me's own conversations pass this check.
                if (between(m, me, v.getString("targetId"))) {
                    latest.put(v.getString("targetId"), v);
                }
            }
            List<JSONObject> data = new ArrayList<>(latest.values());
            // reversed() turns the whole comparator around, giving newest first by sentTime, with
            // the larger messageId first when two messages share a millisecond.
            data.sort(Comparator.comparing((JSONObject m) -> m.getLongValue("sentTime")).thenComparing(m -> m.getIntValue("messageId")).reversed());
            return ok("data", data);
        });
    }

    private JSONObject login(Req r, String openId) {
        String phone = r.p("phone");
        // An empty phone is refused even if a code were stored under "", and a missing code never
        // equals a stored one.
        if (phone.isEmpty() || !r.p("code").equals(smsCodes.get(phone))) {
            return fail("102", "请输入正确的验证码");
        }
        smsCodes.remove(phone);
        // Matches by phone across all users, advisers included.
        JSONObject user = first(new ArrayList<>(users.values()), u -> phone.equals(u.getString("phone")));
        if (user == null) {
            String id = nextId();
            String cityId = r.p("cityId");
            // The new user gets the first adviser of their city. When the city has none, guWenId
            // keeps the default from adviser(null), the first seed adviser.
            JSONObject adviser = first(mine(new ArrayList<>(users.values()), u -> u.getBooleanValue("adviser")),
                    a -> a.getString("cityId").equals(cityId));
            // The default name ends with the last four digits of the phone. The rcToken is random
            // and fixed for the life of the account.
            user = o("id", id, "phone", phone, "userName", "用户" + phone.substring(phone.length() - 4), "headImg", "{base}img/user.png",
                    "provinceId", r.p("provinceId"), "cityId", cityId, "channel", r.p("channel"),
                    "guWenId", adviser(null).getString("id"), "members", new JSONArray(), "rcToken", "rc-" + UUID.randomUUID());
            if (adviser != null) {
                user.put("guWenId", adviser.getString("id"));
            }
            users.put(id, user);
            rcTokens.put(user.getString("rcToken"), id);
            // Only a new account gets the welcome notice and the two notices below.
            message(id, "欢迎使用", "欢迎使用，祝您找铺顺利。", "0", "0", "");
            // notices of the city's newest shop (createtype "1": shop id) and article (createtype "2": page address)
            List<JSONObject> cityShops = mine(shops, x -> x.getString("cityId").equals(cityId));
            List<JSONObject> cityArticles = mine(seed.getJSONArray("articles").toJavaList(JSONObject.class), a -> a.getString("cityId").equals(cityId));
            if (!cityShops.isEmpty()) {
                // The last shop and the last article of the city in seed order count as the
                // newest.
                JSONObject s = cityShops.get(cityShops.size() - 1);
                message(id, "新铺推荐", s.getString("shopName"), "0", "1", s.getString("id"));
            }
            if (!cityArticles.isEmpty()) {
                JSONObject a = cityArticles.get(cityArticles.size() - 1);
                message(id, "优铺资讯", a.getString("title"), "0", "2", "{base}consult?url=" + a.getString("id") + "&move=android");
            }
        }
        if (openId != null) {
            user.put("openId", openId);
        }
        // Each login issues a fresh token. Earlier tokens are not removed from tokens, so they
        // keep working too.
        user.put("token", UUID.randomUUID().toString());
        tokens.put(user.getString("token"), user.getString("id"));
        return ok("id", user.getString("id"), "phone", phone, "token", user.getString("token"), "rcToken", user.getString("rcToken"),
                "guWenId", user.getString("guWenId"), "userName", user.getString("userName"), "headImg", user.getString("headImg"));
    }

    // ------------------------------------------------------------------ home, cities, shops

    private void registerHomeAndShops() {
        // Lists only the three id and name fields of each seed city.
        handlers.put("getOpenedCityList", r -> ok("data", seed.getJSONArray("cities").stream().map(c -> (JSONObject) c)
                .map(c -> o("province_id", c.getString("province_id"), "city_id", c.getString("city_id"), "city_name", c.getString("city_name")))
                .collect(Collectors.toList())));
        handlers.put("equalsCityName", r -> {
            // Matches the exact city name. The reply's status tells whether the city is served.
            JSONObject c = find(seed.getJSONArray("cities"), "city_name", r.p("cityName"));
            return c == null ? ok("status", false) : ok("status", true, "provinceId", c.getString("province_id"), "cityId", c.getString("city_id"));
        });
        handlers.put("getUpgradeVersionInfo", r -> {
            // This reply is the version fields themselves with code "200", not "101".
            JSONObject v = (JSONObject) version.clone();
            v.put("code", "200");
            return v;
        });
        handlers.put("showInfo", r -> {
            // The city is resolved once, with the fallback, so brands, shops and articles all come
            // from the same city.
            String cityId = city(r.p("cityId")).getString("city_id");
            List<JSONObject> brands = mine(seed.getJSONArray("brands").toJavaList(JSONObject.class), b -> b.getString("cityId").equals(cityId));
            return ok("data", o("serviceTel", seed.getString("serviceTel"), "imgUrl", seed.getJSONArray("banners"),
                    "getBrandLogoList", brands.stream().map(b -> o("img", "{base}img/brand" + b.getString("id") + ".png")).collect(Collectors.toList()),
                    "higherlist", seed.getJSONArray("higherlist"),
                    "djskList", page(searchShops(cityId, ""), 6, 1).stream().map(s -> o("id", s.getIntValue("id"), "img", img(s, 1),
                            "video", s.getString("video"), "shopName", s.getString("shopName"), "monthlyRent", s.getString("monthlyRent"),
                            "unit", "元/月", "shopTags", s.getJSONArray("tags"))).collect(Collectors.toList()),
                    "title", mine(seed.getJSONArray("articles").toJavaList(JSONObject.class), a -> a.getString("cityId").equals(cityId))
                            .stream().map(a -> o("id", a.getString("id"), "title", a.getString("title"))).collect(Collectors.toList())));
        });
        handlers.put("getUserStatus", r -> {
            // Needs no login: an anonymous or unknown user gets empty lists and the default
            // adviser.
            String uid = r.user == null ? "" : r.user.getString("id");
            JSONObject adviser = adviser(r.user);
            return ok("data", o(
                    "shopList", mine(publications, p -> of(p, uid) && p.getString("kind").equals("1")).stream().map(p -> o("id", p.getString("id"),
                            "imgs", p.getJSONArray("imgs").isEmpty() ? "" : p.getJSONArray("imgs").getString(0), "shop_name", p.getString("title"),
                            "monthlyRent", p.getString("monthlyRent"), "unitMonthRent", "元/月", "top_status", p.getString("top_status")))
                            .collect(Collectors.toList()),
                    "shopRentingList", mine(solicits, q -> of(q, uid)).stream().map(q -> o("id", q.getString("id"),
                            "name", typeName(q.getString("businessTypeId"), q.getString("businessSubTypeId")),
                            "area", q.getString("acreageLower") + "-" + q.getString("acreageUpper") + "㎡",
                            "monthly", solicitRent(q))).collect(Collectors.toList()),
                    "customer", o("id", adviser.getString("id"), "name", adviser.getString("userName"), "image", adviser.getString("headImg"))));
        });
        // count is "1" when the user has any unread message, "0" otherwise.
        handlers.put("getMsgStatus", r -> ok("count", first(msgs, m -> of(m, r.uid()) && m.getString("status").equals("0")) == null ? "0" : "1"));
        handlers.put("getSearchConditon", r -> {
            JSONObject c = city(r.p("cityId"));
            return ok("areas", c.getJSONArray("areas"), "shopBusinessTypes", seed.getJSONArray("shopBusinessTypes"),
                    "acreageList", seed.getJSONArray("acreageList"), "monthlyList", seed.getJSONArray("monthlyList"),
                    "transferList", seed.getJSONArray("transferList"));
        });
        handlers.put("getShopList", r -> {
            String circle = r.p("businessCircleId"), type = r.p("businessTypeId");
            // The search text filters first. A type id may name either the parent type or the
            // subtype, and an empty circle or type means no filter.
            List<JSONObject> found = mine(searchShops(r.p("cityId"), r.p("search")), s -> (circle.isEmpty() || circle.equals(s.getString("circleId")))
                    && (type.isEmpty() || type.equals(s.getString("businessSubTypeId")) || type.equals(s.getString("businessTypeId")))
                    && inRange(seed.getJSONArray("acreageList"), r.p("areaId"), s.getDoubleValue("acreage"))
                    && inRange(seed.getJSONArray("monthlyList"), r.p("monthlyId"), s.getDoubleValue("monthlyRent"))
                    && inRange(seed.getJSONArray("transferList"), r.p("transfeeId"), s.getDoubleValue("transferFee")));
            return ok("list", page(found, r.i("pageSize", 10), r.i("pageNum", 1)).stream().map(this::listItem).collect(Collectors.toList()));
        });
        handlers.put("getShopListSearch", r -> ok("shopList", page(searchShops(r.p("cityId"), r.p("search")), r.i("pageSize", 10),
                r.i("pageNum", 1)).stream().map(this::listItem).collect(Collectors.toList())));
        handlers.put("getShopDetails", r -> {
            // A seed shop is tried first, and a user's own listing or request only when no seed
            // shop has the id.
            JSONObject s = shop(r.p("shopId"));
            if (s == null) {
                JSONObject own = ownDetail(r.p("shopId"));
                return own == null ? fail("102", "商铺不存在") : ok("shopDetail", own);
            }
            JSONObject d = (JSONObject) s.clone();
            String cityId = s.getString("cityId");
            // dailyRent = monthly rent / 30 / acreage to one decimal: 9000 a month on 100 ㎡ gives
            // "3.0". A transferFee of 0 shows as empty.
            d.putAll(o("id", s.getString("id"), "shopType", "1", "shareUrl", seed.getString("shareUrl"), "imgs", new String[]{img(s, 1), img(s, 2)},
                    "shopNumber", shopNumber(s), "unitMonthRent", "元/月", "dailyRent", String.format("%.1f", s.getDoubleValue("monthlyRent") / 30 / s.getDoubleValue("acreage")),
                    "unitDailyRent", "元/㎡·天", "transferFee", s.getIntValue("transferFee") == 0 ? "" : s.getString("transferFee"),
                    "unitTransFerfee", "万元", "buildArea", s.getString("acreage"), "shopTags", s.getJSONArray("tags"),
                    "areaName", areaName(cityId, s.getString("areaId"), s.getString("circleId")),
                    "recommendList", page(mine(searchShops(cityId, ""), x -> x != s), 4, 1).stream().map(this::listItem).collect(Collectors.toList())));
            return ok("shopDetail", d);
        });
        handlers.put("getNewShopDetail", r -> {
            JSONObject s = shop(r.p("shopId"));
            // Falls back to own listings like getShopDetails. A seed shop answers with its own
            // guWenId and phone fields.
            s = s != null ? s : ownDetail(r.p("shopId"));
            return s == null ? fail("102", "商铺不存在") : ok("shopDetail", o("guWenId", s.getString("guWenId"), "phone", s.getString("phone")));
        });
        handlers.put("shopCheckedRecords", r -> {
            JSONObject u = r.user();
            String uid = u.getString("id"), shopId = r.p("shopId");
            JSONObject s = shop(shopId), m = member(u);
            // A shop that is not a seed shop counts as allowed here, but the unlock below still
            // needs a seed shop.
            boolean allowed = s == null || !"2".equals(s.getString("type")) || m != null;  // type "2": hot shop, members only
            boolean checked = first(checks, c -> of(c, uid) && c.getString("shopId").equals(shopId)) != null;
            // type "1" asks to unlock. That happens only once per shop and only when views are
            // left; every other call just reports the state.
            if ("1".equals(r.p("type")) && s != null && allowed && !checked && viewsLeft(u) > 0) {
                checks.add(o("userId", uid, "shopId", shopId));
                oper(u, "5", "查看商铺 " + s.getString("shopName"), -1);
                checked = true;
            }
            // memberLevel is "0" without membership, "1" for a find membership and "2" for any
            // other kind. memberType is "1" when there is no membership.
            return ok("isHot", allowed, "checkedStatus", checked, "countStatus", viewsLeft(u) > 0,
                    "collectionStatus", first(collections, c -> of(c, uid) && c.getString("shopId").equals(shopId)) != null,
                    "count", viewsLeft(u), "pvCount", pvCount(u), "memberLevel", m == null ? "0" : "find".equals(m.getString("kind")) ? "1" : "2",
                    "memberType", m == null ? "1" : "0");
        });
        handlers.put("selectPhone", r -> {
            JSONObject u = r.user();
            if ("1".equals(r.p("type"))) {
                // A request's phone is limited per user per day. The key carries today's date, so
                // each day starts a new counter, and failed lookups do not count.
                JSONObject q = first(solicits, x -> x.getString("id").equals(r.p("id")));
                String key = u.getString("id") + "|" + today();
                if (q == null) {
                    return fail("102", "求租信息不存在");
                }
                if (phoneLookups.getOrDefault(key, 0) >= rules.getIntValue("phoneLookupsPerDay")) {
                    return fail("103", "今日查看电话次数已用完");
                }
                phoneLookups.merge(key, 1, Integer::sum);
                return ok("phone", q.getString("phone"));
            }
            // Any type other than "1" reads a seed shop's phone, with no daily limit.
            JSONObject s = shop(r.p("id"));
            return s == null ? fail("102", "商铺不存在") : ok("phone", s.getString("phone"));
        });
        handlers.put("saveCollection", r -> {
            String uid = r.uid(), shopId = r.p("shopId");
            if (shop(shopId) == null) {
                return fail("102", "商铺不存在");
            }
            // Collecting the same shop twice keeps one entry, and the reply is the same either
            // way.
            if (first(collections, c -> of(c, uid) && c.getString("shopId").equals(shopId)) == null) {
                collections.add(0, o("shopCollId", nextId(), "userId", uid, "shopId", shopId));
            }
            return ok();
        });
        handlers.put("cancelCollection", r -> {
            String uid = r.uid();
            // Removing a shop that was never collected still answers success.
            collections.removeIf(c -> of(c, uid) && c.getString("shopId").equals(r.p("shopId")));
            return ok();
        });
        handlers.put("getCorrectionInfo", r -> {
            String uid = r.uid();
            JSONObject s = shop(r.p("shopId"));
            if (s == null) {
                return fail("102", "商铺不存在");
            }
            // Corrections are never removed, so any earlier correction of this shop keeps flag at
            // "false". count "true" means the daily limit is reached.
            boolean pending = first(corrections, c -> of(c, uid) && c.getString("shopId").equals(r.p("shopId"))) != null;
            boolean limit = mine(corrections, c -> of(c, uid) && c.getString("date").equals(today())).size() >= rules.getIntValue("correctionsPerDay");
            return ok("flag", String.valueOf(!pending), "count", String.valueOf(limit), "shop", listItem(s));
        });
        handlers.put("submitCorrectionInfo", r -> {
            JSONObject u = r.user();
            String uid = u.getString("id");
            JSONObject s = shop(r.p("shopId"));
            if (s == null) {
                return fail("102", "商铺不存在");
            }
            // These are the same two checks getCorrectionInfo reports, now as refusals.
            if (first(corrections, c -> of(c, uid) && c.getString("shopId").equals(r.p("shopId"))) != null) {
                return fail("102", "已有提交纠错信息且在审核中，不能重复提交！");
            }
            if (mine(corrections, c -> of(c, uid) && c.getString("date").equals(today())).size() >= rules.getIntValue("correctionsPerDay")) {
                return fail("102", "每天只能纠错十个铺子哦～");
            }
            corrections.add(o("userId", uid, "shopId", r.p("shopId"), "cityId", r.p("cityId"), "type", r.p("type"),
                    "content", r.p("content"), "date", today(), "status", "0"));
            // Each accepted correction adds one view for today through pvCount's type "3" count.
            oper(u, "3", "纠错奖励", 1);
            message(uid, "纠错已受理", "您对「" + s.getString("shopName") + "」的纠错已受理，奖励看铺次数1次。", "1", "1", s.getString("id"));
            return ok();
        });
        handlers.put("addCutomer", r -> {
            // Needs no login: the lead is only stored with whatever fields came.
            if (!r.p("phone").matches("1\\d{10}")) {
                return fail("102", "请输入正确的手机号");
            }
            leads.add(o("phone", r.p("phone"), "type", r.p("type"), "cityId", r.p("cityId"), "provinceId", r.p("provinceId"),
                    "source", r.p("source"), "createTime", now()));
            return ok("msg", "提交成功，顾问将尽快与您联系");
        });
        // One function serves both list names, with the same paging.
        Function<Req, JSONObject> brands = r -> ok("brandList", page(mine(seed.getJSONArray("brands").toJavaList(JSONObject.class),
                b -> b.getString("cityId").equals(r.p("cityId"))), r.i("pageSize", 10), r.i("pageNum", 1)).stream()
                .map(b -> o("img", "{base}img/brand" + b.getString("id") + ".png", "brandName", b.getString("brandName"),
                        "brandType", b.getString("brandType"), "area", b.getString("area"), "region", b.getString("region")))
                .collect(Collectors.toList()));
        handlers.put("getBrandList", brands);
        handlers.put("loadBrandList", brands);
        Function<Req, JSONObject> articles = r -> ok("articleList", page(mine(seed.getJSONArray("articles").toJavaList(JSONObject.class),
                a -> a.getString("cityId").equals(r.p("cityId"))), r.i("pageSize", 10), r.i("pageNum", 1)).stream()
                .map(a -> o("id", a.getString("id"), "url", "{base}img/article" + a.getString("id") + ".png", "title", a.getString("title"),
                        "content", a.getString("content"), "date", a.getString("date")))
                .collect(Collectors.toList()));
        handlers.put("getAticleList", articles);
        handlers.put("getLoadAticleList", articles);
    }

    // ------------------------------------------------------------------ publishing, rent-seeking requests

    /** Null when the user may publish another item of the kind in the city, else the reason. */
    private String mayPublish(JSONObject user, String cityId, String kind) {
        String uid = user.getString("id");
        // Kind "2" counts the user's rent-seeking requests in the city, and other kinds count
        // listings of exactly that kind there. Below freePublishPerKind, or with any active
        // membership, publishing is allowed.
        int n = "2".equals(kind) ? mine(solicits, q -> of(q, uid) && q.getString("cityId").equals(cityId)).size()
                : mine(publications, p -> of(p, uid) && p.getString("cityId").equals(cityId) && p.getString("kind").equals(kind)).size();
        return n < rules.getIntValue("freePublishPerKind") || member(user) != null ? null : "您已有一条发布，开通会员可发布更多";
    }

    /** A request's monthly rent: its two bounds in 万 a month, as the first commit's list (RvQzListAdapter) prints them. */
    private static String solicitRent(JSONObject q) {
        // For example, lower "1" and upper "2" give "1-2万/月".
        return q.getString("monthlyRentLower") + "-" + q.getString("monthlyRentUpper") + "万/月";
    }

    private String solicitTitle(JSONObject q) {
        // A title such as the type name followed by the acreage range, e.g. "…80-120㎡", behind a
        // fixed prefix.
        return "求租" + typeName(q.getString("businessTypeId"), q.getString("businessSubTypeId")) + " "
                + q.getString("acreageLower") + "-" + q.getString("acreageUpper") + "㎡";
    }

    private JSONObject savePublication(Req r, String kind) {
        JSONObject u = r.user();
        String reason = mayPublish(u, r.p("cityId"), kind);
        if (reason != null) {
            return fail("102", reason);
        }
        // imgs arrives as a comma-separated list and is stored as a JSON array. A new listing
        // starts unreviewed (shopStatus "0") and not pinned.
        JSONObject p = o("id", nextId(), "userId", u.getString("id"), "kind", kind, "cityId", r.p("cityId"),
                "imgs", r.p("imgs").isEmpty() ? new JSONArray() : JSONArray.parseArray(JSON.toJSONString(r.p("imgs").split(","))),
                "areaId", r.p("areaId"), "circleId", r.p("circleId"), "address", r.p("address"), "acreage", r.p("acreage"),
                "monthlyRent", r.p("monthlyRent"), "transferFee", r.p("transferFee"), "transfeeFlag", r.p("transfeeFlag"),
                "linkman", r.p("linkman"), "shopStatus", "0", "top_status", "0", "reason", "", "createTime", now());
        // The title is area plus acreage, followed by a suffix that marks transfer for kind "1"
        // and lease otherwise.
        p.put("title", areaName(r.p("cityId"), r.p("areaId"), r.p("circleId")) + " " + r.p("acreage") + "㎡" + ("1".equals(kind) ? "转让" : "出租"));
        publications.add(0, p);
        return ok();
    }

    private void registerPublishing() {
        handlers.put("isPublish", r -> {
            // The kind comes from the type field. A refusal still has code "101", with flag
            // "false" and the reason.
            String reason = mayPublish(r.user(), r.p("cityId"), r.p("type"));
            return reason == null ? ok("flag", "true") : ok("flag", "false", "msg", reason, "message", reason);
        });
        handlers.put("getAreas", r -> ok("areas", city(r.p("cityId")).getJSONArray("areas"),
                "shopBusinessTypes", seed.getJSONArray("shopBusinessTypes"), "type", seed.getJSONArray("shopTypes")));
        handlers.put("saveInfoZhr", r -> savePublication(r, "1"));
        handlers.put("saveInfoCz", r -> savePublication(r, "0"));
        handlers.put("saveInfoQz", r -> {
            JSONObject u = r.user();
            String reason = mayPublish(u, r.p("cityId"), "2");
            if (reason != null) {
                return fail("102", reason);
            }
            // The request's contact phone is the account phone, not a form field.
            JSONObject q = o("id", nextId(), "userId", u.getString("id"), "phone", u.getString("phone"), "createTime", now());
            for (String k : new String[]{"cityId", "linkman", "businessTypeId", "businessSubTypeId", "acreageLower", "acreageUpper",
                    "monthlyRentLower", "monthlyRentUpper", "areaId", "circleId", "shopTypeId"}) {
                q.put(k, r.p(k));
            }
            solicits.add(0, q);
            return ok();
        });
        handlers.put("getPublishList", r -> {
            String uid = r.uid(), kind = r.p("type");
            // type "2" lists the user's requests, and any other type lists the user's listings of
            // exactly that kind.
            List<JSONObject> list = "2".equals(kind)
                    ? mine(solicits, q -> of(q, uid)).stream().map(q -> o("id", q.getString("id"),
                    "type", find(seed.getJSONArray("shopTypes"), "id", q.getString("shopTypeId")) == null ? ""
                            : find(seed.getJSONArray("shopTypes"), "id", q.getString("shopTypeId")).getString("name"),
                    "sonManageType", typeName(q.getString("businessTypeId"), q.getString("businessSubTypeId")),
                    "acreage", q.getString("acreageLower") + "-" + q.getString("acreageUpper"),
                    "area", areaName(q.getString("cityId"), q.getString("areaId"), q.getString("circleId")),
                    "monthlyRentLower", q.getString("monthlyRentLower"), "monthlyRentUpper", q.getString("monthlyRentUpper"),
                    "createTime", q.getString("createTime"))).collect(Collectors.toList())
                    : mine(publications, p -> of(p, uid) && p.getString("kind").equals(kind)).stream().map(p -> o("id", p.getString("id"),
                    "img", p.getJSONArray("imgs").isEmpty() ? "" : p.getJSONArray("imgs").getString(0), "title", p.getString("title"),
                    "createTime", p.getString("createTime"), "shopStatus", p.getString("shopStatus"), "top_status", p.getString("top_status"),
                    "reason", p.getString("reason"), "topArea", "", "topDate", "")).collect(Collectors.toList());
            return ok("serviceTel", seed.getString("serviceTel"), "publishList", page(list, r.i("pageSize", 10), r.i("pageNum", 1)));
        });
        handlers.put("delShop", r -> {
            String uid = r.uid();
            // Only the caller's own item is removed. An id that belongs to someone else answers as
            // not found.
            boolean removed = ("2".equals(r.p("type")) ? solicits : publications).removeIf(x -> of(x, uid) && x.getString("id").equals(r.p("id")));
            return removed ? ok() : fail("102", "发布不存在");
        });
        handlers.put("selectSolicit", r -> ok("shopList", page(mine(solicits, q -> q.getString("cityId").equals(r.p("cityId"))),
                r.i("pageSize", 10), r.i("pageNum", 1)).stream().map(q -> o("id", q.getString("id"), "title", solicitTitle(q),
                "areas", q.getString("acreageLower") + "-" + q.getString("acreageUpper") + "㎡",
                "rent", solicitRent(q),
                "businessArea", areaName(q.getString("cityId"), q.getString("areaId"), q.getString("circleId")),
                "time", q.getString("createTime").substring(0, 10))).collect(Collectors.toList())));
        handlers.put("selectSolicitDetail", r -> {
            JSONObject q = first(solicits, x -> x.getString("id").equals(r.p("id")));
            if (q == null) {
                return fail("102", "求租信息不存在");
            }
            // Every detail call counts one view. A request with no count yet reads as 0 through
            // getIntValue, so the first view stores 1.
            q.put("count", q.getIntValue("count") + 1);
            JSONObject type = find(seed.getJSONArray("shopTypes"), "id", q.getString("shopTypeId"));
            String phone = q.getString("phone");
            return ok("detail", o("id", q.getString("id"), "title", solicitTitle(q), "count", q.getString("count"),
                    "areas", q.getString("acreageLower") + "-" + q.getString("acreageUpper") + "㎡",
                    "rent", solicitRent(q),
                    "businessArea", areaName(q.getString("cityId"), q.getString("areaId"), q.getString("circleId")),
                    "marketing", typeName(q.getString("businessTypeId"), q.getString("businessSubTypeId")),
                    "type", type == null ? "" : type.getString("name"), "phone", phone.substring(0, 3) + "****" + phone.substring(7),
                    "serviceTel", seed.getString("serviceTel")));
        });
        // flag "true" may see the phone, else reason "publish" (publish a transfer first) or "member" (needs a transfer membership)
        handlers.put("isZhrVip", r -> {
            JSONObject u = r.user();
            JSONObject m = member(u);
            // The publish check comes first, so a user without a transfer listing gets reason
            // "publish" even with a membership.
            if (first(publications, p -> of(p, u.getString("id")) && p.getString("kind").equals("1")) == null) {
                return ok("flag", "false", "reason", "publish");
            }
            return m != null && "transfer".equals(m.getString("kind")) ? ok("flag", "true") : ok("flag", "false", "reason", "member");
        });
        handlers.put("verifyPhone", r -> {
            // Called only so that an unknown user gets 202.
            r.user();
            String phone = r.p("phone"), cityId = r.p("cityId");
            // flag "true" means no photo submission or seed shop in the city uses this phone yet.
            boolean known = first(photos, p -> p.getString("phone").equals(phone) && p.getString("cityId").equals(cityId)) != null
                    || first(shops, s -> s.getString("phone").equals(phone) && s.getString("cityId").equals(cityId)) != null;
            return ok("flag", String.valueOf(!known));
        });
        handlers.put("savePhotoInfo", r -> {
            String uid = r.uid(), phone = r.p("phone");
            // Only earlier photo submissions are checked here, not the seed shops verifyPhone also
            // looks at.
            if (first(photos, p -> p.getString("phone").equals(phone) && p.getString("cityId").equals(r.p("cityId"))) != null) {
                return fail("102", "已有该商铺");
            }
            // img is the first entry of the comma-separated imgs. New submissions start as type
            // "1" with no bonus.
            photos.add(0, o("id", nextId(), "userId", uid, "type", "1", "phone", phone, "cityId", r.p("cityId"),
                    "img", r.p("imgs").split(",")[0], "imgs", r.p("imgs"), "address", r.p("address"), "lngLat", r.p("lngLat"),
                    "createTime", now(), "bonus", "0", "refusal", ""));
            return ok();
        });
        handlers.put("getPhotoList", r -> {
            String uid = r.uid();
            return ok("data", page(mine(photos, p -> of(p, uid) && p.getString("type").equals(r.p("type"))),
                    r.i("pageSize", 10), r.i("pageNum", 1)));
        });
    }

    // ------------------------------------------------------------------ me: collections, quota, orders, messages

    private void registerMe() {
        handlers.put("selectCollectionList", r -> {
            String uid = r.uid();
            return ok("shopCollections", page(mine(collections, c -> of(c, uid)), r.i("pageSize", 10), r.i("pageNum", 1)).stream().map(c -> {
                // saveCollection accepts seed shop ids only, so shop() finds each collected shop
                // here.
                JSONObject item = listItem(shop(c.getString("shopId")));
                item.put("shopCollId", c.getString("shopCollId"));
                item.put("onlineStatus", "1");
                return item;
            }).collect(Collectors.toList()));
        });
        handlers.put("deleteCollection", r -> {
            String uid = r.uid();
            // ids is a comma-separated list of shopCollId values. Ids of other users' collections
            // are ignored.
            List<String> ids = java.util.Arrays.asList(r.p("ids").split(","));
            collections.removeIf(c -> of(c, uid) && ids.contains(c.getString("shopCollId")));
            return ok();
        });
        handlers.put("getMyMember", r -> {
            JSONObject u = r.user();
            // restNum is the same for every row: today's views left for the whole account, not per
            // membership.
            return ok("data", page(u.getJSONArray("members").toJavaList(JSONObject.class), r.i("pageSize", 10), r.i("pageNum", 1))
                    .stream().map(m -> o("memberType", m.getString("memberType"), "restNum", String.valueOf(viewsLeft(u)),
                            "totalNum", m.getString("totalNum"), "title", m.getString("title"), "endTime", m.getString("endTime")))
                    .collect(Collectors.toList()));
        });
        handlers.put("shareAddRecords", r -> {
            JSONObject u = r.user();
            // Shares past rules.shareRewardsPerDay in a day still answer success but add nothing.
            if (todays(u, "2") < rules.getIntValue("shareRewardsPerDay")) {
                oper(u, "2", "分享奖励", 1);
            }
            return ok();
        });
        handlers.put("selectUserOperList", r -> {
            String uid = r.uid();
            return ok("data", page(mine(opers, x -> of(x, uid)), r.i("pageSize", 10), r.i("pageNum", 1)));
        });
        handlers.put("getOrderAll", r -> {
            String uid = r.uid();
            return ok("data", page(mine(orders, x -> of(x, uid)), r.i("pageSize", 10), r.i("pageNum", 1)));
        });
        handlers.put("getOrder", r -> {
            // status "1" selects paid orders, and any other value selects unpaid ones.
            String uid = r.uid(), status = "1".equals(r.p("status")) ? "已支付" : "待支付";
            return ok("data", page(mine(orders, x -> of(x, uid) && x.getString("status").equals(status)), r.i("pageSize", 10), r.i("pageNum", 1)));
        });
        handlers.put("getMsgList", r -> {
            // Only a missing token gets the empty list. An unknown token reaches uid() and gets
            // 202.
            if (r.anonymous) {
                return ok("data", new JSONArray());
            }
            String uid = r.uid();
            return ok("data", page(mine(msgs, x -> of(x, uid)), r.i("pageSize", 10), r.i("pageNum", 1)));
        });
        handlers.put("updateMsgStatus", r -> {
            String uid = r.uid();
            // id "0" marks all of the user's messages read. Any other id marks only that message.
            mine(msgs, m -> of(m, uid) && ("0".equals(r.p("id")) || m.getString("id").equals(r.p("id")))).forEach(m -> m.put("status", "1"));
            return ok();
        });
    }

    // ------------------------------------------------------------------ pay (never paid here) and adviser-side chat calls

    /** The user's unpaid order orderNo, or a new unpaid order of product productId. */
    private JSONObject order(Req r, boolean existing) {
        String uid = r.uid();
        if (existing) {
            // Only the caller's own unpaid order matches, so a paid or foreign orderNo gives null
            // and the payment call refuses.
            return first(orders, x -> of(x, uid) && x.getString("orderNo").equals(r.p("orderNo")) && x.getString("status").equals("待支付"));
        }
        JSONObject p = find(seed.getJSONArray("products"), "id", r.p("productId"));
        if (p == null) {
            return null;
        }
        // orderNo joins "ZPB", the current milliseconds and a fresh id, so two orders in the same
        // millisecond still differ. order_type copies the product's memberType.
        JSONObject order = o("orderNo", "ZPB" + System.currentTimeMillis() + nextId(), "userId", uid, "productId", p.getString("id"),
                "productName", p.getString("productName"), "orderType", "find".equals(p.getString("kind")) ? "找铺会员" : "转铺会员",
                "order_type", p.getString("memberType"), "fee", p.getString("price"), "feeTime", "", "createTime", now(),
                "status", "待支付", "cityId", r.p("cityId"));
        orders.add(0, order);
        return order;
    }

    private JSONObject weChatPay(JSONObject order) {
        if (order == null) {
            return fail("102", "订单不存在或已支付");
        }
        // Every field is fixed or generated here. prepayid is "wx" plus the first 24 hex digits of
        // the order number's MD5, so it is the same for each request on one order.
        JSONObject d = o("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + md5(order.getString("orderNo")).substring(0, 24),
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay");
        // The sign is the uppercase MD5 of the JSON of the fields above, in their insertion order.
        d.put("sign", md5(d.toJSONString()).toUpperCase());
        return ok("data", d, "orderNo", order.getString("orderNo"));
    }

    private JSONObject aliPay(JSONObject order) {
        if (order == null) {
            return fail("102", "订单不存在或已支付");
        }
        // A query string of order number, amount and product name, signed with its own MD5
        // appended as sign.
        String info = "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + order.getString("orderNo")
                + "&total_amount=" + order.getString("fee") + "&subject=" + order.getString("productName");
        return ok("data", info + "&sign=" + md5(info), "orderNo", order.getString("orderNo"));
    }

    private JSONObject send(Req r, String objectName, JSONObject content) {
        // Both ids must name users, advisers or customers alike. No token is needed for these
        // sends.
        if (users.get(r.p("senderId")) == null || users.get(r.p("targetId")) == null) {
            return fail("102", "用户不存在");
        }
        return ok("message", chatMessage(r.p("senderId"), r.p("targetId"), "PRIVATE", objectName, content.toJSONString()));
    }

    private void registerPayAndChat() {
        handlers.put("getPayAmount", r -> {
            JSONObject p = find(seed.getJSONArray("products"), "id", r.p("productId"));
            return p == null ? fail("102", "商品不存在") : ok("amount", p.getString("price"));
        });
        handlers.put("appWeChatPayOrder", r -> weChatPay(order(r, true)));
        handlers.put("appWeChatPayId", r -> weChatPay(order(r, false)));
        handlers.put("appAliPayOrder", r -> aliPay(order(r, true)));
        handlers.put("appAliPayId", r -> aliPay(order(r, false)));
        // Lists the advisers of the given city, with only their id, name, phone and picture.
        handlers.put("guWenInfofindWorkerPage", r -> ok("list", page(mine(new ArrayList<>(users.values()),
                u -> u.getBooleanValue("adviser") && u.getString("cityId").equals(r.p("cityId"))), r.i("pageSize", 10), r.i("pageNum", 1))
                .stream().map(a -> o("id", a.getString("id"), "userName", a.getString("userName"), "phone", a.getString("phone"),
                        "headImg", a.getString("headImg"))).collect(Collectors.toList())));
        // flag "1": no adviser to hand the customer over to
        handlers.put("checkChangeKeHu", r -> {
            JSONObject w = users.get(r.p("workerId"));
            // flag "0" means workerId names an adviser.
            return ok("flag", w != null && w.getBooleanValue("adviser") ? "0" : "1");
        });
        handlers.put("handOver", r -> {
            JSONObject w = users.get(r.p("workerId")), c = users.get(r.p("customerId"));
            if (w == null || !w.getBooleanValue("adviser") || c == null) {
                return fail("102", "转交失败");
            }
            // The customer's adviser changes at once: later getUserStatus and ownDetail calls name
            // the new one.
            c.put("guWenId", w.getString("id"));
            return ok();
        });
        handlers.put("getProductCatgory", r -> {
            List<JSONObject> products = seed.getJSONArray("products").toJavaList(JSONObject.class);
            // Products are grouped by kind "find" and "transfer". Other kinds appear in neither
            // list.
            Function<String, List<JSONObject>> kind = k -> mine(products, p -> p.getString("kind").equals(k)).stream()
                    .map(p -> o("productName", p.getString("productName"), "catgory", p.getString("catgory"))).collect(Collectors.toList());
            return ok("productsFind", kind.apply("find"), "productsTransfer", kind.apply("transfer"));
        });
        handlers.put("sendCustomTextForProduct", r -> {
            // The product is found by catgory, and the card shows its name and price.
            JSONObject p = find(seed.getJSONArray("products"), "catgory", r.p("catgory"));
            return p == null ? fail("102", "商品不存在") : send(r, "product:name", o("catgory", p.getString("catgory"),
                    "pic", "{base}img/product" + p.getString("catgory") + ".png", "desc", p.getString("productName") + " " + p.getString("price") + "元"));
        });
        handlers.put("sendCustomTextForShop", r -> {
            JSONObject s = shop(r.p("shopId"));
            // The shop card carries the seed shop's fields as the custom message content, stored
            // as a JSON string.
            return s == null ? fail("102", "商铺不存在") : send(r, "Shop:detail", o("imgs", img(s, 1), "turnover_share", "",
                    "real_address", s.getString("realAddress"), "build_area", s.getString("acreage"), "transfer_fee", s.getString("transferFee"),
                    "phone", s.getString("phone"), "shop_number", shopNumber(s), "monthly_rent", s.getString("monthlyRent"),
                    "id", s.getIntValue("id"), "shop_name", s.getString("shopName"), "linkman", s.getString("linkman")));
        });
        // phone and shopId are passed on as given, without looking them up.
        handlers.put("sendCustomTextForSimple", r -> send(r, "shop:phone", o("phone", r.p("phone"), "shopId", r.p("shopId"))));
    }
}
