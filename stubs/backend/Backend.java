package backend;

import com.daldalia.location.net.res.*;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the app's own server, which can't be had here: an in-memory HTTP server on 127.0.0.1
 * answering every endpoint of HttpApiService with the envelope {"code":200,"message":"success","data":...}
 * or {"code":<non-200>,"message":...}. Alipay and WeChat never call back here, so orders stay unpaid
 * until test code sets {@code orders.get(id).status = 2}.
 */
public class Backend {

    private static final long DAY_MS = 86400000L;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    // State tests may change or read: every login's config and map, findConfig's resultMap, orders by
    // id, the last SMS code sent to each number, location records (oldest first).
    public final LoginRes.UserVoBean.ConfigBean config = gson.fromJson(
            "{isCharge:1,isAlipay:1,isWchat:1,wxAppid:'wx0000000000000000',kfqq:''}",
            LoginRes.UserVoBean.ConfigBean.class);
    public final Map<String, String> payMap = new ConcurrentHashMap<>();
    public final Map<String, String> configMap = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final List<LocationRecord.ListBean> records = new CopyOnWriteArrayList<>();

    /** Status 1 unpaid, 2 paid, 3 refunded, 4 closed. */
    public static class Order {
        public final String id;
        public final String username;
        public final ProductRes.ListBean product;
        public final long createTime;
        public volatile int status = 1;

        Order(String id, String username, ProductRes.ListBean product, long createTime) {
            this.id = id;
            this.username = username;
            this.product = product;
            this.createTime = createTime;
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>(); // "GET /path" -> data or null
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(); // token -> username
    // Friend requests (status 0 pending, 1 agreed, 2 refused); friendships, one row per side.
    private final List<QueryFriendRequestRes.PageInfoBean.ListBean> requests = new ArrayList<>();
    private final List<QueryFriendRes.PageInfoBean.ListBean> friends = new ArrayList<>();
    private final List<ProductRes.ListBean> products = gson.fromJson("["
            + "{id:'1',productName:'月度会员',price:18,productDesc:'30天内查看好友位置和轨迹',days:30},"
            + "{id:'2',productName:'季度会员',price:45,productDesc:'90天内查看好友位置和轨迹',days:90},"
            + "{id:'3',productName:'年度会员',price:128,productDesc:'365天内查看好友位置和轨迹',days:365}]",
            new TypeToken<List<ProductRes.ListBean>>() { }.getType());
    private final Set<String> freeCities = new HashSet<>(Arrays.asList("拉萨市", "三沙市"));
    private final Map<String, CityTimpRes> weather = gson.fromJson("{"
            + "'101010100':{cityId:'101010100',city:'北京',weather:'晴',temperature:'26'},"
            + "'101020100':{cityId:'101020100',city:'上海',weather:'多云',temperature:'24'},"
            + "'101280101':{cityId:'101280101',city:'广州',weather:'小雨',temperature:'29'}}",
            new TypeToken<Map<String, CityTimpRes>>() { }.getType());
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
        payMap.put("isPayPrompt", "0");
        configMap.put("isVerification", "0");
        routes();
        // The default executor runs every exchange on the one dispatcher thread: one call at a time.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void routes() {
        routes.put("POST /webapi/user/register", c -> {
            String username = phone(c.b("username"));
            String password = c.b("password");
            if (password == null || password.isEmpty()) throw fail("密码不能为空");
            if (passwords.containsKey(username)) throw fail("该手机号已注册");
            boolean verify = "1".equals(configMap.get("isVerification"));
            if (verify && (!codes.containsKey(username) || !codes.get(username).equals(c.b("code")))) throw fail("验证码错误");
            passwords.put(username, password);
            return with(new RegisterRes(), r -> r.setUsername(username));
        });
        routes.put("POST /webapi/user/sendMessageCode", c -> {
            String username = phone(c.b("username"));
            codes.put(username, String.format(Locale.ENGLISH, "%06d", random.nextInt(1000000)));
            return with(new VerificationRes(), r -> {
                r.setUsername(username);
                r.setSent(true);
            });
        });
        routes.put("POST /webapi/user/login", c -> {
            String username = c.b("username");
            String password = passwords.get(username);
            if (password == null) throw fail("用户不存在");
            if (!password.equals(c.b("password"))) throw fail("密码错误");
            String token = uuid();
            tokens.put(token, username);
            LoginRes.UserVoBean user = new LoginRes.UserVoBean();
            user.setToken(token);
            user.setUsername(username);
            user.setConfig(config);
            user.setMap(new HashMap<>(payMap));
            user.setProductFeature(with(new LoginRes.UserVoBean.ProductFeatureBean(),
                    f -> f.setExpireTime(expireTime(username))));
            return with(new LoginRes(), r -> r.setUserVo(user));
        });
        routes.put("POST /webapi/config/findConfig", c ->
                with(new ConfigRes(), r -> r.setResultMap(new HashMap<>(configMap))));
        routes.put("POST /webapi/config/findConfigAddress", c ->
                with(new IsCityFreeRes(), r -> r.setFree(freeCities.contains(c.b("city")))));
        routes.put("GET /webapi/index/getWeatherByCityid", c -> {
            CityTimpRes res = weather.get(c.q("cityId"));
            if (res == null) throw fail("未知城市");
            return res;
        });

        // Friends
        routes.put("GET /webapi/friend/checkSendFriendRequest", c ->
                with(new CheckSendFriendRes(), r -> r.setCheck(check(c.user(), c.q("friendUsername")))));
        routes.put("POST /webapi/friend/sendFriendRequest", c -> {
            String from = c.user();
            String to = c.b("friendUsername");
            int check = check(from, to);
            if (check != 2) throw fail(check == 0 ? "该手机号未注册" : "已是好友或已发送过请求");
            requests.add(with(new QueryFriendRequestRes.PageInfoBean.ListBean(), r -> {
                r.setId(newId());
                r.setFromUsername(from);
                r.setToUsername(to);
                r.setStatus(0);
                r.setCreateTime(now());
            }));
            return null;
        });
        routes.put("GET /webapi/friend/queryFriendRequest", c -> {
            String to = self(c, c.q("toUsername"));
            return page(c, filter(requests, r -> r.getStatus() == 0 && r.getToUsername().equals(to)),
                    QueryFriendRequestRes.class);
        });
        routes.put("GET /webapi/friend/dealFriendRequest", c -> {
            String user = c.user();
            long id = num(c.q("friendRequestId"));
            var request = find(requests, r -> r.getId().equals(String.valueOf(id)), "好友请求不存在");
            if (!request.getToUsername().equals(user)) throw fail("无权处理该请求");
            if (request.getStatus() != 0) throw fail("该请求已处理");
            boolean agree = Boolean.parseBoolean(c.q("agree"));
            request.setStatus(agree ? 1 : 2);
            String from = request.getFromUsername();
            if (agree && !related(user, from)) {
                long friendId = nextId++;
                friends.add(friendRow(friendId, user, from, id));
                friends.add(friendRow(friendId, from, user, id));
            }
            return null;
        });
        routes.put("GET /webapi/friend/queryFriend", c -> {
            String username = self(c, c.q("username"));
            return page(c, filter(friends, f -> f.getUsername().equals(username)), QueryFriendRes.class);
        });
        routes.put("GET /webapi/friend/deleteFriend", c -> {
            String user = c.user();
            long friendId = num(c.q("friendId"));
            find(friends, f -> f.getId() == friendId && f.getUsername().equals(user), "好友不存在");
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
            String id = newId();
            return with(new AddLocationRes(), r -> r.setId(id));
        });
        routes.put("GET /webapi/location/findRecentLocationRecord", c -> {
            String username = readable(c, c.q("username"));
            var last = records.stream().filter(r -> r.getUsername().equals(username))
                    .reduce((a, b) -> b).orElseThrow(() -> fail("暂无位置信息"));
            return with(new FriendLastLocationRes(), r -> r.setLocationRecord(last));
        });
        routes.put("GET /webapi/location/queryFriendLocationRecord", c -> {
            String username = readable(c, c.q("username"));
            long start = time(c.q("startDate"));
            long end = time(c.q("endDate")) + 999; // the end second is included whole
            var list = filter(records, r -> r.getUsername().equals(username)
                    && r.getCreateTime() >= start && r.getCreateTime() <= end);
            Collections.reverse(list);
            return with(new LocationRecord(), r -> r.setList(list));
        });

        // Products and orders
        routes.put("GET /webapi/product/queryProduct", c ->
                with(new ProductRes(), r -> r.setList(new ArrayList<>(products))));
        routes.put("POST /webapi/order/createOrder", c -> {
            String user = c.user();
            String productId = c.b("productId");
            var product = find(products, p -> p.getId().equals(productId), "商品不存在");
            int payType = (int) num(c.b("payType"));
            if (payType != 0 && payType != 1) throw fail("不支持的支付方式");
            Order order = new Order(newId(), user, product, now());
            CreateOrderRes.OrderVoBean vo = new CreateOrderRes.OrderVoBean();
            vo.setId(order.id);
            vo.setProductId(product.getId());
            vo.setProductName(product.getProductName());
            vo.setPrice(product.getPrice());
            vo.setPayType(payType);
            vo.setStatus(order.status);
            vo.setPaymentData(payType == 1 ? wxPayment(order) : alipayPayment(order));
            orders.put(order.id, order);
            return with(new CreateOrderRes(), r -> r.setOrderVo(vo));
        });
        routes.put("GET /webapi/order/orderStatus", c -> {
            String user = c.user();
            Order order = orders.get(String.valueOf(num(c.q("orderId"))));
            if (order == null || !order.username.equals(user)) throw fail("订单不存在");
            OrderStatus.OrderBean bean = with(new OrderStatus.OrderBean(), o -> {
                o.setId(order.id);
                o.setStatus(order.status);
            });
            return with(new OrderStatus(), r -> r.setOrder(bean));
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

    /** username, refusing unless it is the caller or a friend. */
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
        params.put("partnerid", "1900000001");
        params.put("prepayid", "wx" + order.createTime + order.id);
        params.put("package", "Sign=WXPay");
        params.put("noncestr", uuid());
        params.put("timestamp", String.valueOf(order.createTime / 1000));
        String plain = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining("&")) + "&key=stand-in-api-key";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8));
            params.put("sign", String.format("%032X", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return gson.toJson(params);
    }

    /**
     * The order string that Alipay's app payment call takes also carries method, charset,
     * timestamp, version, biz_content, sign_type and sign, with amount and subject inside
     * biz_content. This one has only four top-level pairs and no signature.
     */
    private String alipayPayment(Order order) {
        return "app_id=2021000000000001&out_trade_no=" + order.id
                + "&total_amount=" + String.format(Locale.ENGLISH, "%.2f", order.product.getPrice())
                + "&subject=" + order.product.getProductName();
    }

    /** The call's page of all (pageNum < 1 counts as 1) as {pageInfo{pageNum, pageSize, total, list}}. */
    private <T> T page(Call c, List<?> all, Class<T> type) {
        int pageNum = (int) Math.max(num(c.q("pageNum")), 1);
        int pageSize = (int) Math.max(num(c.q("pageSize")), 0);
        long from = Math.min(all.size(), (long) (pageNum - 1) * pageSize);
        JsonObject info = new JsonObject();
        info.addProperty("pageNum", pageNum);
        info.addProperty("pageSize", pageSize);
        info.addProperty("total", all.size());
        info.add("list", gson.toJsonTree(all.subList((int) from, (int) Math.min(all.size(), from + pageSize))));
        JsonObject res = new JsonObject();
        res.add("pageInfo", info);
        return gson.fromJson(res, type);
    }

    /** Now in ms, strictly later than any time handed out before. */
    private long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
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

    private static <T> List<T> filter(List<T> list, Predicate<T> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    /** The first element passing test, refusing with message when there is none. */
    private static <T> T find(List<T> list, Predicate<T> test, String message) {
        return list.stream().filter(test).findFirst().orElseThrow(() -> fail(message));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static QueryFriendRes.PageInfoBean.ListBean friendRow(long id, String user, String friend, long requestId) {
        return with(new QueryFriendRes.PageInfoBean.ListBean(), r -> {
            r.setId(id);
            r.setUsername(user);
            r.setFriendUsername(friend);
            r.setFriendRequestId(requestId);
        });
    }

    /** obj after init(obj): a bean in one expression. */
    private static <T> T with(T obj, Consumer<T> init) {
        init.accept(obj);
        return obj;
    }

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
            JsonObject parsed = gson.fromJson(text, JsonObject.class); // null for an empty body
            body = parsed == null ? new JsonObject() : parsed;
            token = ex.getRequestHeaders().getFirst("authentication");
        }

        /** The logged-in caller; refuses without a valid token. */
        String user() {
            String user = tokens.get(token);
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        String q(String name) {
            return query.get(name);
        }

        String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        JsonObject out = new JsonObject();
        try {
            Function<Call, Object> route = routes.get(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            if (route == null) throw new Fail(404, "接口不存在");
            Object data = route.apply(new Call(ex));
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
