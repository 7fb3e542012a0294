// Part of the backend stand-in (see Backend): the 51 endpoints of the app's net/*Server interfaces, the plain
// pages and the uploaded files. The SMS gateway, WeChat and the payment services are not rebuilt: codes are
// printed, a WeChat code names its account, and an upgrade order is never paid.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import static backend.Backend.Fail;
import static backend.Backend.Reply;
import static backend.Backend.Req;
import static backend.Backend.on;
import static backend.Data.num;
import static backend.Data.str;

final class Api {

    private static final int SIGN_SCORE = 5;
    private static final int INVITE_SCORE = 10;

    private Api() {
    }

    static void routes() {
        // accounts
        api("POST", "sms/code/{type}", false, Api::smsCode);
        api("POST", "user/reg", false, Api::register);
        api("POST", "tokens", false, Api::login);
        api("POST", "socials/weixin/tokens", false, Api::wechatLogin);
        api("DELETE", "tokens/delete", true, r -> {
            Data.tokens.remove(r.token);
            return null;
        });
        api("PUT", "tokens/refresh", true, r -> {
            Data.tokens.remove(r.token);
            return token(r.user);
        });
        api("GET", "user", true, r -> Data.user(r.user, true));
        api("POST", "user/password/code", false, r -> {
            String mobile = r.need("mobile", "请输入手机号");
            checkCode("resetpassword", mobile, r.need("code", "请输入验证码"));
            Data.verified.add(mobile);
            return null;
        });
        api("PUT", "user/password/reset", false, Api::resetPassword);
        api("PATCH", "user/update", true, Api::updateUser);
        api("PUT", "user/invite", true, Api::invite);
        api("PATCH", "user/jpush", true, r -> {
            r.user.addProperty("_jpush", r.need("jpush_id", "缺少推送id"));
            return null;
        });
        api("POST", "sign/store", true, Api::sign);

        // wallet and messages
        api("GET", "push/logs", true, r -> page(r, mine("messages", r), Data::view));
        api("GET", "moneys/logs", true, r -> page(r, mine("money_logs", r), Data::view));
        api("GET", "moneys/withdrawal/logs", true, r -> page(r, mine("withdrawals", r), Data::view));
        api("POST", "moneys/withdrawal/(wechat|alipay)", true, Api::withdraw);

        // grade upgrade
        api("GET", "grades/infos", true, r -> Data.sys.get("grade").deepCopy());
        api("POST", "grades/order/(alipay|wechat)", true, Api::gradeOrder);

        // home
        api("GET", "sys/diyvip", false, r -> Data.sys.get("factory").deepCopy());
        api("POST", "factory/store", true, r -> {
            JsonObject f = new JsonObject();
            f.addProperty("user_id", r.userId());
            f.addProperty("name", r.need("name", "请输入厂家名称"));
            f.addProperty("address", r.need("address", "请输入地址"));
            f.addProperty("contact", r.need("contact", "请输入联系人"));
            f.addProperty("mobile", r.need("mobile", "请输入联系电话"));
            Data.insert("factories", f);
            return null;
        });
        api("POST", "upload", true, Api::upload);
        api("GET", "slides/lists/([12])", false, r -> list(Data.select("slides", s -> str(s, "group").equals(r.path(1))), s -> {
            JsonObject v = Data.view(s);
            v.addProperty("image", Data.url(str(s, "image")));
            v.addProperty("link", str(s, "link").isEmpty() || str(s, "link").startsWith("http") ? str(s, "link") : Backend.base + str(s, "link"));
            return v;
        }));
        api("GET", "sys/phone", false, r -> Data.sys.get("phone").deepCopy());
        api("POST", "replay/store/{id}", true, r -> {
            JsonObject c = new JsonObject();
            c.addProperty("article_id", num(Data.get("articles", r.pathId(1), "文章不存在"), "id"));
            c.addProperty("user_id", r.userId());
            c.addProperty("content", r.need("content", "请输入评论内容"));
            Data.insert("comments", c);
            return null;
        });
        api("POST", "report/store/{id}", true, r -> {
            JsonObject c = new JsonObject();
            c.addProperty("repair_id", num(Data.get("repairs", r.pathId(1), "维修单不存在"), "id"));
            c.addProperty("user_id", r.userId());
            c.addProperty("reson", r.need("reson", "请输入举报原因"));
            Data.insert("reports", c);
            return null;
        });

        // articles, shops, favourites
        api("GET", "articles", false, r -> page(r, Data.select("articles", a -> Data.contains(a, r.param("keyword"), "title", "content")), Data::article));
        api("GET", "shops/lists", false, r -> page(r, Data.select("shops", s -> Data.contains(s, r.param("keyword"), "name", "description", "province", "city", "area", "address")), Data::shop));
        api("GET", "shops/show/{id}", false, r -> {
            JsonObject shop = Data.get("shops", r.pathId(1), "店铺不存在");
            shop.addProperty("hits", num(shop, "hits") + 1);
            return Data.shop(shop);
        });
        api("PUT", "shops/me/store", true, Api::storeShop);
        api("POST", "collect/store/(article|shop|repair)/{id}", true, Api::collect);
        api("GET", "collect/lists/(article|shop|repair)", true, r -> {
            String type = r.path(1);
            return page(r, Data.select(type + "s", row -> Data.collected(r.userId(), type, num(row, "id")) != null),
                    type.equals("article") ? Data::article : type.equals("shop") ? Data::shop : o -> Data.order(o, r.user));
        });

        // repair orders
        api("POST", "repairs/store", true, Api::storeOrder);
        api("GET", "repairs/lists", true, r -> page(r, Data.select("repairs", o -> num(o, "status") == 0
                && Data.contains(o, r.param("keyword"), "title", "description", "address")), o -> Data.order(o, r.user)));
        api("GET", "repairs/show/{id}", true, r -> {
            JsonObject order = Data.get("repairs", r.pathId(1), "维修单不存在");
            order.addProperty("hits", num(order, "hits") + 1);
            return Data.order(order, r.user);
        });
        api("POST", "repairs/close/{id}", true, Api::closeOrder);
        api("POST", "receipts/store/{id}", true, Api::apply);
        api("GET", "repairs/receipts/{id}", true, r -> {
            int id = num(ownOrder(r), "id");
            return list(Data.select("receipts", rc -> num(rc, "repair_id") == id), rc -> {
                JsonObject v = Data.view(rc);
                v.add("shop", Data.shop(Data.find("shops", num(rc, "shop_id"))));
                return v;
            });
        });
        api("POST", "repairs/{id}/send/{receipt}", true, Api::pick);
        api("PUT", "repairs/status/{id}/([01])", true, Api::outcome);
        api("POST", "evaluates/store/{id}/{score}", true, Api::evaluate);
        api("GET", "repairs/me(?:/(-?\\d+))?", true, r -> page(r, Data.select("repairs", o -> num(o, "user_id") == r.userId()
                && (r.path(1) == null || num(o, "status") == Integer.parseInt(r.path(1)))), o -> Data.order(o, r.user)));
        api("GET", "receipts/me(?:/(-?\\d+))?", true, r -> page(r, Data.select("receipts", rc -> num(rc, "user_id") == r.userId()
                && (r.path(1) == null || num(rc, "status") == Integer.parseInt(r.path(1)))), rc -> receipt(rc, r.user)));

        // pages and files
        on("GET", "pages/(privacy|ads|join|useapp)", false, r -> {
            JsonObject page = Data.sys.getAsJsonObject("pages").getAsJsonObject(r.path(1));
            return html(str(page, "title"), str(page, "content"));
        });
        on("GET", "pages/articles/{id}", false, Api::articlePage);
        on("GET", "images/(.+)", false, Api::image);
    }

    private static void api(String method, String pattern, boolean auth, Backend.Handler handler) {
        on(method, "api/" + pattern, auth, handler);
    }

    private static List<JsonObject> mine(String table, Req r) {
        return Data.select(table, row -> num(row, "user_id") == r.userId());
    }

    /**
     * One page of the rows (query page from 1, limits per page); past the last page an empty list.
     */
    private static JsonObject page(Req r, List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        int page = Math.max(1, r.intParam("page", 1)), limits = Math.max(1, r.intParam("limits", 15));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limits; i < Math.min(rows.size(), page * limits); i++) data.add(view.apply(rows.get(i)));
        JsonObject p = new JsonObject();
        p.addProperty("current_page", page);
        p.addProperty("per_page", limits);
        p.addProperty("total", rows.size());
        p.addProperty("last_page", Math.max(1, (rows.size() + limits - 1) / limits));
        p.add("data", data);
        return p;
    }

    private static JsonObject list(List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) data.add(view.apply(row));
        JsonObject p = new JsonObject();
        p.add("data", data);
        return p;
    }

    // ---- accounts

    private static Object smsCode(Req r) {
        String type = r.path(1), mobile = r.need("mobile", "请输入手机号");
        if (!type.equals("reg") && !type.equals("resetpassword")) throw new Fail(404, "验证码类型不存在");
        if (type.equals("resetpassword") && byMobile(mobile) == null) throw new Fail(400, "该手机号未注册");
        String code = String.format("%06d", Data.RANDOM.nextInt(1000000));
        Data.codes.put(type + ":" + mobile, code);
        Data.lastCodes.put(mobile, code);
        System.out.println("[backend] SMS " + type + " code for " + mobile + ": " + code);
        return null;
    }

    private static void checkCode(String type, String mobile, String code) {
        if (!code.equals(Data.codes.get(type + ":" + mobile))) throw new Fail(400, "验证码错误");
        Data.codes.remove(type + ":" + mobile);
    }

    private static JsonObject byMobile(String mobile) {
        return Data.first("users", u -> str(u, "mobile").equals(mobile));
    }

    private static JsonObject newUser(String mobile, String name) {
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("mobile", mobile);
        u.addProperty("avatar", "");
        u.addProperty("money", 0.0);
        u.addProperty("score", 0);
        u.addProperty("sex", "");
        u.addProperty("grade_id", "0");
        do {
            u.addProperty("invite_code", Data.randomHex(6).toUpperCase());
        } while (Data.first("users", other -> str(other, "invite_code").equals(str(u, "invite_code"))) != null);
        return Data.insert("users", u);
    }

    private static Object register(Req r) {
        String mobile = r.need("mobile", "请输入手机号"), code = r.need("code", "请输入验证码"), password = r.need("password", "请输入密码");
        if (byMobile(mobile) != null) throw new Fail(400, "该手机号已注册");
        checkCode("reg", mobile, code);
        JsonObject u = newUser(mobile, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("_password", password);
        return Data.user(u, true);
    }

    private static JsonObject token(JsonObject user) {
        String token = Data.randomHex(40);
        Data.tokens.put(token, num(user, "id"));
        JsonObject meta = new JsonObject();
        meta.addProperty("access_token", token);
        meta.addProperty("token_type", "Bearer");
        meta.addProperty("expires_in", 7 * 24 * 3600);
        return meta;
    }

    private static JsonObject loggedIn(JsonObject user) {
        JsonObject v = Data.user(user, true);
        v.add("meta", token(user));
        return v;
    }

    private static Object login(Req r) {
        JsonObject u = byMobile(r.need("mobile", "请输入手机号"));
        if (u == null || !str(u, "_password").equals(r.need("password", "请输入密码"))) throw new Fail(400, "手机号或密码错误");
        return loggedIn(u);
    }

    private static Object wechatLogin(Req r) {
        String code = r.need("code", "微信授权失败");
        JsonObject u = Data.first("users", other -> str(other, "_wechat").equals(code));
        if (u == null) {
            u = newUser("", "微信用户" + code.substring(0, Math.min(4, code.length())));
            u.addProperty("_wechat", code);
        }
        return loggedIn(u);
    }

    private static Object resetPassword(Req r) {
        String mobile = r.need("mobile", "请输入手机号"), password = r.need("password", "请输入密码");
        if (!password.equals(r.param("password_confirmation"))) throw new Fail(400, "两次输入的密码不一致");
        JsonObject u = byMobile(mobile);
        if (u == null || !Data.verified.remove(mobile)) throw new Fail(400, "请先验证手机号");
        u.addProperty("_password", password);
        return null;
    }

    private static Object updateUser(Req r) {
        JsonObject u = r.user;
        String mobile = r.param("mobile");
        if (mobile != null && !mobile.trim().isEmpty() && !mobile.equals(str(u, "mobile"))) {
            if (byMobile(mobile) != null) throw new Fail(400, "该手机号已被使用");
            u.addProperty("mobile", mobile.trim());
        }
        if (r.param("name") != null) u.addProperty("name", r.param("name").trim());
        if (r.param("sex") != null) u.addProperty("sex", r.param("sex"));
        if (r.param("avatar") != null) u.addProperty("avatar", Data.rel(r.param("avatar")));
        Data.touch(u);
        return Data.user(u, true);
    }

    private static Object invite(Req r) {
        String code = r.need("invite_code", "请输入邀请码");
        if (num(r.user, "_inviter") != 0) throw new Fail(400, "已经填写过邀请码");
        JsonObject inviter = Data.first("users", u -> str(u, "invite_code").equalsIgnoreCase(code));
        if (inviter == null) throw new Fail(404, "邀请码不存在");
        if (inviter == r.user) throw new Fail(400, "不能填写自己的邀请码");
        r.user.addProperty("_inviter", num(inviter, "id"));
        for (JsonObject u : new JsonObject[]{r.user, inviter}) u.addProperty("score", num(u, "score") + INVITE_SCORE);
        return null;
    }

    private static Object sign(Req r) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(str(r.user, "_signed"))) throw new Fail(400, "今天已经签到过了");
        r.user.addProperty("_signed", today);
        r.user.addProperty("score", num(r.user, "score") + SIGN_SCORE);
        return null;
    }

    // ---- wallet and grade

    private static Object withdraw(Req r) {
        String way = r.path(1).equals("wechat") ? "微信" : "支付宝";
        double money;
        try {
            money = Double.parseDouble(r.need("money", "请输入提现金额"));
        } catch (NumberFormatException e) {
            money = -1;
        }
        if (!(money > 0)) throw new Fail(400, "提现金额不正确");
        String account = r.need("pay_account", "请输入收款账号"), name = r.need("pay_name", "请输入收款人姓名");
        double balance = r.user.get("money").getAsDouble();
        if (money > balance) throw new Fail(400, "余额不足");
        r.user.addProperty("money", Math.round((balance - money) * 100) / 100.0);
        String amount = String.format(java.util.Locale.ROOT, "%.2f", money);
        JsonObject w = new JsonObject();
        w.addProperty("user_id", r.userId());
        w.addProperty("money", amount);
        w.addProperty("payway", way);
        w.addProperty("pay_account", account);
        w.addProperty("pay_name", name);
        w.addProperty("status", "审核中");
        Data.insert("withdrawals", w);
        JsonObject log = new JsonObject();
        log.addProperty("user_id", r.userId());
        log.addProperty("money", "-" + amount);
        log.addProperty("mark", "提现到" + way);
        Data.insert("money_logs", log);
        Data.message(r.userId(), "money", num(w, "id"), "提现申请已提交", "你申请提现" + amount + "元到" + way + "，正在审核");
        return null;
    }

    /**
     * Makes an upgrade order and answers what the payment app needs; the payment is never confirmed.
     */
    private static Object gradeOrder(Req r) {
        JsonObject grade = Data.sys.getAsJsonObject("grade");
        JsonObject order = new JsonObject();
        order.addProperty("user_id", r.userId());
        order.addProperty("grade_id", num(grade, "id"));
        order.addProperty("price", str(grade, "price"));
        order.addProperty("pay_way", r.path(1));
        order.addProperty("status", 0);
        Data.insert("grade_orders", order);
        String tradeNo = "G" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + num(order, "id");
        order.addProperty("out_trade_no", tradeNo);
        if (r.path(1).equals("alipay")) {
            // Out_trade_no, subject and total_amount sit at the top level rather than inside
            // biz_content, and there is no app_id or sign, unlike the signed order string that
            // Alipay's app payment takes.
            return Reply.text("text/plain", "method=alipay.trade.app.pay&out_trade_no=" + tradeNo + "&subject=" + encode(str(grade, "name"))
                    + "&total_amount=" + str(grade, "price") + "&timestamp=" + encode(Data.now()));
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("appid", str(Data.sys, "wechat_app_id"));
        pay.addProperty("partnerid", str(Data.sys, "wechat_partner_id"));
        pay.addProperty("prepayid", "wx" + tradeNo);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", Data.randomHex(32));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // An upper-case MD5 of this JSON text, not WeChat Pay's MD5 over the key=value pairs
        // sorted by key with the merchant key appended.
        pay.addProperty("sign", md5(pay.toString()));
        return Reply.text("application/json", Backend.GSON.toJson(pay));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- files and pages

    private static Object upload(Req r) {
        String folder = r.need("folder", "缺少目录");
        if (r.file == null || !folder.matches("\\w+")) throw new Fail(400, "请选择文件");
        String name = r.fileName == null ? "" : r.fileName;
        String path = folder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + Data.randomHex(16)
                + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')).toLowerCase());
        Data.files.put(path, r.file);
        JsonObject v = new JsonObject();
        v.addProperty("path", path);
        v.addProperty("url", Data.url(path));
        return v;
    }

    /**
     * An uploaded file, or one of the seed's pictures kept beside this class.
     */
    private static Object image(Req r) {
        String path = r.path(1);
        byte[] bytes = Data.files.get(path);
        if (bytes == null && !path.contains("..")) {
            try (InputStream in = Api.class.getResourceAsStream("images/" + path)) {
                if (in != null) bytes = Backend.readAll(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (bytes == null) throw new Fail(404, "文件不存在");
        String type = URLConnection.guessContentTypeFromName(path);
        return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static Reply html(String title, String body) {
        return Reply.text("text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + escape(title) + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Object articlePage(Req r) {
        JsonObject a = Data.get("articles", r.pathId(1), "文章不存在");
        StringBuilder body = new StringBuilder("<p>" + str(a, "created_at") + "</p>" + str(a, "content") + "<h3>评论</h3>");
        for (JsonObject c : Data.select("comments", c -> num(c, "article_id") == num(a, "id"))) {
            body.append("<p><b>").append(escape(str(Data.find("users", num(c, "user_id")), "name"))).append("</b> ")
                    .append(escape(str(c, "created_at"))).append("<br>").append(escape(str(c, "content"))).append("</p>");
        }
        return html(str(a, "title"), body.toString());
    }

    // ---- shops and favourites

    private static Object storeShop(Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        JsonObject shop = Data.shopOf(r.userId());
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("user_id", r.userId());
            shop.addProperty("hits", 0);
            shop.add("images", new JsonArray());
            Data.insert("shops", shop);
        }
        for (String key : new String[]{"name", "admin_name", "admin_mobile", "province", "city", "area", "address", "description"}) {
            if (body.has(key)) shop.addProperty(key, body.get(key).getAsString());
        }
        for (String key : new String[]{"logo", "idcard_pg", "idcard_bg", "ecard_pg", "wcard_pg"}) {
            if (body.has(key)) shop.addProperty(key, Data.rel(body.get(key).getAsString()));
        }
        for (String key : new String[]{"latitude", "longitude"}) {
            if (body.has(key)) shop.addProperty(key, body.get(key).getAsDouble());
        }
        if (body.has("images")) shop.add("images", paths(body.getAsJsonArray("images")));
        Data.touch(shop);
        return null;
    }

    private static JsonArray paths(JsonArray sent) {
        JsonArray paths = new JsonArray();
        for (JsonElement p : sent) paths.add(Data.rel(p.getAsString()));
        return paths;
    }

    private static Object collect(Req r) {
        String type = r.path(1);
        JsonObject target = Data.get(type + "s", r.pathId(2), "内容不存在");
        if (type.equals("repair") && num(target, "user_id") == r.userId()) throw new Fail(400, "不能收藏自己的维修单");
        if (Data.collected(r.userId(), type, num(target, "id")) != null) throw new Fail(400, "已经收藏过了");
        JsonObject c = new JsonObject();
        c.addProperty("user_id", r.userId());
        c.addProperty("type", type);
        c.addProperty("target_id", num(target, "id"));
        Data.insert("collects", c);
        return null;
    }

    // ---- repair orders

    private static Object storeOrder(Req r) {
        JsonObject body = r.json == null ? new JsonObject() : r.json;
        JsonObject order = new JsonObject();
        order.addProperty("user_id", r.userId());
        for (String key : new String[]{"title", "mobile", "contacts", "address", "urgent", "description"}) {
            order.addProperty(key, body.has(key) ? body.get(key).getAsString().trim() : "");
        }
        if (str(order, "title").isEmpty()) throw new Fail(400, "请输入标题");
        if (str(order, "mobile").isEmpty()) throw new Fail(400, "请输入联系电话");
        for (String key : new String[]{"latitude", "longitude"}) order.addProperty(key, body.has(key) ? body.get(key).getAsDouble() : 0);
        order.add("images", body.has("images") ? paths(body.getAsJsonArray("images")) : new JsonArray());
        order.addProperty("status", 0);
        order.addProperty("hits", 0);
        return Data.order(Data.insert("repairs", order), r.user);
    }

    private static JsonObject ownOrder(Req r) {
        JsonObject order = Data.get("repairs", r.pathId(1), "维修单不存在");
        if (num(order, "user_id") != r.userId()) throw new Fail(403, "只有发布者可以操作此维修单");
        return order;
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        Data.touch(order);
    }

    private static List<JsonObject> receipts(JsonObject order, int status) {
        return Data.select("receipts", rc -> num(rc, "repair_id") == num(order, "id") && num(rc, "status") == status);
    }

    /**
     * Moves the receipt on and tells the shop's owner.
     */
    private static void tell(JsonObject receipt, int status, JsonObject order, String event) {
        setStatus(receipt, status);
        Data.message(num(receipt, "user_id"), "repair", num(order, "id"), event, "你申请接的维修单「" + str(order, "title") + "」：" + event);
    }

    private static Object closeOrder(Req r) {
        JsonObject order = ownOrder(r);
        if (num(order, "status") != 0) throw new Fail(400, "当前状态不能取消");
        setStatus(order, -1);
        for (JsonObject rc : receipts(order, 0)) tell(rc, -1, order, "发布者已取消维修单");
        return null;
    }

    private static Object apply(Req r) {
        JsonObject order = Data.get("repairs", r.pathId(1), "维修单不存在");
        JsonObject shop = Data.shopOf(r.userId());
        if (num(order, "status") != 0) throw new Fail(400, "该维修单已不能接单");
        if (num(order, "user_id") == r.userId()) throw new Fail(400, "不能接自己的维修单");
        if (shop == null || !Data.graded(r.user)) throw new Fail(403, "请升级成为店铺才能接单");
        if (Data.shopError(shop) != 0) throw new Fail(400, "请完善店铺信息才能接单");
        if (Data.first("receipts", rc -> num(rc, "repair_id") == num(order, "id") && num(rc, "user_id") == r.userId()) != null) {
            throw new Fail(400, "已经申请过接单了");
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("repair_id", num(order, "id"));
        receipt.addProperty("shop_id", num(shop, "id"));
        receipt.addProperty("user_id", r.userId());
        receipt.addProperty("status", 0);
        Data.insert("receipts", receipt);
        Data.message(num(order, "user_id"), "repair", num(order, "id"), "有店铺申请接单",
                "店铺「" + str(shop, "name") + "」申请接你的维修单「" + str(order, "title") + "」");
        return null;
    }

    private static Object pick(Req r) {
        JsonObject order = ownOrder(r);
        JsonObject chosen = Data.get("receipts", r.pathId(2), "接单申请不存在");
        if (num(chosen, "repair_id") != num(order, "id") || num(chosen, "status") != 0 || num(order, "status") != 0) {
            throw new Fail(400, "当前状态不能选择店铺");
        }
        setStatus(order, 1);
        order.addProperty("shop_id", num(chosen, "shop_id"));
        for (JsonObject rc : receipts(order, 0)) tell(rc, rc == chosen ? 1 : -1, order, rc == chosen ? "接单申请已通过" : "发布者选择了其他店铺");
        return null;
    }

    private static Object outcome(Req r) {
        JsonObject order = ownOrder(r);
        if (num(order, "status") != 1) throw new Fail(400, "当前状态不能确认维修结果");
        int ok = Integer.parseInt(r.path(2));
        setStatus(order, 2);
        order.addProperty("repair_status", ok);
        for (JsonObject rc : receipts(order, 1)) tell(rc, 2, order, "发布者确认" + Data.REPAIR_RESULT[ok]);
        return null;
    }

    private static Object evaluate(Req r) {
        JsonObject order = ownOrder(r);
        int score = Data.toInt(r.path(2));
        if (num(order, "status") != 2) throw new Fail(400, "当前状态不能评价");
        if (score < 1 || score > 5) throw new Fail(400, "请选择1到5星的评分");
        setStatus(order, 3);
        order.addProperty("evaluate", String.valueOf(score));
        for (JsonObject rc : receipts(order, 2)) tell(rc, 3, order, "发布者评价" + score + "星");
        return null;
    }

    private static JsonObject receipt(JsonObject rc, JsonObject viewer) {
        JsonObject v = Data.view(rc);
        JsonObject order = Data.find("repairs", num(rc, "repair_id"));
        v.addProperty("status_name", Data.RECEIPT_STATUS[num(rc, "status") + 1]);
        if (order.has("repair_status")) {
            v.addProperty("repair_status", num(order, "repair_status"));
            v.addProperty("repair_status_name", Data.REPAIR_RESULT[num(order, "repair_status")]);
        }
        v.add("repair", Data.order(order, viewer));
        return v;
    }
}
