// Stands in for the app's server, which can't be had: a small in-process replacement written from the
// calls the app makes (JDK HttpServer + Gson on 127.0.0.1, ephemeral port). State lives in memory,
// seeded from backend-data.json; every reply is computed from the request and that state.
package com.milevex.juyan.stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Every URL the app builds is BASE_COM_URL + "api/" + member of ConfigServerInterface (GETCODE is
 * "api/sendmsg", GETCODE_NEW "api/sendmsg_new"); routes are registered under the member name.
 * Besides them: img/* and uploads/* (images), page/* (HTML texts), index.php?s=...bind_mobile_login.
 */
public class BackendServer {
    interface Route { Object answer(Map<String, String> p) throws Exception; }

    /** Thrown by a route to answer {succ:false, msg, error}. */
    static class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    private static final String[] STATUS = {"-1", "已取消", "1", "待服务", "2", "待付款", "3", "服务中", "4", "已完成", "5", "售后"};
    private static BackendServer shared;

    private final HttpServer http;
    private final String base;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private Map<String, Object> seed;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>(), addresses = new ArrayList<>(),
            accounts = new ArrayList<>(), vipOrders = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>(), received = new HashMap<>();
    private final Set<String> used = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, String>> calls = new ArrayList<>();
    private int seq = 1000;

    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One server per class loader, started on first use. */
    public static synchronized BackendServer shared() {
        if (shared == null) shared = start();
        return shared;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::exchange);
        routes();
        reset();
        http.start();
    }

    public String baseUrl() { return base; }

    public void stop() { http.stop(0); }

    // ---- state for tests ----

    /** Forgets users, codes, orders, addresses, coupons, likes and calls, and reloads the seed. */
    public synchronized void reset() {
        seed = gson.fromJson(new String(read(getClass().getResourceAsStream("/backend-data.json")),
                StandardCharsets.UTF_8).replace("{base}", base), new TypeToken<Map<String, Object>>() { }.getType());
        codes.clear(); users.clear(); orders.clear(); addresses.clear(); accounts.clear(); vipOrders.clear();
        likes.clear(); received.clear(); used.clear(); uploads.clear(); calls.clear();
    }

    /** The last SMS code sent to a mobile, or null. */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** A live entry of the seed (e.g. "update", "brands"), for tests that change what the server holds. */
    public synchronized Map<String, Object> seed(String key) { return map(seed.get(key)); }

    /** The user with this uid or mobile (live map: uid, mobile, password, nick, sex, score, balance, vip_end ...), or null. */
    public synchronized Map<String, Object> user(String uidOrMobile) {
        Map<String, Object> u = users.get(uidOrMobile);
        return u != null ? u : byMobile(uidOrMobile);
    }

    /** A registered user, as a login would make it (for tests that start logged in). */
    public synchronized Map<String, Object> addUser(String mobile, String password) {
        Map<String, Object> u = byMobile(mobile);
        return u != null ? u : newUser(mobile, password);
    }

    /** Every order placed (live maps; status "2" unpaid, "1" paid, "3" in service, "4" done, "5" after-sale, "-1" cancelled). */
    public synchronized List<Map<String, Object>> orders() { return new ArrayList<>(orders); }

    public synchronized Map<String, Object> order(String idOrSn) {
        for (Map<String, Object> o : orders) if (s(o.get("id")).equals(idOrSn) || s(o.get("order_sn")).equals(idOrSn)) return o;
        for (Map<String, Object> o : vipOrders) if (s(o.get("order_sn")).equals(idOrSn)) return o;
        return null;
    }

    /** Marks an order (or VIP order) paid, as the payment provider's notice would; nothing else ever pays. */
    public synchronized void pay(String idOrSn) {
        Map<String, Object> o = order(idOrSn);
        if (o == null) throw new IllegalArgumentException("no order " + idOrSn);
        o.put("paid", true);
        if (o.containsKey("last_time")) users.get(s(o.get("uid"))).put("vip_end", o.get("last_time"));
        else if ("2".equals(o.get("status"))) status(o, "1", "支付成功", "等待技师上门");
    }

    /** Moves an order on, as the technician's side would (e.g. "3" in service, "4" done). */
    public synchronized void setStatus(String idOrSn, String status) { status(order(idOrSn), status, "订单状态更新", label(status)); }

    /** Settles an order's open complaint, as the platform's staff would; the result is logged as its last step. */
    public synchronized void resolveComplaint(String idOrSn, String result) {
        Map<String, Object> o = order(idOrSn);
        need("complaint".equals(o.get("status_code")), "没有进行中的投诉");
        o.put("status_code", "complaint_success");
        status(o, "5", "投诉处理完成", result);
    }

    public synchronized List<Map<String, Object>> addresses(String uid) { return mine(addresses, uid); }

    /** Ids of the coupons a user has received. */
    public synchronized Set<String> coupons(String uid) { return new HashSet<>(got(uid)); }

    public synchronized List<Map<String, Object>> comments() { return new ArrayList<>(list("comments")); }

    /** Parameters of every request made to a route (member name, e.g. "LOGIN_BY_PHONE"), oldest first. */
    public synchronized List<Map<String, String>> calls(String route) {
        List<Map<String, String>> r = new ArrayList<>();
        for (Map<String, String> c : calls) if (route.equals(c.get("route"))) r.add(c);
        return r;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9), p);
        else form(new String(body, StandardCharsets.UTF_8), p);
        Object out = answer(ex.getRequestURI().getPath().substring(1), p);
        int code = out == null ? 404 : 200;
        if (out == null) out = fail("没有这个接口");
        byte[] bytes = out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png"
                : out instanceof String && ((String) out).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized Object answer(String path, Map<String, String> p) {
        // Every img/ path gets the same fixed PNG bytes, whatever image it names, and an upload id
        // that was never stored falls back to those bytes too; a real image server returns the
        // named file or an error.
        if (path.startsWith("img/")) return PNG;
        if (path.startsWith("uploads/")) return uploads.getOrDefault(path.substring(8).replace(".png", ""), PNG);
        if (path.startsWith("page/")) return page(path.substring(5));
        String name = path.startsWith("api/") ? path.substring(4) : path.startsWith("index.php") ? "index.php" : path;
        name = name.equals("sendmsg") ? "GETCODE" : name.equals("sendmsg_new") ? "GETCODE_NEW" : name;
        Route r = routes.get(name);
        if (r == null) return null;
        Map<String, String> call = new LinkedHashMap<>(p);
        call.put("route", name);
        calls.add(call);
        try {
            return r.answer(p);
        } catch (Fail f) {
            return fail(f.getMessage());
        } catch (Exception e) {
            return fail(String.valueOf(e));
        }
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Text parts become parameters; each file part is kept as an upload and its URL joins the parameter. */
    private synchronized void multipart(byte[] body, String boundary, Map<String, String> p) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0) continue;
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            if (part.substring(0, h).contains("filename=")) {
                String id = String.valueOf(++seq);
                uploads.put(id, value.getBytes(StandardCharsets.ISO_8859_1));
                value = base + "uploads/" + id + ".png";
            } else {
                value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            p.put(name, p.containsKey(name) ? p.get(name) + "," + value : value);
        }
    }

    private static byte[] read(InputStream in) {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = i.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private String page(String name) {
        String t = s(texts().get(name));
        return t.isEmpty() ? null : "<html><head><meta charset=\"utf-8\"></head><body>" + t + "</body></html>";
    }

    // ---- routes (member name -> reply) ----

    private void r(String names, Route h) { for (String n : names.split(",")) routes.put(n, h); }

    private void routes() {
        // startup and home
        r("getcityfrom", p -> {
            Map<String, Object> c = list("cities").get(0), r = ok("lnt", c.get("lng"), "lat", c.get("lat"), "city", c.get("city"));
            for (Map.Entry<String, Object> b : seed("brands").entrySet()) r.put(b.getKey(), i(b.getValue()));
            return r;
        });
        r("CHECKUPDATE", p -> {
            Map<String, Object> u = seed("update");
            need(i(p.get("version")) < i(u.get("version")), "已是最新版本");
            return ok("url", u.get("url"));
        });
        r("change_add", p -> ok("data", base.substring(0, base.length() - 1)));
        r("NEW_REGISTERAGREEMENT", p -> ok("data", m("user", base + "page/agreement_user", "pwd", base + "page/agreement_pwd")));
        r("CITYS,CITYS_HY", p -> {
            List<Object> hot = new ArrayList<>();
            for (Map<String, Object> c : list("cities")) if ("1".equals(c.get("hot"))) hot.add(c);
            return ok("list", list("cities"), "hot", hot);
        });
        r("home,home_hy", p -> {
            String city = or(p.get("city"), "南京市");
            Map<String, Object> c = find(list("cities"), "city", city), u = users.get(s(p.get("uid")));
            List<Object> banners = new ArrayList<>();
            for (Map<String, Object> b : list("banners")) if (blank(b.get("city")) || city.equals(b.get("city"))) banners.add(b);
            return ok("get_open_city", c != null && "1".equals(c.get("open")) ? "1" : "0", "is_new", u == null ? "0" : isNew(u),
                    "banner", banners, "mech_cate", list("categories"));
        });
        r("home_hot", p -> {
            String city = or(p.get("city"), "南京市"), uid = s(p.get("uid"));
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> x : list("posts")) {
                Map<String, Object> sh = shop(x.get("sid")), v = new LinkedHashMap<>(x);
                Set<String> l = likes.computeIfAbsent(s(x.get("id")), k -> new HashSet<>());
                if (!city.equals(sh.get("city"))) continue;
                v.putAll(m("city", sh.get("city"), "shopaddressid", sh.get("shop_address_id"), "head", sh.get("head"), "nickname", sh.get("name"),
                        "zan", String.valueOf(i(x.get("zan")) + l.size()), "is_Zan", l.contains(uid)));
                r.add(v);
            }
            return ok("data", r);
        });
        r("dongtaizan", p -> {
            String uid = s(user(p).get("uid"));
            Map<String, Object> x = one("posts", "id", p.get("dt_id"), "动态不存在");
            Set<String> l = likes.computeIfAbsent(s(x.get("id")), k -> new HashSet<>());
            boolean on = l.add(uid);
            if (!on) l.remove(uid);
            return ok("msg", on ? "点赞成功" : "已取消点赞", "is_Zan", on, "zan", String.valueOf(i(x.get("zan")) + l.size()));
        });
        r("ISVIP", p -> ok("is_VIP", vip(user(p))));
        r("VIP_LEVEL", p -> ok("data", vip(user(p)) ? 1 : 0));
        r("SERVICE,SERVICE_HY", p -> ok("address", s(p.get("city")), "tps", tps(), "sers", page(search(p, "1".equals(p.get("s_type")) ? "1" : "0"), p, "per", "n")));
        r("SHOP", p -> ok("address", "", "sers", page(search(p, "1"), p, "per", "n")));
        r("HOMELISTDATA", p -> ok("service", page(search(p, "0"), p, "per", "n")));
        r("NEWHOME", p -> {
            List<Object> cats = new ArrayList<>(list("categories"));
            return ok("insurance", texts().get("agreement_bx"), "banner", list("banners"), "demand", new ArrayList<>(),
                    "mech", search(p, "0"), "shop", search(p, "1"), "mech_cate", cats, "shop_cate", cats);
        });
        r("SERVICE_FILTRATE", p -> ok("auth", list("auth"), "fuwu", list("fuwu")));
        r("DEMANDDETAILS", p -> {
            Map<String, Object> sh = shop(p.get("id"));
            return ok("link", "", "shop_id", sh.get("sid"), "province", sh.get("province"), "city", sh.get("city"), "area", sh.get("area"),
                    "address", sh.get("address"), "path", sh.get("cover_img"), "name", sh.get("name"), "total_click", sold(sh), "s_type", sh.get("s_type"));
        });
        r("TIMESELECTOR", p -> ok("timeSelector", slots(shop(p.get("s_uid")).get("sid"), "2".equals(p.get("type")) ? 1 : 0)));

        // login and user
        r("PHOTO_VALIDATION", p -> ok("auth", "0", "num", "5"));
        r("GETCODE,GETCODE_NEW", p -> {
            if (!blank(p.get("unionid"))) {
                Map<String, Object> u = find(new ArrayList<>(users.values()), "unionid", p.get("unionid"));
                need(u != null, "请先绑定手机号");
                return ok("data", userData(u));
            }
            String mobile = s(p.get("mobile")), type = s(p.get("type"));
            need(mobile.matches("1\\d{10}"), "请输入正确的手机号");
            Map<String, Object> u = byMobile(mobile);
            need(!"1".equals(type) || u == null, "该手机号已注册");
            need(!"2".equals(type) || u != null, "该手机号未注册");
            // No text message goes out: the random six-digit code is only stored under the mobile,
            // where lastCode reads it, and a later request for the same mobile replaces it; a real
            // send-code service delivers the code by SMS.
            codes.put(mobile, String.format("%06d", new Random().nextInt(1000000)));
            return ok("msg", "验证码已发送");
        });
        r("CHECK_VERIFY_IMG", p -> {
            code(s(p.get("mobile")), p.get("verify_code"));
            return ok("msg", "验证通过");
        });
        r("LOGIN_BY_PHONE", p -> {
            String mobile = s(p.get("mobile"));
            code(mobile, p.get("verify_code"));
            Map<String, Object> u = byMobile(mobile);
            if (u == null) u = newUser(mobile, "");
            u.put("device_token", s(p.get("device_token")));
            return ok("msg", "登录成功", "data", userData(u));
        });
        r("LOGIN", p -> {
            Map<String, Object> u = byMobile(s(p.get("username")));
            need(u != null, "账号不存在");
            need(!blank(p.get("password")) && s(p.get("password")).equals(u.get("password")), "密码错误");
            return ok("msg", "登录成功", "data", userData(u));
        });
        r("REGISTER", p -> {
            String mobile = s(p.get("mobile"));
            code(mobile, p.get("code"));
            need(byMobile(mobile) == null, "该手机号已注册");
            need(s(p.get("password")).length() >= 6, "密码至少6位");
            Map<String, Object> r = ok(info(newUser(mobile, p.get("password"))));
            r.put("msg", "注册成功");
            return r;
        });
        r("FOUNDPWD", p -> {
            Map<String, Object> u = byMobile(s(p.get("mobile")));
            need(u != null, "该手机号未注册");
            code(s(p.get("mobile")), p.get("code"));
            need(s(p.get("n_password")).length() >= 6, "密码至少6位");
            need(s(p.get("n_password")).equals(p.get("s_password")), "两次输入的密码不一致");
            u.put("password", p.get("n_password"));
            return ok("msg", "密码已重置");
        });
        r("MODIFYPWD", p -> {
            Map<String, Object> u = user(p);
            need(s(u.get("password")).equals(s(p.get("old_password"))), "原密码错误");
            need(s(p.get("new_password")).length() >= 6, "密码至少6位");
            need(s(p.get("new_password")).equals(p.get("confirm_password")), "两次输入的密码不一致");
            u.put("password", p.get("new_password"));
            return ok("msg", "修改成功");
        });
        r("BINDPHONE", p -> {
            Map<String, Object> u = user(p), other = byMobile(s(p.get("mobile")));
            code(s(p.get("mobile")), p.get("mcode"));
            need(other == null || other == u, "该手机号已绑定其他账号");
            u.put("mobile", p.get("mobile"));
            return ok("msg", "绑定成功");
        });
        r("index.php", p -> {
            String route = s(p.get("s"));
            if (route.contains("aboutusJson")) return ok("data", seed.get("aboutus"));
            if (!route.contains("bind_mobile_login")) return "success";
            String mobile = s(p.get("mobile"));
            if (!mobile.matches("1\\d{10}") || blank(p.get("mcode")) || !s(p.get("mcode")).equals(codes.get(mobile))) return m("msg", "验证码错误", "result", "");
            Map<String, Object> u = byMobile(mobile);
            if (u == null) u = newUser(mobile, "");
            u.put("unionid", p.get("unionid"));
            if (!blank(p.get("nickname"))) u.put("nick", p.get("nickname"));
            if (!blank(p.get("headimgurl"))) u.put("head", p.get("headimgurl"));
            return m("msg", "绑定成功", "result", m("nick", u.get("nick"), "uid", u.get("uid"), "head", u.get("head")));
        });
        r("RONG_GET_INFO", p -> {
            Map<String, Object> u = user(p);
            if (!blank(p.get("nickname"))) u.put("nick", p.get("nickname"));
            if (!blank(p.get("head"))) u.put("head", p.get("head"));
            return ok("token", u.get("token"));
        });
        r("USERINFO", p -> {
            Map<String, Object> u = user(p);
            if (!"2".equals(p.get("op"))) return ok(info(u));
            need(!p.containsKey("nick") || !blank(p.get("nick")), "昵称不能为空");
            for (String k : new String[]{"nick", "sex", "province", "city", "area"}) if (p.containsKey(k)) u.put(k, p.get(k));
            return ok("msg", "修改成功");
        });
        r("GETUSERNAME", p -> ok("nickname", user(p).get("nick"), "nick", user(p).get("nick"), "head", user(p).get("head")));
        r("UpLoadHead", p -> {
            Map<String, Object> u = user(p);
            need(!blank(p.get("upfile")), "请选择图片");
            u.put("head", s(p.get("upfile")).split(",")[0]);
            return ok("msg", "上传成功", "head", u.get("head"));
        });
        r("UPLOAD_IMAGE", p -> {
            String data = s(p.get("file_data"));
            need(data.startsWith("data:") && data.contains("base64,"), "图片格式错误");
            String id = String.valueOf(++seq);
            uploads.put(id, Base64.getMimeDecoder().decode(data.substring(data.indexOf("base64,") + 7)));
            return ok("src", base + "uploads/" + id + ".png", "cover_id", id);
        });

        // technicians, shops and services
        r("GET_SHOP_INFO", p -> {
            Map<String, Object> sh = shop(p.get("shop_uid")), u = users.get(s(p.get("uid")));
            List<Map<String, Object>> comm = comm(s(sh.get("sid")));
            return ok("data", m("base", m("sid", sh.get("sid"), "head", sh.get("head"), "name", sh.get("name"), "introduce", sh.get("introduce"),
                            "phone", u != null && vip(u) ? sh.get("phone") : "", "ocount", sold(sh), "cen", sh.get("cen"), "dist", dist(km(sh, p)),
                            "sex", sh.get("sex"), "is_success_service", i(sh.get("is_success_service")), "shop_auth", names(sh.get("auth"), "auth"),
                            "shop", rows(goodsOf(sh.get("sid"))), "shop_address_id", sh.get("shop_address_id"), "s_type", sh.get("s_type")),
                    "other", m("photos", paths(lst(sh.get("photos")))), "comment", m("comm", comm, "comm_count", comm.size())));
        });
        r("TECHNICIANINFO", p -> {
            Map<String, Object> sh = shop(p.get("sid"));
            String tp = s(p.get("tp"));
            List<Object> photos = paths(lst(sh.get("photos")));
            List<Map<String, Object>> comm = comm(s(sh.get("sid")));
            return ok("shop", rows(goodsOf(sh.get("sid"))), "comm", "2".equals(tp) ? page(comm, p, "per", "n") : comm,
                    "jd_status", i(sh.get("is_success_service")), "photos", "3".equals(tp) ? page(photos, p, "per", "n") : photos,
                    "introduce", sh.get("introduce"), "business_hours", sh.get("business_hours"), "cover_img", sh.get("cover_img"),
                    "name", sh.get("name"), "phone", sh.get("phone"), "ocount", sold(sh), "cen", sh.get("cen"), "lng", sh.get("lng"), "lat", sh.get("lat"),
                    "province", sh.get("province"), "city", sh.get("city"), "area", sh.get("area"), "address", sh.get("address"));
        });
        r("ShopPhoto", p -> {
            Map<String, Object> sh = shop(p.get("sid"));
            return m("code", 200, "result", 1, "data", m("business_name", sh.get("name"), "photo", sh.get("photos")));
        });
        r("SHOPMAPINFO", p -> {
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> sh : list("shops")) r.add(m("sid", sh.get("sid"), "name", sh.get("name"), "lng", sh.get("lng"),
                    "lat", sh.get("lat"), "distance", dist(km(sh, p)), "s_type", sh.get("s_type")));
            return gson.toJson(ok("data", r));
        });
        r("serviceGoodsDetail,SERVICEDETAIL", p -> {
            Map<String, Object> g = one("goods", "id", p.get("id"), "服务不存在"), sh = shop(g.get("sid"));
            List<String> names = new ArrayList<>();
            for (Map<String, Object> c : list("coupons")) {
                List<Object> gids = lst(c.get("gids"));
                if ("0".equals(c.get("newuser")) && (gids.isEmpty() || gids.contains(s(g.get("id"))))) names.add(s(c.get("price_min")));
            }
            List<Object> photos = new ArrayList<>(Collections.singletonList(g.get("img")));
            photos.addAll(lst(sh.get("photos")));
            return ok("id", g.get("id"), "sid", g.get("sid"), "title", g.get("title"), "price", g.get("price"), "dis_price", g.get("o_price"),
                    "unit", g.get("unit"), "volume", g.get("volume"), "go_time", nextSlot(sh.get("sid")), "is_coupon", names.size(),
                    "coupon_name", names, "coupon", names.isEmpty() ? "" : names.size() + "张优惠券可领", "details", g.get("details"),
                    "xuzhi", texts().get("xuzhi"), "attention", texts().get("xuzhi"), "agreement_bx", texts().get("agreement_bx"),
                    "photos", paths(photos), "shop_address_id", sh.get("shop_address_id"), "vip", g.get("vip"));
        });
        r("serviceEvaluate", p -> {
            List<Map<String, Object>> comm = comm(s(p.get("sid")));
            return ok("data", m("comm_count", comm.size(), "comm", page(comm, p, "per", "n")));
        });
        r("ADDSHOP", p -> {
            Map<String, Object> u = user(p);
            return ok("head", m("id", "", "path", ""), "reverse", "", "positive", "", "bus_img", "", "idss", list("categories"), "ids", "",
                    "address", "", "phone", u.get("mobile"), "name", "", "f_id", "", "province", "", "city", "", "area", "", "sex", u.get("sex"), "age", "");
        });
        r("TECHNICIANSETTING", p -> {
            Map<String, Object> u = users.get(s(p.get("sid")));
            need(u != null, "请先登录");
            Map<String, Object> set = map(u.computeIfAbsent("setting", k -> m("introduce", "", "stat_time", "09:00", "end_time", "22:00", "jd_status", "1", "photos", new ArrayList<>())));
            if ("2".equals(p.get("tp"))) return ok(set);
            for (String k : new String[]{"introduce", "stat_time", "end_time", "jd_status"}) if (p.containsKey(k)) set.put(k, p.get(k));
            if (!blank(p.get("photos[]"))) set.put("photos", paths(new ArrayList<>(Arrays.asList(s(p.get("photos[]")).split(",")))));
            return ok("msg", "保存成功");
        });

        // addresses
        r("ADDRESSLIST", p -> {
            List<Map<String, Object>> l = mine(addresses, s(user(p).get("uid")));
            l.sort(Comparator.comparingInt(a -> -i(a.get("is_default"))));
            return ok("address", page(l, p, "per", "n"));
        });
        r("ADDMYADDRESS", p -> {
            String uid = s(user(p).get("uid"));
            need(!blank(p.get("uname")), "请填写联系人");
            need(s(p.get("phone")).matches("1\\d{10}"), "请填写正确的手机号");
            need(!blank(p.get("address")), "请填写详细地址");
            Map<String, Object> a = blank(p.get("w_id")) ? null : find(mine(addresses, uid), "w_id", p.get("w_id"));
            if (a == null) addresses.add(a = m("w_id", String.valueOf(++seq), "uid", uid, "is_default", 0));
            boolean def = "1".equals(p.get("is_default")) || mine(addresses, uid).size() == 1;
            if (def) for (Map<String, Object> x : mine(addresses, uid)) x.put("is_default", 0);
            a.putAll(m("is_default", def ? 1 : i(a.get("is_default")), "uname", p.get("uname"), "contact_way", p.get("phone"),
                    "province", p.get("province"), "city", p.get("city"), "area", p.get("area"),
                    "di_zhi", s(p.get("province")) + s(p.get("city")) + s(p.get("area")), "where", p.get("address"), "location", p.get("location"),
                    "lon", p.get("lon"), "lat", p.get("lat")));
            return ok("msg", "保存成功", "w_id", a.get("w_id"));
        });
        r("DELETEADDRESS", p -> {
            String uid = s(user(p).get("uid"));
            Map<String, Object> a = find(mine(addresses, uid), "w_id", p.get("id"));
            need(a != null, "地址不存在");
            addresses.remove(a);
            List<Map<String, Object>> rest = mine(addresses, uid);
            if (i(a.get("is_default")) == 1 && !rest.isEmpty()) rest.get(0).put("is_default", 1);
            return ok("msg", "删除成功");
        });

        // coupons
        r("get_coupon_path", p -> {
            String uid = s(user(p).get("uid")), type = or(p.get("type"), "0"), gid = s(p.get("gid"));
            List<Object> r = new ArrayList<>();
            for (Map<String, Object> c : list("coupons")) {
                Map<String, Object> v = couponView(c, uid);
                if (got(uid).contains(s(c.get("id"))) && type.equals(v.get("is_use")) && (gid.isEmpty() || usable(uid, gid).contains(c))) r.add(v);
            }
            return ok("datas", r);
        });
        r("coupon_evn", p -> ok("datas", coupons("0", s(p.get("uid")))));
        r("get_new_user_coupon_path", p -> ok("datas", coupons("1", s(p.get("uid")))));
        r("coupon_receive", p -> {
            String uid = s(user(p).get("uid"));
            need(got(uid).add(s(one("coupons", "id", p.get("cid"), "优惠券不存在").get("id"))), "您已领取过该优惠券");
            return ok("msg", "领取成功");
        });
        r("receive_new_user", p -> {
            String uid = s(user(p).get("uid"));
            need(!got(uid).containsAll(ids("1")), "新人券已领取");
            got(uid).addAll(ids("1"));
            return ok("msg", "领取成功");
        });

        // booking and orders
        r("APPORDER", p -> {
            Map<String, Object> u = user(p), g = one("goods", "id", p.get("fid"), "服务不存在"), sh = shop(g.get("sid"));
            int n = usable(s(u.get("uid")), g.get("id")).size(), use = vip(u) ? Math.min(i(u.get("score")), i(g.get("price"))) : 0;
            Map<String, Object> a = null;
            for (Map<String, Object> x : mine(addresses, s(u.get("uid")))) if (a == null || i(x.get("is_default")) == 1) a = x;
            Map<String, Object> t = texts();
            return ok("shop_desc", t.get("shop_desc"), "shop_service", t.get("shop_service"), "agreement", t.get("agreement"),
                    "agreement_bx", t.get("agreement_bx"), "agreement_bz", t.get("agreement_bz"), "agreement_fare", t.get("agreement_fare"),
                    "shop", m("cover_img", sh.get("cover_img"), "name", sh.get("name"), "f_name", sh.get("f_name"), "head", sh.get("head"),
                            "fraction", sh.get("cen"), "ocount", sold(sh), "s_type", sh.get("s_type")),
                    "good", m("id", g.get("id"), "price", g.get("price"), "first_money", g.get("first_money"), "label", g.get("title"), "unit", g.get("unit")),
                    "dd_money", sh.get("dd_money"), "taxi_money", sh.get("taxi_money"), "is_coupon", n, "coupon_count", n, "vip", vip(u) ? "1" : "0",
                    "score", i(u.get("score")), "score_use", use, "points_prompt", money(use / 100.0), "address", addressView(a));
        });
        r("PLACEORDER", p -> {
            Map<String, Object> u = user(p), g = one("goods", "id", p.get("sid"), "服务不存在"), sh = shop(g.get("sid"));
            String uid = s(u.get("uid")), cid = s(p.get("cid"));
            need(!blank(p.get("go_time")) || "1".equals(sh.get("s_type")), "请选择上门时间"); // in-shop bookings have no visit time
            need(!blank(p.get("phone")), "请填写联系电话");
            Map<String, Object> lim = seed("booking_limit"); // bookings per window: non-members "other", members "member"
            long sec = System.currentTimeMillis() / 1000, window = 60L * i(lim.get("minutes")), first = sec;
            int booked = 0;
            for (Map<String, Object> o : mine(orders, uid)) if ((long) d(o.get("time")) > sec - window) { booked++; first = Math.min(first, (long) d(o.get("time"))); }
            if (booked >= i(lim.get("other")) && !vip(u)) return fail("您的预约次数已达上限，开通会员可享更多预约次数", 103);
            if (booked >= i(lim.get("member"))) return fail(String.valueOf(first + window - sec), 102); // seconds until one leaves the window
            long go = (long) d(p.get("go_time"));
            need(go == 0 || !taken(sh.get("sid"), go), "该时间已被预约，请重新选择");
            int count = Math.max(1, i(p.get("count"))), use = 0;
            double total = d(g.get("price")) * count, cut = 0;
            if (!cid.isEmpty()) {
                Map<String, Object> c = one("coupons", "id", cid, "优惠券不存在");
                need(usable(uid, g.get("id")).contains(c), "优惠券不可用");
                need(total >= d(c.get("fee")), "未满足优惠券使用条件");
                cut = d(c.get("price_min"));
                used.add(uid + "/" + cid);
            }
            if ("1".equals(p.get("is_score")) && vip(u)) score(u, -(use = Math.min(i(u.get("score")), i(g.get("price")))), "下单抵扣");
            String id = String.valueOf(++seq);
            Map<String, Object> o = m("id", id, "order_id", id, "order_sn", "JY" + now("yyyyMMddHHmmss") + id, "uid", uid,
                    "status", "2", "order_status", label("2"), "status_code", "comment_no", "confirm_arrive", "0",
                    "shop_uid", sh.get("sid"), "shop_name", sh.get("name"), "shop_cover", sh.get("head"), "shop_type", sh.get("s_type"),
                    "shop_address_id", or(p.get("shop_address_id"), s(sh.get("shop_address_id"))), "good_id", g.get("id"), "name", g.get("title"),
                    "src", g.get("img"), "price", g.get("price"), "unit", g.get("unit"), "total_count", String.valueOf(count),
                    "total_cny", money(total - cut - use / 100.0 + d(p.get("taxi_money"))), "total_ocny", money(total), "cutfee", money(cut),
                    "score_money", money(use / 100.0), "cid", cid, "dd_money", p.get("dd_money"), "taxi_money", p.get("taxi_money"),
                    "create_time", now("yyyy-MM-dd HH:mm"), "time", sec, "go_time", String.valueOf(go), "r_name", p.get("r_name"), "phone", p.get("phone"),
                    "province", p.get("province"), "city", p.get("city"), "area", p.get("area"), "address", p.get("address"),
                    "address_id", p.get("address_id"), "remark", p.get("remark"), "reason", "", "refuse_time", "", "comp", "", "content", "",
                    "complaint_img", "", "refund", 0, "complaint", 0, "paid", false, "deleted", false, "log", new ArrayList<>());
            status(o, "2", "订单已提交", "请尽快支付");
            orders.add(o);
            return ok("msg", "下单成功", "result", 0, "order_id", id, "order_sn", o.get("order_sn"));
        });
        r("PAYMENT,PAY_FEE", p -> {
            Map<String, Object> o = order(or(p.get("order_sn"), s(p.get("id"))));
            need(o != null, "订单不存在");
            boolean paid = Boolean.TRUE.equals(o.get("paid"));
            o.put("paid", false); // one payment settles one charge: the next one (e.g. added time) is unpaid again
            Map<String, Object> r = paid ? ok("msg", "支付成功") : fail("订单未支付");
            r.putAll(m("order_sn", o.get("order_sn"), "is_pay", paid ? "1" : "0", "success", paid ? "1" : "0",
                    "fee", d(or(s(o.get("total_cny")), s(o.get("fee"))))));
            return r;
        });
        r("ORDERLIST", p -> {
            String type = s(p.get("type"));
            List<String> want = Arrays.asList("order_new".equals(type) ? new String[]{"2"} : "order_pay".equals(type) ? new String[]{"1", "3"}
                    : "order_success".equals(type) ? new String[]{"4"} : "order_complaint".equals(type) ? new String[]{"5"} : new String[0]);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : mine(orders, s(user(p).get("uid"))))
                if (!Boolean.TRUE.equals(o.get("deleted")) && !Boolean.TRUE.equals(o.get("hidden")) && (want.isEmpty() || want.contains(s(o.get("status"))))) l.add(0, view(o));
            return ok("count", l.size(), "data", page(l, p, "page_num", "page_no"));
        });
        r("MYORDERLIST,MYAPPOINTLIST", p -> {
            String uid = s(user(p).get("uid")), con = s(p.get("con"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : orders) {
                Map<String, Object> v = view(o);
                v.put("create_time", s(o.get("time"))); // these lists read epoch seconds
                if (!Boolean.TRUE.equals(o.get("deleted")) && uid.equals(o.get("uid"))
                        && (con.isEmpty() || (s(o.get("name")) + o.get("shop_name") + o.get("order_sn") + o.get("status")).contains(con))) l.add(0, v);
            }
            l = page(l, p, "per", "n");
            return ok("order", l, "appoints", l);
        });
        r("SORDERLIST", p -> { // the merchant's own shop's orders; con is the tab: "" all, "1" to handle, "2" handled, "3" complained
            Map<String, Object> sh = ownShop(user(p).get("uid"));
            need(sh != null, "您还不是技师或商家");
            String con = s(p.get("con"));
            List<String> want = Arrays.asList("1".equals(con) ? new String[]{"1"} : "2".equals(con) ? new String[]{"3", "4", "-1"}
                    : "3".equals(con) ? new String[]{"5"} : new String[0]);
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : orders) {
                Map<String, Object> v = view(o);
                v.put("create_time", s(o.get("time")));
                if (s(o.get("shop_uid")).equals(sh.get("sid")) && (want.isEmpty() || want.contains(s(o.get("status"))))) l.add(0, v);
            }
            return ok("order", page(l, p, "per", "n"));
        });
        r("ORDERINFONEW,ORDERINFO,YORDERINFO", p -> ok(view(myOrder(p, p.containsKey("order_id") ? "order_id" : "id"))));
        r("GETORDERLOG", p -> ok("data", myOrder(p, "order_id").get("log")));
        r("APPOINTOP", p -> {
            Map<String, Object> o = myOrder(p, "id");
            if ("3".equals(p.get("op"))) {
                need("1".equals(o.get("status")), "当前订单不能接单");
                status(o, "3", "技师已接单", "技师正在赶来");
                return ok("msg", "已接单");
            }
            need("2".equals(p.get("op")), "操作无效");
            need("1".equals(o.get("status")) || "2".equals(o.get("status")), "当前订单不能取消");
            need(!blank(p.get("reason")), "请填写取消原因");
            used.remove(o.get("uid") + "/" + o.get("cid"));
            o.putAll(m("reason", p.get("reason"), "refuse_time", now("yyyy-MM-dd HH:mm"), "refund", Boolean.TRUE.equals(o.get("paid")) ? 1 : 0));
            status(o, "-1", "1".equals(p.get("qx_status")) ? "技师已拒单" : "订单已取消", p.get("reason"));
            return ok("msg", "取消成功");
        });
        r("DELORDER", p -> {
            Map<String, Object> o = myOrder(p, "id");
            need(Arrays.asList("-1", "4", "5").contains(s(o.get("status"))) && !"complaint".equals(o.get("status_code")), "订单进行中，不能删除");
            o.put("deleted", true);
            return ok("msg", "删除成功");
        });
        r("HIDEORDER", p -> {
            myOrder(p, "order_id").put("hidden", true);
            return ok("msg", "已隐藏");
        });
        r("REFUNDINSTRUCTION", p -> ok("refund", texts().get("refund")));
        r("confirm_arrive", p -> {
            Map<String, Object> o = myOrder(p, "order_id");
            need("3".equals(o.get("status")), "技师还未出发");
            need("0".equals(o.get("confirm_arrive")), "已经确认到达");
            o.put("confirm_arrive", "1");
            status(o, "3", "已确认技师到达", "服务开始");
            return ok("msg", "已经确认到达");
        });
        r("reminderPath", p -> {
            Map<String, Object> o = myOrder(p, "order_id");
            status(o, s(o.get("status")), "已提醒技师", "");
            return ok("msg", "已提醒技师");
        });
        r("CALLORDERPHONE", p -> ok("msg", "正在为您接通", "phone", shop(myOrder(p, "order_id").get("shop_uid")).get("phone")));
        r("EVALUTE", p -> {
            Map<String, Object> u = user(p), o = myOrder(p, "order_sn");
            need("3".equals(o.get("status")) || "4".equals(o.get("status")), "服务完成后才能评价");
            need("comment_no".equals(o.get("status_code")), "该订单已评价");
            need(!blank(p.get("content")), "请填写评价内容");
            need(d(p.get("star")) > 0 && d(p.get("star")) <= 5, "请选择评分");
            list("comments").add(m("id", String.valueOf(++seq), "uid", u.get("uid"), "sid", o.get("shop_uid"), "good_id", o.get("good_id"),
                    "order_id", o.get("id"), "nickname", u.get("nick"), "head", u.get("head"), "content", p.get("content"), "star", p.get("star"),
                    "create_time", now("yyyy-MM-dd HH:mm"), "reply_comment", ""));
            o.put("status_code", "comment_yes");
            status(o, "4", "评价完成", p.get("content"));
            score(u, 10, "评价奖励");
            return ok("msg", "评价成功");
        });
        r("NEWCOMMENTDETAIL,COMMENTINFO", p -> {
            Map<String, Object> o = myOrder(p, "order_sn"), sh = shop(o.get("shop_uid")), c = null;
            for (Map<String, Object> x : comm(s(sh.get("sid")))) if (s(x.get("order_id")).equals(o.get("id"))) c = x;
            need(c != null, "该订单还没有评价");
            return ok("head", sh.get("head"), "sname", sh.get("name"), "age", sh.get("age"), "sex", "1".equals(sh.get("sex")) ? 1 : 2,
                    "fraction", sh.get("cen"), "star", c.get("star"), "ocount", sold(sh), "f_name", sh.get("f_name"), "price", o.get("price"),
                    "unit", o.get("unit"), "o_price", o.get("total_ocny"), "address", sh.get("address"), "s_type", sh.get("s_type"), "phone", "",
                    "content", c.get("content"), "create_time", c.get("create_time"), "comment", Collections.singletonList(c));
        });
        r("GETLABLE", p -> {
            Map<String, Object> o = myOrder(p, "order_id");
            List<Object> l = new ArrayList<>();
            for (Object t : lst(seed.get("labels"))) l.add(m("title", t, "count", 0, "isCheck", false));
            return ok("data", m("order_id", o.get("id"), "label", l));
        });
        r("USERCOMPLAINTS", p -> complain(myOrder(p, "order_id"), s(p.get("type")), or(p.get("content"), s(p.get("type"))),
                s(p.get("complaint_img")), p.get("refund")));
        r("COMPLAINTS", p -> "2".equals(p.get("tp")) ? complain(myOrder(p, "order_sn"), s(p.get("comp")), s(p.get("content")), "", p.get("refund"))
                : ok("list", seed.get("complaint_reasons"), "data", seed.get("complaint_reasons")));
        r("CANCELCOMPLAINT", p -> {
            Map<String, Object> o = myOrder(p, "order_id");
            need("complaint".equals(o.get("status_code")), "没有进行中的投诉");
            o.putAll(m("status_code", "comment_no", "complaint", 0));
            status(o, s(o.get("before_complaint")), "已取消投诉", "");
            return ok("msg", "已取消投诉");
        });
        r("UPORDERNUMBER", p -> {
            Map<String, Object> o = myOrder(p, "order_number");
            o.put("order_sn", "JY" + now("yyyyMMddHHmmss") + o.get("id"));
            return ok("order_number", o.get("order_sn"), "order_sn", o.get("order_sn"));
        });
        r("CREATE_REWARD_ORDER", p -> {
            Map<String, Object> o = myOrder(p, "order_id");
            need(d(p.get("amount")) > 0, "请输入打赏金额");
            return ok("order_sn", "DS" + now("yyyyMMddHHmmss") + o.get("id"), "amount", p.get("amount"));
        });
        r("PUSH_TOP", p -> {
            Map<String, Object> o = myOrder(p, "id");
            return ok("cen", s(p.get("cen")), "ccen", d(p.get("cen")), "cutfee", d(p.get("cutfee")), "total_cny", d(o.get("total_cny")) + d(p.get("cutfee")));
        });

        // comments
        r("MYCOMMENT", p -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String uid = s(user(p).get("uid"));
            for (Map<String, Object> sh : list("shops")) for (Map<String, Object> c : comm(s(sh.get("sid")))) if (uid.equals(c.get("uid"))) {
                if (blank(c.get("reply_comment"))) c.remove("reply_comment"); // no reply yet: null, as the list reads it
                l.add(c);
            }
            l.sort(Comparator.comparing(c -> -d(c.get("id"))));
            return ok("comment", page(l, p, "per", "n"));
        });
        r("DELCOMMENT", p -> {
            Map<String, Object> c = find(list("comments"), "id", p.get("id"));
            need(c != null && (blank(p.get("uid")) || s(p.get("uid")).equals(c.get("uid"))), "评论不存在");
            list("comments").remove(c);
            return ok("msg", "删除成功");
        });

        // VIP
        r("SERVICECENTRE", p -> {
            Map<String, Object> u = user(p), v = map(seed.get("vip"));
            String end = s(u.get("vip_end"));
            LocalDate from = vip(u) ? LocalDate.parse(end) : LocalDate.now();
            List<String> next = Arrays.asList(from.plusMonths(1).toString(), from.plusMonths(3).toString(), from.plusYears(1).toString());
            Map<String, Object> r = ok(v);
            r.putAll(m("nickname", u.get("nick"), "head", u.get("head"), "agreement", m("content", v.get("agreement")), "nextVipTime", next,
                    "vipEndTime", end.isEmpty() ? "-1" : vip(u) ? end : "0", "last_time", next.get(0), "month_last_time", next.get(0),
                    "quarter_last_time", next.get(1), "year_last_time", next.get(2)));
            return r;
        });
        r("SAVESERVICEORDER", p -> {
            Map<String, Object> u = user(p);
            String type = s(p.get("type"));
            need(Arrays.asList("2", "3", "4").contains(type), "请选择会员套餐");
            need(d(p.get("fee")) > 0 && !blank(p.get("last_time")), "参数错误");
            String sn = "VIP" + now("yyyyMMddHHmmss") + (++seq);
            vipOrders.add(m("order_sn", sn, "uid", u.get("uid"), "type", type, "fee", p.get("fee"), "last_time", p.get("last_time"),
                    "source", s(p.get(" source ")).trim(), "remark", p.get("remark"), "paid", false));
            return ok("order_sn", sn, "order_number", sn, "fee", p.get("fee"));
        });

        // self: about, messages, columns, points, money, accounts
        r("aboutus_path", p -> ok("data", seed.get("aboutus")));
        r("ABOUTUS", p -> page("aboutus"));
        r("FAQ", p -> html(list("faq")));
        r("Problem", p -> gson.toJson(ok("data", list("faq"))));
        r("SYSTEMMSG", p -> {
            List<Map<String, Object>> sys = list("messages"), log = orderLog(s(user(p).get("uid")));
            Map<String, Object> a = sys.isEmpty() ? m() : sys.get(0), b = log.isEmpty() ? m() : log.get(0);
            return ok("systemCount", String.valueOf(sys.size()), "systemTitle", a.get("title"), "systemTime", a.get("create_time"),
                    "orderCount", String.valueOf(log.size()), "orderTitle", b.get("title"), "orderTime", b.get("cdate"));
        });
        r("MSGDETAILLIST", p -> ok("list", page("1".equals(p.get("op")) ? list("messages") : orderLog(s(user(p).get("uid"))), p, "per", "n")));
        r("SYSTEMINFODETAILS", p -> ok(one("messages", "id", p.get("id"), "消息不存在")));
        r("TLIST", p -> ok("list", page(list("articles"), p, "per", "n")));
        r("TLISTINFO", p -> ok(one("articles", "id", p.get("id"), "文章不存在")));
        r("CENLIST", p -> ok("scores", user(p).get("score"), "list", page(lst(user(p).get("score_log")), p, "per", "n")));
        r("CAPITALLIST", p -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> o : mine(orders, s(user(p).get("uid"))))
                if (Boolean.TRUE.equals(o.get("paid"))) l.add(0, m("title", o.get("name"), "fee", "-" + o.get("total_cny"), "create_time", o.get("create_time")));
            return ok("total", money(d(user(p).get("balance"))), "js", 0, "jl", "0.00", "list", page(l, p, "per", "n"));
        });
        r("ACCOUNTLIST", p -> ok("account", page(mine(accounts, s(user(p).get("uid"))), p, "per", "n")));
        r("ADDORMODIFYACCOUNT", p -> {
            String uid = s(user(p).get("uid"));
            need(!blank(p.get("account_bank")) && !blank(p.get("make_accounts")) && !blank(p.get("accounts_uname")), "请填写完整的账户信息");
            Map<String, Object> a = blank(p.get("account_id")) ? null : find(mine(accounts, uid), "id", p.get("account_id"));
            if (a == null) accounts.add(a = m("id", String.valueOf(++seq), "uid", uid));
            if ("1".equals(p.get("is_default"))) for (Map<String, Object> x : mine(accounts, uid)) x.put("stype", "2");
            a.putAll(m("account_bank", p.get("account_bank"), "make_accounts", p.get("make_accounts"), "accounts_uname", p.get("accounts_uname"),
                    "stype", or(p.get("is_default"), "2"), "bank", p.get("bank")));
            return ok("msg", "保存成功");
        });
        r("DELACCOUNT", p -> {
            Map<String, Object> a = find(mine(accounts, s(user(p).get("uid"))), "id", p.get("id"));
            need(a != null, "账户不存在");
            accounts.remove(a);
            return ok("msg", "删除成功");
        });
        r("WITHDRAWALS", p -> {
            need(find(mine(accounts, s(user(p).get("uid"))), "id", p.get("aid")) != null, "请选择提现账户");
            need(d(p.get("fee")) > 0, "请输入提现金额");
            need(d(p.get("fee")) <= d(user(p).get("balance")), "余额不足");
            // Unlike a real payout, nothing reaches the chosen account: only the balance held in
            // memory drops, and CAPITALLIST, which lists paid orders only, shows no entry for the
            // withdrawal.
            user(p).put("balance", d(user(p).get("balance")) - d(p.get("fee")));
            return ok("msg", "提现成功");
        });
    }

    private List<Map<String, Object>> orderLog(String uid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : mine(orders, uid))
            for (Object x : lst(o.get("log"))) {
                Map<String, Object> v = m("isdetails", "0", "examine", "0");
                v.putAll(map(x));
                r.add(v);
            }
        r.sort(Comparator.comparing(x -> -d(x.get("id"))));
        return r;
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("succ", true, "msg", "", "error", "");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> ok(Map<String, Object> payload) {
        Map<String, Object> r = ok();
        r.putAll(payload);
        return r;
    }

    static Map<String, Object> fail(String e) { return m("succ", false, "msg", e, "error", e); }

    static Map<String, Object> fail(String e, int result) {
        Map<String, Object> r = fail(e);
        r.put("result", result);
        return r;
    }

    static void need(boolean c, String e) { if (!c) throw new Fail(e); }

    static String s(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : o.toString();
    }

    static double d(Object o) {
        try {
            return Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Object o) { return (int) d(o); }

    static boolean blank(Object o) { return s(o).trim().isEmpty(); }

    static String or(String v, String def) { return blank(v) ? def : v; }

    static String money(double v) { return String.format("%.2f", v); }

    static String now(String fmt) { return new SimpleDateFormat(fmt).format(new Date()); }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> lst(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String k) { return (List<Map<String, Object>>) seed.get(k); }

    private Map<String, Object> texts() { return map(seed.get("texts")); }

    static Map<String, Object> find(List<Map<String, Object>> l, String k, Object v) {
        for (Map<String, Object> x : l) if (s(x.get(k)).equals(s(v))) return x;
        return null;
    }

    private Map<String, Object> one(String list, String k, Object v, String missing) {
        Map<String, Object> r = find(list(list), k, v);
        need(r != null, missing);
        return r;
    }

    static List<Map<String, Object>> mine(List<Map<String, Object>> l, String uid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : l) if (s(x.get("uid")).equals(uid)) r.add(x);
        return r;
    }

    /** per = page size, n = 1-based page; no size means everything. */
    static <T> List<T> page(List<T> l, Map<String, String> p, String per, String n) {
        int size = i(p.get(per)), from = (Math.max(1, i(p.get(n))) - 1) * size;
        return size <= 0 ? l : new ArrayList<>(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size())));
    }

    private Map<String, Object> user(Map<String, String> p) {
        Map<String, Object> u = users.get(s(p.get("uid")));
        need(u != null, "请先登录");
        return u;
    }

    private Map<String, Object> byMobile(String mobile) { return find(new ArrayList<>(users.values()), "mobile", mobile); }

    private Map<String, Object> newUser(String mobile, String password) {
        String uid = String.valueOf(++seq);
        Map<String, Object> u = m("uid", uid, "mobile", mobile, "password", password, "nick", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)),
                "head", base + "img/user.png", "sex", "0", "score", 0, "balance", d(seed.get("balance")), "province", "0", "city", "0", "area", "0", "vip_end", "",
                "baichuan_id", "bc" + uid, "baichuan_pwd", "bp" + uid, "token", "rc" + uid, "unionid", "", "score_log", new ArrayList<>());
        users.put(uid, u);
        score(u, 100, "注册赠送");
        return u;
    }

    private void score(Map<String, Object> u, int delta, String title) {
        u.put("score", i(u.get("score")) + delta);
        lst(u.get("score_log")).add(0, m("title", title, "score", delta, "create_time", now("yyyy-MM-dd HH:mm")));
    }

    private boolean vip(Map<String, Object> u) { return s(u.get("vip_end")).compareTo(now("yyyy-MM-dd")) >= 0; }

    private Set<String> got(String uid) { return received.computeIfAbsent(uid, k -> new HashSet<>()); }

    private List<String> ids(String newuser) {
        List<String> r = new ArrayList<>();
        for (Map<String, Object> c : list("coupons")) if (newuser.equals(c.get("newuser"))) r.add(s(c.get("id")));
        return r;
    }

    /** "1" once the new-user coupons were received (what the app stores as "isNew"). */
    private String isNew(Map<String, Object> u) { return got(s(u.get("uid"))).containsAll(ids("1")) ? "1" : "0"; }

    private void code(String mobile, String code) { need(!blank(code) && code.equals(codes.get(mobile)), "验证码错误"); }

    private Map<String, Object> userData(Map<String, Object> u) {
        return m("uid", u.get("uid"), "nickname", u.get("nick"), "head_img", u.get("head"), "type", vip(u) ? "2" : "1",
                "baichuan_id", u.get("baichuan_id"), "baichuan_pwd", u.get("baichuan_pwd"), "password", "", "token", u.get("token"),
                "is_new", isNew(u), "mobile", u.get("mobile"));
    }

    private Map<String, Object> info(Map<String, Object> u) {
        return m("uid", u.get("uid"), "head", u.get("head"), "nick", u.get("nick"), "type", vip(u) ? 2 : 1, "sex", u.get("sex"),
                "score", u.get("score"), "province", u.get("province"), "city", u.get("city"), "area", u.get("area"), "mobile", u.get("mobile"));
    }

    private Map<String, Object> shop(Object sid) { return one("shops", "sid", sid, "技师不存在"); }

    private List<Map<String, Object>> goodsOf(Object sid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> g : list("goods")) if (s(g.get("sid")).equals(s(sid))) r.add(g);
        return r;
    }

    private List<Object> rows(List<Map<String, Object>> goods) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> g : goods) r.add(m("id", g.get("id"), "img", g.get("img"), "title", g.get("title"), "first_money", g.get("first_money"),
                "price", g.get("price"), "unit", g.get("unit"), "o_price", g.get("o_price"), "f_o_count", g.get("volume"), "sid", g.get("sid")));
        return r;
    }

    private List<Object> paths(List<Object> urls) {
        List<Object> r = new ArrayList<>();
        for (Object u : urls) r.add(m("path", u));
        return r;
    }

    /** Titles of the given ids in a seed list (auth names, category names). */
    private List<String> names(Object ids, String list) {
        List<String> r = new ArrayList<>();
        for (Object id : lst(ids)) r.add(s(one(list, "id", id, "?").get("title")));
        return r;
    }

    /** The first-level category of a category id, and the title of that id. */
    private Map<String, Object> category(Object pid) {
        for (Map<String, Object> c : list("categories")) {
            if (s(c.get("id")).equals(s(pid))) return m("id", c.get("id"), "title", c.get("title"));
            for (Object sub : lst(c.get("subclass"))) if (s(map(sub).get("id")).equals(s(pid))) return m("id", c.get("id"), "title", map(sub).get("title"));
        }
        return m("id", "", "title", "");
    }

    private int sold(Map<String, Object> shop) {
        int n = i(shop.get("ocount"));
        for (Map<String, Object> o : orders) if (s(o.get("shop_uid")).equals(s(shop.get("sid"))) && "4".equals(o.get("status"))) n++;
        return n;
    }

    private double km(Map<String, Object> shop, Map<String, String> p) {
        String lat = p.get("lat"), lon = or(p.get("lon"), p.get("lng"));
        if (blank(lat) || blank(lon)) return -1;
        double a = Math.toRadians(d(lat)), b = Math.toRadians(d(shop.get("lat"))), dl = Math.toRadians(d(shop.get("lng")) - d(lon));
        return 6371 * Math.acos(Math.min(1, Math.sin(a) * Math.sin(b) + Math.cos(a) * Math.cos(b) * Math.cos(dl)));
    }

    static String dist(double km) { return km < 0 ? "" : km < 1 ? (int) (km * 1000) + "m" : String.format("%.1fkm", km); }

    private List<Map<String, Object>> comm(String sid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : list("comments")) {
            if (!s(c.get("sid")).equals(sid) && !s(c.get("good_id")).equals(sid)) continue;
            Map<String, Object> v = new LinkedHashMap<>(c);
            Map<String, Object> g = find(list("goods"), "id", c.get("good_id"));
            v.put("good_name", g == null ? "" : g.get("title"));
            v.put("s_name", shop(c.get("sid")).get("name"));
            r.add(0, v);
        }
        return r;
    }

    /** Technicians (s_type "0") or shops ("1") as list rows (SersBean), filtered and sorted as the request asks. */
    private List<Map<String, Object>> search(Map<String, String> p, String sType) {
        String city = s(p.get("city")), pid = "0".equals(p.get("state")) || "0".equals(p.get("pid")) ? "" : s(p.get("pid"));
        String kw = or(p.get("keywords"), s(p.get("name"))), auth = s(p.get("shop_auth")), label = s(p.get("shop_label"));
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> sh : list("shops")) {
            if (!sType.equals(sh.get("s_type")) || !city.isEmpty() && !city.equals(sh.get("city"))) continue;
            if (!label.isEmpty() && !Arrays.asList(label.split(",")).contains(s(sh.get("shop_label")))) continue;
            if (!auth.isEmpty() && !lst(sh.get("auth")).containsAll(Arrays.asList(auth.split(",")))) continue;
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : goodsOf(sh.get("sid"))) {
                if (!pid.isEmpty() && !pid.equals(g.get("pid")) && !pid.equals(category(g.get("pid")).get("id"))) continue;
                if (kw.isEmpty() || s(g.get("title")).contains(kw) || s(sh.get("name")).contains(kw)) goods.add(g);
            }
            if (goods.isEmpty()) continue;
            Map<String, Object> g = goods.get(0);
            List<String> cats = new ArrayList<>();
            for (Map<String, Object> x : goods) {
                String t = s(category(x.get("pid")).get("title"));
                if (!cats.contains(t) && cats.size() < 3) cats.add(t);
            }
            double km = km(sh, p);
            r.add(m("sid", sh.get("sid"), "id", sh.get("sid"), "shop_address_id", sh.get("shop_address_id"), "province", sh.get("province"),
                    "city", sh.get("city"), "area", sh.get("area"), "address", sh.get("address"), "name", sh.get("name"), "cen", sh.get("cen"),
                    "orders", sold(sh), "good_name", g.get("title"), "title", g.get("title"), "good_id", g.get("id"), "distance", dist(km), "price", g.get("price"),
                    "head", sh.get("head"), "far", km > 10 ? 1 : 0, "category", cats, "shop_label", sh.get("shop_label"),
                    "is_success_service", i(sh.get("is_success_service")), "shop_auth", names(sh.get("auth"), "auth"),
                    "jd_status", s(sh.get("is_success_service")), "count", goods.size(), "s_type", sType, "km", km));
        }
        String sort = s(p.get("sort"));
        Comparator<Map<String, Object>> by = "3".equals(sort) ? Comparator.comparingDouble(x -> d(x.get("km")) < 0 ? 1e9 : d(x.get("km")))
                : "4".equals(sort) ? Comparator.comparingDouble(x -> -d(x.get("orders")))
                : "1".equals(sort) || "5".equals(sort) ? Comparator.comparingDouble(x -> -d(x.get("cen"))) : null;
        if (by != null) r.sort(by);
        return r;
    }

    private List<Object> tps() {
        List<Object> r = new ArrayList<>();
        r.add(m("id", "0", "title", "全部", "img", "", "subclass", new ArrayList<>()));
        r.addAll(list("categories"));
        return r;
    }

    /** Half-hour slots 09:00-22:00 of today (day 0) or tomorrow, from an hour ahead; status "1" = booked. */
    private List<Map<String, Object>> slots(Object sid, int day) {
        List<Map<String, Object>> r = new ArrayList<>();
        long soon = System.currentTimeMillis() / 1000 + 3600;
        for (int k = 0; k <= 26; k++) {
            LocalDateTime t = LocalDate.now().plusDays(day).atTime(9, 0).plusMinutes(30L * k);
            long sec = t.atZone(ZoneId.systemDefault()).toEpochSecond();
            if (sec >= soon) r.add(m("go_time", sec, "time", String.format("%02d:%02d", t.getHour(), t.getMinute()),
                    "status", taken(sid, sec) ? "1" : "0", "selected", false));
        }
        return r;
    }

    private boolean taken(Object sid, long sec) {
        for (Map<String, Object> o : orders)
            if (s(o.get("shop_uid")).equals(s(sid)) && s(o.get("go_time")).equals(String.valueOf(sec)) && !"-1".equals(o.get("status"))) return true;
        return false;
    }

    private String nextSlot(Object sid) {
        for (int day = 0; day < 2; day++)
            for (Map<String, Object> t : slots(sid, day)) if ("0".equals(t.get("status"))) return (day == 0 ? "今天 " : "明天 ") + t.get("time");
        return "后天";
    }

    private Map<String, Object> couponView(Map<String, Object> c, String uid) {
        boolean has = got(uid).contains(s(c.get("id"))), use = used.contains(uid + "/" + c.get("id"));
        Map<String, Object> v = new LinkedHashMap<>(c);
        v.putAll(m("cid", c.get("id"), "status", has ? "已领取" : "未领取", "check", false, "show", false, "end_time",
                String.valueOf(LocalDate.parse(s(c.get("end_time"))).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()),
                "is_use", use ? "1" : s(c.get("end_time")).compareTo(now("yyyy-MM-dd")) < 0 ? "2" : "0"));
        return v;
    }

    /** The user's received, unused, unexpired coupons that apply to a service. */
    private List<Map<String, Object>> usable(String uid, Object gid) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : list("coupons")) {
            List<Object> gids = lst(c.get("gids"));
            if (got(uid).contains(s(c.get("id"))) && "0".equals(couponView(c, uid).get("is_use")) && (gids.isEmpty() || gids.contains(s(gid)))) r.add(c);
        }
        return r;
    }

    private List<Object> coupons(String newuser, String uid) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> c : list("coupons")) if (newuser.equals(c.get("newuser"))) r.add(couponView(c, uid));
        return r;
    }

    private Map<String, Object> addressView(Map<String, Object> a) {
        if (a == null) a = m();
        return m("id", a.get("w_id"), "address", a.get("where"), "area", a.get("area"), "city", a.get("city"), "province", a.get("province"),
                "ssq", a.get("di_zhi"), "u_name", a.get("uname"), "phone", a.get("contact_way"), "location", a.get("location"));
    }

    static String label(String status) {
        for (int k = 0; k < STATUS.length; k += 2) if (STATUS[k].equals(status)) return STATUS[k + 1];
        return "";
    }

    private void status(Map<String, Object> o, String st, String title, String content) {
        o.put("status", st);
        o.put("order_status", label(st));
        lst(o.get("log")).add(0, m("id", String.valueOf(++seq), "title", title, "subtitle", "", "content", content,
                "cdate", now("yyyy-MM-dd HH:mm"), "create_time", now("yyyy-MM-dd HH:mm"), "json_cover", Collections.singletonList(base)));
    }

    /** The technician or shop whose phone is the user's mobile (the merchant's own), or null. */
    private Map<String, Object> ownShop(Object uid) {
        Map<String, Object> u = users.get(s(uid));
        return u == null ? null : find(list("shops"), "phone", u.get("mobile"));
    }

    /** An order of the request's user (uid when sent) or of the user's own shop, by the given key. */
    private Map<String, Object> myOrder(Map<String, String> p, String key) {
        Map<String, Object> o = order(s(p.get(key)));
        Map<String, Object> sh = ownShop(p.get("uid"));
        need(o != null && !Boolean.TRUE.equals(o.get("deleted")) && (blank(p.get("uid")) || s(p.get("uid")).equals(o.get("uid"))
                || sh != null && s(sh.get("sid")).equals(s(o.get("shop_uid")))), "订单不存在");
        return o;
    }

    /** An order as every order screen reads it (list row, detail, old detail). */
    private Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> v = new LinkedHashMap<>(o), sh = shop(o.get("shop_uid"));
        v.remove("log");
        v.putAll(m("type", o.get("name"), "order_number", o.get("order_sn"), "display", o.get("name"), "stype", o.get("status"), "s_type", "0",
                "mobile", o.get("phone"), "cen", sh.get("cen"), "orders", sold(sh), "ts", 0, "sname", sh.get("name"), "head", sh.get("head"),
                "cutcent", "0.00", "r_pos", s(o.get("province")) + o.get("city") + o.get("area") + o.get("address")));
        return v;
    }

    private Map<String, Object> complain(Map<String, Object> o, String type, String content, String img, String refund) {
        need("3".equals(o.get("status")) || "4".equals(o.get("status")), "当前订单不能投诉");
        need(!blank(content), "请填写投诉内容");
        o.putAll(m("comp", type, "content", content, "complaint_img", img, "refund", i(refund), "complaint", 1,
                "before_complaint", o.get("status"), "status_code", "complaint"));
        status(o, "5", "已提交投诉", content);
        List<Object> photos = new ArrayList<>();
        for (String id : img.split(",")) if (!blank(id)) photos.add(base + "uploads/" + id + ".png");
        map(lst(o.get("log")).get(0)).putAll(m("subtitle", type, "json_cover", photos.isEmpty() ? Collections.singletonList(base) : photos));
        return ok("msg", "投诉已提交");
    }

    private String html(List<Map<String, Object>> items) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        for (Map<String, Object> x : items) b.append("<h4>").append(x.get("title")).append("</h4><p>").append(x.get("content")).append("</p>");
        return b.append("</body></html>").toString();
    }
}
