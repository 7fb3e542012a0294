// Part of the backend stand-in (see Backend): its in-memory tables, loaded from seed.json, and the JSON views
// the app reads (keys as in the app's bean classes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class Data {

    static final Random RANDOM = new Random();
    static final String[] ORDER_STATUS = {"已取消", "待接单", "已接单", "待评价", "已完成"};
    static final String[] RECEIPT_STATUS = {"未选中", "待选择", "已接单", "待评价", "已完成"};
    static final String[] REPAIR_RESULT = {"维修失败", "维修成功"};

    /**
     * Single records: the service phone, the grade, the factory page, the plain pages, pay settings.
     */
    static JsonObject sys;
    /**
     * Rows by table; a key starting with '_' is kept from the app.
     */
    static Map<String, List<JsonObject>> tables;
    /**
     * SMS codes by "type:mobile", and the last one made for each mobile.
     */
    static Map<String, String> codes;
    static Map<String, String> lastCodes;
    /**
     * Mobiles whose password-reset code was checked.
     */
    static Set<String> verified;
    static Map<String, Integer> tokens;
    /**
     * Uploaded files by their relative path.
     */
    static Map<String, byte[]> files;

    private Data() {
    }

    static void load() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        sys = seed.remove("sys").getAsJsonObject();
        tables = new HashMap<>();
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) table(table.getKey()).add(row.getAsJsonObject());
        }
        codes = new HashMap<>();
        lastCodes = new HashMap<>();
        verified = new HashSet<>();
        tokens = new HashMap<>();
        files = new HashMap<>();
    }

    static List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static JsonObject find(String table, int id) {
        for (JsonObject row : table(table)) if (row.get("id").getAsInt() == id) return row;
        return null;
    }

    /**
     * The row, or a 404 with the message.
     */
    static JsonObject get(String table, int id, String missing) {
        JsonObject row = find(table, id);
        if (row == null) throw new Backend.Fail(404, missing);
        return row;
    }

    /**
     * The matching rows, newest first.
     */
    static List<JsonObject> select(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(table)) if (filter.test(row)) rows.add(row);
        Collections.reverse(rows);
        return rows;
    }

    static JsonObject first(String table, Predicate<JsonObject> filter) {
        for (JsonObject row : table(table)) if (filter.test(row)) return row;
        return null;
    }

    static JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject other : table(table)) id = Math.max(id, other.get("id").getAsInt());
        row.addProperty("id", id + 1);
        row.addProperty("created_at", now());
        row.addProperty("updated_at", now());
        table(table).add(row);
        return row;
    }

    static void touch(JsonObject row) {
        row.addProperty("updated_at", now());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static int num(JsonObject row, String key) {
        JsonElement v = row.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new Backend.Fail(404, "内容不存在");
        }
    }

    static boolean contains(JsonObject row, String keyword, String... keys) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String key : keys) if (str(row, key).contains(keyword.trim())) return true;
        return false;
    }

    static String randomHex(int length) {
        StringBuilder s = new StringBuilder();
        while (s.length() < length) s.append(Integer.toHexString(RANDOM.nextInt(16)));
        return s.toString();
    }

    /**
     * A stored relative path as the full URL the app loads; "" stays "".
     */
    static String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : Backend.base + "images/" + path;
    }

    /**
     * A path the app sent, with the image host taken off if it kept it.
     */
    static String rel(String path) {
        String host = Backend.base + "images/";
        return path.startsWith(host) ? path.substring(host.length()) : path;
    }

    static JsonArray images(JsonObject row) {
        JsonArray images = new JsonArray();
        JsonArray paths = row.getAsJsonArray("images");
        for (int i = 0; paths != null && i < paths.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("id", i + 1);
            image.addProperty("path", paths.get(i).getAsString());
            image.addProperty("url", url(paths.get(i).getAsString()));
            images.add(image);
        }
        return images;
    }

    /**
     * The row without its private keys.
     */
    static JsonObject view(JsonObject row) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) v.add(e.getKey(), e.getValue().deepCopy());
        }
        return v;
    }

    static JsonObject shopOf(int userId) {
        return first("shops", s -> num(s, "user_id") == userId);
    }

    static boolean graded(JsonObject user) {
        String grade = str(user, "grade_id");
        return !grade.isEmpty() && !grade.equals("0");
    }

    /**
     * 0 when the shop has everything a shop needs to take orders, 1 when something is missing.
     */
    static int shopError(JsonObject shop) {
        if (shop == null) return 1;
        for (String key : new String[]{"name", "logo", "admin_name", "admin_mobile", "province", "city", "area", "address", "idcard_pg", "idcard_bg"}) {
            if (str(shop, key).isEmpty()) return 1;
        }
        return str(shop, "ecard_pg").isEmpty() && str(shop, "wcard_pg").isEmpty() ? 1 : 0;
    }

    /**
     * The user as the app stores it; the short form (id, name, avatar) for a user nested in another object.
     */
    static JsonObject user(JsonObject u, boolean full) {
        JsonObject v = full ? view(u) : new JsonObject();
        v.addProperty("id", num(u, "id"));
        v.addProperty("name", str(u, "name"));
        v.addProperty("avatar", url(str(u, "avatar")));
        if (!full) return v;
        v.addProperty("invite_link", Backend.base + "pages/useapp?invite_code=" + str(u, "invite_code"));
        v.addProperty("bind_wechat", !str(u, "_wechat").isEmpty());
        v.addProperty("grade_name", graded(u) ? str(sys.getAsJsonObject("grade"), "name") : "");
        JsonObject inviter = find("users", num(u, "_inviter"));
        if (inviter != null) v.add("invite_user", user(inviter, false));
        JsonObject shop = shopOf(num(u, "id"));
        if (shop != null) v.add("shop", shop(shop));
        return v;
    }

    static JsonObject shop(JsonObject s) {
        JsonObject v = view(s);
        for (String key : new String[]{"logo", "idcard_pg", "idcard_bg", "ecard_pg", "wcard_pg"}) v.addProperty(key, url(str(s, key)));
        v.add("images", images(s));
        int id = num(s, "id");
        v.addProperty("orders", String.valueOf(select("repairs", o -> num(o, "shop_id") == id).size()));
        v.addProperty("evaluates", select("repairs", o -> num(o, "shop_id") == id && num(o, "status") == 3).size());
        return v;
    }

    /**
     * The order with what the viewer may do with it.
     */
    static JsonObject order(JsonObject o, JsonObject viewer) {
        JsonObject v = view(o);
        int status = num(o, "status"), viewerId = num(viewer, "id"), id = num(o, "id");
        v.add("images", images(o));
        v.add("user", user(find("users", num(o, "user_id")), false));
        JsonObject shop = find("shops", num(o, "shop_id"));
        if (shop != null) v.add("receipt_shop", shop(shop));
        v.addProperty("status_name", ORDER_STATUS[status + 1]);
        if (o.has("repair_status")) v.addProperty("repair_status_name", REPAIR_RESULT[num(o, "repair_status")]);
        JsonObject myShop = shopOf(viewerId);
        boolean mine = num(o, "user_id") == viewerId;
        v.addProperty("shop_error", shopError(myShop));
        v.addProperty("can_receipt", status == 0 && !mine && myShop != null && graded(viewer)
                && first("receipts", r -> num(r, "repair_id") == id && num(r, "user_id") == viewerId) == null);
        v.addProperty("can_collect", !mine && collected(viewerId, "repair", id) == null);
        return v;
    }

    static JsonObject collected(int userId, String type, int id) {
        return first("collects", c -> num(c, "user_id") == userId && str(c, "type").equals(type) && num(c, "target_id") == id);
    }

    static JsonObject article(JsonObject a) {
        JsonObject v = new JsonObject();
        v.addProperty("id", num(a, "id"));
        v.addProperty("title", str(a, "title"));
        v.addProperty("created_at", str(a, "created_at"));
        v.addProperty("url", Backend.base + "pages/articles/" + num(a, "id"));
        return v;
    }

    /**
     * Adds a push message for the user; model is "repair" (modelId an order) or "money".
     */
    static void message(int userId, String model, int modelId, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", userId);
        m.addProperty("type", model.equals("money") ? "资金消息" : "订单消息");
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("model", model);
        m.addProperty("model_id", modelId);
        insert("messages", m);
    }
}
