package backend;

import com.daldalia.location.net.res.AddLocationRes;
import com.daldalia.location.net.res.CheckSendFriendRes;
import com.daldalia.location.net.res.CityTimpRes;
import com.daldalia.location.net.res.ConfigRes;
import com.daldalia.location.net.res.CreateOrderRes;
import com.daldalia.location.net.res.FriendLastLocationRes;
import com.daldalia.location.net.res.IsCityFreeRes;
import com.daldalia.location.net.res.LocationRecord;
import com.daldalia.location.net.res.LoginRes;
import com.daldalia.location.net.res.OrderStatus;
import com.daldalia.location.net.res.ProductRes;
import com.daldalia.location.net.res.QueryFriendRequestRes;
import com.daldalia.location.net.res.QueryFriendRes;
import com.daldalia.location.net.res.RegisterRes;
import com.daldalia.location.net.res.VerificationRes;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's own server, which can't be had here: a small in-memory HTTP server on
 * 127.0.0.1 (JDK HttpServer + Gson) answering every endpoint of HttpApiService with the app's
 * envelope {"code":200,"message":"success","data":...}, or {"code":<non-200>,"message":...} on failure.
 * Nothing is persisted. Alipay and WeChat never call back here, so orders stay unpaid until test code
 * sets {@code orders.get(id).status = 2}.
 */
public class Backend {

    private static final long DAY_MS = 86400000L;
    private static final String WX_PARTNER_ID = "1900000001";
    private static final String WX_API_KEY = "backend-stand-in-key";
    private static final String ALIPAY_APP_ID = "2021000000000001";

    /** Sent in every login; tests may change it. */
    public final LoginRes.UserVoBean.ConfigBean config = new LoginRes.UserVoBean.ConfigBean();
    /** The login's map (e.g. isPayPrompt). */
    public final Map<String, String> payMap = new ConcurrentHashMap<>();
    /** findConfig's resultMap (e.g. isVerification). */
    public final Map<String, String> configMap = new ConcurrentHashMap<>();
    /** Orders by id. */
    public final Map<String, Order> orders = new ConcurrentHashMap<>();

    /** An order as the server keeps it; status 1 unpaid, 2 paid, 3 refunded, 4 closed. */
    public static class Order {
        public final String id;
        public final String username;
        public final ProductRes.ListBean product;
        public final int payType;
        public final long createTime;
        public volatile int status = 1;

        Order(String id, String username, ProductRes.ListBean product, int payType, long createTime) {
            this.id = id;
            this.username = username;
            this.product = product;
            this.payType = payType;
            this.createTime = createTime;
        }
    }

    /** One endpoint: returns the envelope's data (null for none) or throws Fail. */
    private interface Route {
        Object handle(Call call);
    }

    /** A refused call: its code and message go into the envelope. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();  // username -> password
    private final Map<String, String> codes = new HashMap<>();      // username -> last SMS code
    private final Map<String, String> tokens = new HashMap<>();     // token -> username
    private final List<QueryFriendRequestRes.PageInfoBean.ListBean> requests = new ArrayList<>(); // status 0 pending, 1 agreed, 2 refused
    private final List<QueryFriendRes.PageInfoBean.ListBean> friends = new ArrayList<>(); // two rows (one per side) per friendship
    private final List<LocationRecord.ListBean> records = new ArrayList<>(); // in createTime order
    private final List<ProductRes.ListBean> products = new ArrayList<>();
    private final Set<String> freeCities = new HashSet<>(Arrays.asList("拉萨市", "三沙市"));
    private final Map<String, CityTimpRes> weather = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1;
    private long lastTime;

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Backend(int port) throws IOException {
        config.setIsCharge(1);
        config.setIsAlipay(1);
        config.setIsWchat(1);
        config.setWxAppid("wx0000000000000000");
        config.setKfqq("");
        payMap.put("isPayPrompt", "0");
        configMap.put("isVerification", "0");
        product("1", "月度会员", 18, "30天内随时查看好友位置和轨迹", 30);
        product("2", "季度会员", 45, "90天内随时查看好友位置和轨迹", 90);
        product("3", "年度会员", 128, "365天内随时查看好友位置和轨迹", 365);
        city("101010100", "北京", "晴", "26");
        city("101020100", "上海", "多云", "24");
        city("101280101", "广州", "小雨", "29");
        routes();
        // The default executor runs every exchange on the one dispatcher thread: one call at a time.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void routes() {
        routes.put("POST /webapi/user/register", c -> {
            String username = phone(c.b("username"));
            String password = c.b("password");
            if (password == null || password.isEmpty()) throw fail("密码不能为空");
            if (passwords.containsKey(username)) throw fail("该手机号已注册");
            if ("1".equals(configMap.get("isVerification")) && !codes.getOrDefault(username, "").equals(c.b("code"))) {
                throw fail("验证码错误");
            }
            passwords.put(username, password);
            RegisterRes res = new RegisterRes();
            res.setUsername(username);
            return res;
        });
        routes.put("POST /webapi/user/sendMessageCode", c -> {
            String username = phone(c.b("username"));
            codes.put(username, String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000)));
            VerificationRes res = new VerificationRes();
            res.setUsername(username);
            res.setSent(true);
            return res;
        });
        routes.put("POST /webapi/user/login", c -> {
            String username = c.b("username");
            String password = username == null ? null : passwords.get(username);
            if (password == null) throw fail("用户不存在");
            if (!password.equals(c.b("password"))) throw fail("密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, username);
            LoginRes.UserVoBean.ProductFeatureBean feature = new LoginRes.UserVoBean.ProductFeatureBean();
            feature.setExpireTime(expireTime(username));
            LoginRes.UserVoBean user = new LoginRes.UserVoBean();
            user.setToken(token);
            user.setUsername(username);
            user.setConfig(config);
            user.setMap(new HashMap<>(payMap));
            user.setProductFeature(feature);
            LoginRes res = new LoginRes();
            res.setUserVo(user);
            return res;
        });
        routes.put("POST /webapi/config/findConfig", c -> {
            ConfigRes res = new ConfigRes();
            res.setResultMap(new HashMap<>(configMap));
            return res;
        });
        routes.put("POST /webapi/config/findConfigAddress", c -> {
            IsCityFreeRes res = new IsCityFreeRes();
            res.setFree(freeCities.contains(c.b("city")));
            return res;
        });
        routes.put("GET /webapi/index/getWeatherByCityid", c -> {
            CityTimpRes res = weather.get(c.q("cityId"));
            if (res == null) throw fail("未知城市");
            return res;
        });

        // Friends
        routes.put("GET /webapi/friend/checkSendFriendRequest", c -> {
            CheckSendFriendRes res = new CheckSendFriendRes();
            res.setCheck(check(c.user(), c.q("friendUsername")));
            return res;
        });
        routes.put("POST /webapi/friend/sendFriendRequest", c -> {
            String from = c.user();
            String to = c.b("friendUsername");
            int check = check(from, to);
            if (check == 0) throw fail("该手机号未注册");
            if (check == 1) throw fail("已是好友或已发送过请求");
            QueryFriendRequestRes.PageInfoBean.ListBean request = new QueryFriendRequestRes.PageInfoBean.ListBean();
            request.setId(String.valueOf(nextId++));
            request.setFromUsername(from);
            request.setToUsername(to);
            request.setStatus(0);
            request.setCreateTime(now());
            requests.add(request);
            return null;
        });
        routes.put("GET /webapi/friend/queryFriendRequest", c -> {
            String to = self(c, c.q("toUsername"));
            List<QueryFriendRequestRes.PageInfoBean.ListBean> all = requests.stream()
                    .filter(r -> r.getStatus() == 0 && r.getToUsername().equals(to))
                    .collect(Collectors.toList());
            int pageNum = Math.max(c.qInt("pageNum"), 1);
            int pageSize = c.qInt("pageSize");
            QueryFriendRequestRes.PageInfoBean info = new QueryFriendRequestRes.PageInfoBean();
            info.setPageNum(pageNum);
            info.setPageSize(pageSize);
            info.setTotal(all.size());
            info.setList(page(all, pageNum, pageSize));
            QueryFriendRequestRes res = new QueryFriendRequestRes();
            res.setPageInfo(info);
            return res;
        });
        routes.put("GET /webapi/friend/dealFriendRequest", c -> {
            String user = c.user();
            String id = String.valueOf(c.qLong("friendRequestId"));
            QueryFriendRequestRes.PageInfoBean.ListBean request = requests.stream()
                    .filter(r -> r.getId().equals(id)).findFirst().orElseThrow(() -> fail("好友请求不存在"));
            if (!request.getToUsername().equals(user)) throw fail("无权处理该请求");
            if (request.getStatus() != 0) throw fail("该请求已处理");
            boolean agree = Boolean.parseBoolean(c.q("agree"));
            request.setStatus(agree ? 1 : 2);
            if (agree && !related(user, request.getFromUsername())) {
                long friendId = nextId++;
                friends.add(friendRow(friendId, user, request.getFromUsername(), Long.parseLong(id)));
                friends.add(friendRow(friendId, request.getFromUsername(), user, Long.parseLong(id)));
            }
            return null;
        });
        routes.put("GET /webapi/friend/queryFriend", c -> {
            String username = self(c, c.q("username"));
            List<QueryFriendRes.PageInfoBean.ListBean> all = friends.stream()
                    .filter(f -> f.getUsername().equals(username)).collect(Collectors.toList());
            int pageNum = Math.max(c.qInt("pageNum"), 1);
            int pageSize = c.qInt("pageSize");
            QueryFriendRes.PageInfoBean info = new QueryFriendRes.PageInfoBean();
            info.setPageNum(pageNum);
            info.setPageSize(pageSize);
            info.setTotal(all.size());
            info.setList(page(all, pageNum, pageSize));
            QueryFriendRes res = new QueryFriendRes();
            res.setPageInfo(info);
            return res;
        });
        routes.put("GET /webapi/friend/deleteFriend", c -> {
            String user = c.user();
            long friendId = c.qLong("friendId");
            boolean mine = friends.stream().anyMatch(f -> f.getId() == friendId && f.getUsername().equals(user));
            if (!mine) throw fail("好友不存在");
            friends.removeIf(f -> f.getId() == friendId);
            return null;
        });

        // Locations
        routes.put("POST /webapi/location/addLocationRecord", c -> {
            LocationRecord.ListBean record = new LocationRecord.ListBean();
            record.setUsername(c.user());
            record.setLat(c.b("lat"));
            record.setLon(c.b("lon"));
            record.setAddress(c.b("address"));
            record.setCreateTime(now());
            records.add(record);
            AddLocationRes res = new AddLocationRes();
            res.setId(String.valueOf(nextId++));
            return res;
        });
        routes.put("GET /webapi/location/findRecentLocationRecord", c -> {
            String username = readable(c, c.q("username"));
            FriendLastLocationRes.LocationRecordBean last = null;
            for (LocationRecord.ListBean r : records) {
                if (r.getUsername().equals(username)) last = r;
            }
            if (last == null) throw fail("暂无位置信息");
            FriendLastLocationRes res = new FriendLastLocationRes();
            res.setLocationRecord(last);
            return res;
        });
        routes.put("GET /webapi/location/queryFriendLocationRecord", c -> {
            String username = readable(c, c.q("username"));
            long start = time(c.q("startDate"));
            long end = time(c.q("endDate")) + 999; // the end second is included whole
            List<LocationRecord.ListBean> list = records.stream()
                    .filter(r -> r.getUsername().equals(username) && r.getCreateTime() >= start && r.getCreateTime() <= end)
                    .collect(Collectors.toList());
            Collections.reverse(list);
            LocationRecord res = new LocationRecord();
            res.setList(list);
            return res;
        });

        // Products and orders
        routes.put("GET /webapi/product/queryProduct", c -> {
            ProductRes res = new ProductRes();
            res.setList(new ArrayList<>(products));
            return res;
        });
        routes.put("POST /webapi/order/createOrder", c -> {
            String user = c.user();
            String productId = c.b("productId");
            ProductRes.ListBean product = products.stream()
                    .filter(p -> p.getId().equals(productId)).findFirst().orElseThrow(() -> fail("商品不存在"));
            int payType = (int) num(c.b("payType"));
            if (payType != 0 && payType != 1) throw fail("不支持的支付方式");
            Order order = new Order(String.valueOf(nextId++), user, product, payType, now());
            CreateOrderRes.OrderVoBean vo = new CreateOrderRes.OrderVoBean();
            vo.setId(order.id);
            vo.setProductId(product.getId());
            vo.setProductName(product.getProductName());
            vo.setPrice(product.getPrice());
            vo.setPayType(payType);
            vo.setStatus(order.status);
            vo.setPaymentData(payType == 1 ? wxPayment(order) : alipayPayment(order));
            orders.put(order.id, order);
            CreateOrderRes res = new CreateOrderRes();
            res.setOrderVo(vo);
            return res;
        });
        routes.put("GET /webapi/order/orderStatus", c -> {
            String user = c.user();
            Order order = orders.get(String.valueOf(c.qLong("orderId")));
            if (order == null || !order.username.equals(user)) throw fail("订单不存在");
            OrderStatus.OrderBean bean = new OrderStatus.OrderBean();
            bean.setId(order.id);
            bean.setStatus(order.status);
            OrderStatus res = new OrderStatus();
            res.setOrder(bean);
            return res;
        });
    }

    /** 0: no such account, 1: already friends or a request pending either way (or oneself), 2: may ask. */
    private int check(String user, String other) {
        if (other == null || !passwords.containsKey(other)) return 0;
        boolean pending = requests.stream().anyMatch(r -> r.getStatus() == 0
                && (r.getFromUsername().equals(user) && r.getToUsername().equals(other)
                || r.getFromUsername().equals(other) && r.getToUsername().equals(user)));
        return pending || related(user, other) ? 1 : 2;
    }

    /** True for oneself or a friend. */
    private boolean related(String user, String other) {
        return user.equals(other) || friends.stream()
                .anyMatch(f -> f.getUsername().equals(user) && f.getFriendUsername().equals(other));
    }

    /** The caller, refusing when the call names another user. */
    private String self(Call c, String username) {
        String user = c.user();
        if (!user.equals(username)) throw fail("无权查看其他用户");
        return user;
    }

    /** The user whose locations are asked for, refusing unless it is the caller or a friend. */
    private String readable(Call c, String username) {
        String user = c.user();
        if (username == null || !related(user, username)) throw fail("不是好友");
        return username;
    }

    private long expireTime(String username) {
        return orders.values().stream()
                .filter(o -> o.status == 2 && o.username.equals(username))
                .mapToLong(o -> o.createTime + o.product.getDays() * DAY_MS)
                .max().orElse(0);
    }

    /** WeChat's app pay parameters, signed the way WeChat does (MD5 of sorted pairs and the key). */
    private String wxPayment(Order order) {
        Map<String, String> params = new TreeMap<>();
        params.put("appid", config.getWxAppid());
        params.put("partnerid", WX_PARTNER_ID);
        params.put("prepayid", "wx" + order.createTime + order.id);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        params.put("timestamp", String.valueOf(order.createTime / 1000));
        String plain = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&")) + "&key=" + WX_API_KEY;
        params.put("sign", md5(plain).toUpperCase(Locale.ENGLISH));
        return gson.toJson(params);
    }

    private String alipayPayment(Order order) {
        return "app_id=" + ALIPAY_APP_ID + "&out_trade_no=" + order.id
                + "&total_amount=" + String.format(Locale.ENGLISH, "%.2f", order.product.getPrice())
                + "&subject=" + order.product.getProductName();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        long from = Math.min(all.size(), (long) (pageNum - 1) * Math.max(pageSize, 0));
        long to = Math.min(all.size(), from + Math.max(pageSize, 0));
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    /** Now in ms, strictly later than any time handed out before. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static long time(String text) {
        if (text == null) throw fail("时间格式错误");
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException e) {
            throw fail("时间格式错误");
        }
    }

    private static String phone(String username) {
        if (username == null || !username.matches("\\d{11}")) throw fail("请输入正确的手机号");
        return username;
    }

    private static long num(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    private static Fail fail(String message) {
        return new Fail(400, message);
    }

    private void product(String id, String name, double price, String desc, int days) {
        ProductRes.ListBean p = new ProductRes.ListBean();
        p.setId(id);
        p.setProductName(name);
        p.setPrice(price);
        p.setProductDesc(desc);
        p.setDays(days);
        products.add(p);
    }

    private void city(String id, String name, String sky, String temperature) {
        CityTimpRes c = new CityTimpRes();
        c.setCityId(id);
        c.setCity(name);
        c.setWeather(sky);
        c.setTemperature(temperature);
        weather.put(id, c);
    }

    private static QueryFriendRes.PageInfoBean.ListBean friendRow(long id, String user, String friend, long requestId) {
        QueryFriendRes.PageInfoBean.ListBean row = new QueryFriendRes.PageInfoBean.ListBean();
        row.setId(id);
        row.setUsername(user);
        row.setFriendUsername(friend);
        row.setFriendRequestId(requestId);
        return row;
    }

    /** One request: its query parameters, JSON body and token. */
    private class Call {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final String token;

        Call(HttpExchange ex) throws IOException {
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject parsed = text.trim().isEmpty() ? null : gson.fromJson(text, JsonObject.class);
            body = parsed == null ? new JsonObject() : parsed;
            token = ex.getRequestHeaders().getFirst("authentication");
        }

        /** The logged-in caller; refuses the call without a valid token. */
        String user() {
            String user = token == null ? null : tokens.get(token);
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        String q(String name) {
            return query.get(name);
        }

        long qLong(String name) {
            return num(q(name));
        }

        int qInt(String name) {
            return (int) num(q(name));
        }

        String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        try {
            Route route = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (route == null) throw new Fail(404, "接口不存在");
            Object data = route.handle(new Call(ex));
            out.addProperty("code", 200);
            out.addProperty("message", "success");
            if (data != null) out.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("code", 500);
            out.addProperty("message", "服务器错误");
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
