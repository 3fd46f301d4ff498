// Stand-in for the app's back-end server: data (backend.json), sessions, methods and files, served by BackendServer.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.IntBinaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Backend {

    /** The session fields of a sign-in reply; those the merchant has are copied, the others are made per session. */
    private static final String[] SESSION_KEYS = {"userId", "token", "merchantId", "positionId", "restaurantId",
            "account", "sessionId", "operatorId", "merchantNo", "tranCode", "userToken"};
    private static final Set<String> OPEN = Set.of("MerchantC/signIn", "MerchantC/tokenSignIn", "MerchantC/contact");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final String SEPARATOR = "!=end=!";
    /** Rows of a page when the request has no count ("03"). */
    private static final int DEFAULT_PAGE = 10;

    /** A reply with status 1 and this code. */
    static final class Fault extends RuntimeException {
        Fault(String code) {
            super(code, null, false, false);
        }
    }

    private interface Method {
        JsonElement call(JsonObject session, JsonObject param);
    }

    private final Map<String, Method> methods = new HashMap<>();
    private final List<JsonObject> sessions = new ArrayList<>();
    private final Set<String> failing = new HashSet<>();
    private final Set<String> nullBodies = new HashSet<>();
    private JsonObject data;
    private JsonObject merchant;
    private JsonObject shop;

    Backend() {
        methods.put("MerchantC/signIn", (s, p) -> signIn(p));
        methods.put("MerchantC/tokenSignIn", (s, p) -> sessions.stream()
                .filter(live -> !str(p, "02").isEmpty() && str(p, "02").equals(str(live, "deviceId")))
                .findFirst().map(this::sessionBody).orElseThrow(() -> new Fault("SESSION_INVALID")));
        methods.put("MerchantC/contact", (s, p) -> object("hotline", data.get("hotline")));
        methods.put("MerchantC/signOut", (s, p) -> {
            sessions.remove(s);
            return new JsonObject();
        });
        methods.put("MerchantC/rePwd", (s, p) -> setPassword(str(p, "06")));
        methods.put("MerchantC/changePwd", (s, p) -> {
            if (!str(p, "04").equals(str(merchant, "password"))) throw new Fault("OLD_PWD_ERROR");
            return setPassword(str(p, "06"));
        });
        methods.put("MerchantC/version", (s, p) -> data.get("latestVersion"));
        methods.put("MerchantC/isTrained", (s, p) -> object("agentName",
                merchant.get("trained").getAsBoolean() ? str(merchant, "agentName") : ""));
        methods.put("MerchantC/merchantTraining", (s, p) -> training(str(p, "61")));
        methods.put("MerchantC/validCode", (s, p) -> validCode(str(p, "46")));
        methods.put("MerchantC/conRecord", (s, p) -> array(list("orders").stream()
                .filter(o -> consumed(o) && !str(o, "code").isEmpty())
                .sorted(newest(o -> str(o, "vaildTime"))).map(this::record)));
        methods.put("MerchantC/pushFlag", (s, p) -> {
            if (str(p, "21").isEmpty()) throw new Fault("PARAM_ERROR");
            merchant.addProperty("pushFlag", str(p, "21"));
            return object("pushFlag", str(merchant, "pushFlag"));
        });
        methods.put("MerchantC/feedback", (s, p) -> feedback(s, str(p, "40")));
        methods.put("MsgC/buttonStat", (s, p) -> object("pushFlag", str(merchant, "pushFlag")));
        methods.put("MsgC/queryStatApp", (s, p) -> object("flag", unread(null) > 0 ? "1" : "0"));
        methods.put("MsgC/statInfoApp", (s, p) -> {
            JsonObject stat = object("order", String.valueOf(unread("0")));
            stat.addProperty("system", String.valueOf(unread("1")));
            return stat;
        });
        methods.put("MsgC/orderMsgList", (s, p) -> messages(p));
        methods.put("OrderC/orderList", (s, p) -> orders(p));
        methods.put("OrderC/orderDetail", (s, p) -> orderView(list("orders").stream()
                .filter(o -> str(o, "ordId").equals(str(p, "25"))).findFirst()
                .orElseThrow(() -> new Fault("ORDER_NOT_EXIST"))));
        methods.put("RestaurantC/myInfo", (s, p) -> {
            JsonObject info = object("Name", str(merchant, "Name"));
            info.addProperty("rName", str(shop, "rName"));
            return info;
        });
        methods.put("RestaurantC/resInfo", (s, p) -> {
            JsonObject info = shop.deepCopy();
            info.remove("story");
            return info;
        });
        methods.put("RestaurantC/tradeAmount", (s, p) -> amounts(p, false));
        methods.put("RestaurantC/dishAmount", (s, p) -> amounts(p, true));
        methods.put("RestaurantC/serialNoList", (s, p) -> {
            LocalDate[] range = range(p);
            return page(list("serials").stream()
                    .filter(x -> within(LocalDate.parse(serialTime(x).substring(0, 10)), range))
                    .sorted(newest(Backend::serialTime)), p);
        });
        load();
    }

    /** Loads the data file again and forgets sessions, failing methods and paths, and null bodies. */
    synchronized void load() {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/backend.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        merchant = data.getAsJsonObject("merchant");
        shop = data.getAsJsonObject("shop");
        sessions.clear();
        failing.clear();
        nullBodies.clear();
    }

    /** Answers one request body; null when the method is set to fail (the connection is then dropped). */
    synchronized String call(String text) {
        try {
            JsonObject request = JsonParser.parseString(text).getAsJsonObject();
            String name = request.get("method").getAsString();
            JsonElement param = request.get("param");
            if (param != null && param.isJsonPrimitive()) param = JsonParser.parseString(param.getAsString());
            JsonObject p = param == null || param.isJsonNull() ? new JsonObject() : param.getAsJsonObject();
            Method method = methods.get(name);
            if (method == null) throw new Fault("METHOD_NOT_FOUND");
            if (failing.contains(name)) return null;
            JsonElement body = method.call(OPEN.contains(name) ? null : session(p), p);
            if (nullBodies.contains(name)) body = JsonNull.INSTANCE;
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 0);
            reply.addProperty("code", "");
            reply.add("body", body);
            return reply.toString();
        } catch (RuntimeException e) {
            String code = e instanceof Fault ? e.getMessage() : "PARAM_ERROR";
            if (!(e instanceof Fault)) e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("status", 1);
            reply.addProperty("code", code);
            reply.addProperty("body", code);
            return reply.toString();
        }
    }

    /** Test hooks: state no app request can set. Returns the reply text. */
    synchronized String hook(String name, JsonArray args) {
        switch (name) {
            case "ping":
                break;
            case "reset":
                load();
                break;
            case "latestVersion":
                data.getAsJsonObject("latestVersion").add("version", args.get(0));
                data.getAsJsonObject("latestVersion").add("type", args.get(1));
                break;
            case "shop":
                shop.add(args.get(0).getAsString(), args.get(1));
                break;
            case "mustChangePwd":
                merchant.addProperty("mustChangePwd", args.get(0).getAsBoolean());
                break;
            case "fail":
                failing.add(args.get(0).getAsString());
                break;
            case "nullBody":
                nullBodies.add(args.get(0).getAsString());
                break;
            case "clear":
                if (!data.get(args.get(0).getAsString()).isJsonArray()) throw new IllegalArgumentException(name);
                data.add(args.get(0).getAsString(), new JsonArray());
                break;
            case "feedback":
                return array(list("feedback").stream().map(f -> f.get("content"))).toString();
            default:
                throw new IllegalArgumentException(name);
        }
        return "{}";
    }

    /** The file at a path of the files host (and the map service), or null. */
    synchronized byte[] file(String path) {
        if (failing.contains(path)) return null;
        if (path.equals("/test/public.json")) {
            JsonObject pub = object("hotline", data.get("hotline"));
            pub.add("version", data.get("latestVersion"));
            return pub.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals(path(str(shop, "resStory")))) {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(str(shop, "rName")).append("</title></head><body><h1>")
                    .append(str(shop, "rName")).append("</h1>");
            shop.getAsJsonArray("story").forEach(line -> html.append("<p>").append(line.getAsString()).append("</p>"));
            return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        }
        String version = data.getAsJsonObject("latestVersion").get("version").getAsString();
        if (path.equals(path(data.getAsJsonObject("latestVersion").get("url").getAsString()))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(version.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
        if (path.startsWith("/staticimage/")) {
            return png(400, 300, (x, y) -> Math.abs(x - 200) < 8 && Math.abs(y - 150) < 8 ? 0xE53935
                    : x % 40 == 0 || y % 40 == 0 ? 0xD6D2C8 : 0xF2EFE9);
        }
        boolean image = Stream.concat(Stream.of(str(shop, "rpUrls").split(SEPARATOR)), list("orders").stream()
                .flatMap(o -> o.getAsJsonArray("dishBeen").asList().stream())
                .map(d -> str(d.getAsJsonObject(), "dishHUrl"))).anyMatch(url -> path.equals(path(url)));
        float hue = (path.hashCode() & 0xff) / 255f;
        return image ? png(480, 320, (x, y) -> Color.HSBtoRGB(hue, 0.45f, 0.95f - 0.4f * y / 320)) : null;
    }

    private JsonObject signIn(JsonObject p) {
        if (!str(p, "01").equals(str(merchant, "account"))) throw new Fault("USER_NOT_EXIST");
        if (!str(p, "04").equals(str(merchant, "password"))) throw new Fault("PWD_ERROR");
        String device = str(p, "05");
        sessions.removeIf(s -> !device.isEmpty() && device.equals(str(s, "deviceId")));
        JsonObject session = new JsonObject();
        for (String key : SESSION_KEYS) {
            String random = UUID.randomUUID().toString().replace("-", "");
            session.addProperty(key, merchant.has(key) ? str(merchant, key) : random);
        }
        session.addProperty("deviceId", device);
        sessions.add(session);
        return sessionBody(session);
    }

    private JsonObject sessionBody(JsonObject session) {
        JsonObject body = session.deepCopy();
        body.remove("deviceId");
        body.addProperty("mustChangePwd", merchant.get("mustChangePwd").getAsBoolean() ? "1" : "0");
        return body;
    }

    /** The live session sharing the most values with the request's param (device id included). */
    private JsonObject session(JsonObject p) {
        Set<String> values = p.entrySet().stream().map(Map.Entry::getValue).filter(JsonElement::isJsonPrimitive)
                .map(JsonElement::getAsString).filter(v -> !v.isEmpty()).collect(Collectors.toSet());
        JsonObject best = null;
        long most = 0;
        for (JsonObject s : sessions) {
            long shared = s.keySet().stream().filter(key -> values.contains(str(s, key))).count();
            if (shared > most) {
                best = s;
                most = shared;
            }
        }
        if (best == null) throw new Fault("SESSION_INVALID");
        return best;
    }

    private JsonObject setPassword(String password) {
        if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{8,16}")) throw new Fault("PWD_FORMAT");
        merchant.addProperty("password", password);
        merchant.addProperty("mustChangePwd", false);
        return new JsonObject();
    }

    private JsonObject training(String agentName) {
        if (merchant.get("trained").getAsBoolean()) throw new Fault("RES_TRAINED");
        if (agentName.trim().isEmpty()) throw new Fault("PARAM_ERROR");
        merchant.addProperty("trained", true);
        merchant.addProperty("agentName", agentName);
        return object("agentName", agentName);
    }

    /** Consumes the paid order holding this code, once. */
    private JsonObject validCode(String code) {
        JsonObject order = list("orders").stream().filter(o -> !code.isEmpty() && code.equals(str(o, "code")))
                .findFirst().orElseThrow(() -> new Fault("CODE_INVALID"));
        if (consumed(order)) throw new Fault("CODE_USED");
        if (!str(order, "status").equals("1")) throw new Fault("CODE_INVALID");
        order.addProperty("status", "2");
        order.addProperty("vaildTime", LocalDateTime.now().format(TIME));
        order.addProperty("settled", false);
        return record(order);
    }

    /** A verification record (MerchantC/conRecord): stat "1" settled, "0" not yet. */
    private JsonObject record(JsonObject order) {
        JsonObject record = object("code", str(order, "code"));
        record.addProperty("vTime", str(order, "vaildTime"));
        record.addProperty("money", str(order, "orderCos2"));
        record.addProperty("stat", order.get("settled").getAsBoolean() ? "1" : "0");
        record.addProperty("orderId", str(order, "ordId"));
        return record;
    }

    private JsonObject feedback(JsonObject session, String content) {
        if (content.trim().isEmpty()) throw new Fault("PARAM_ERROR");
        JsonObject feedback = object("content", content);
        feedback.addProperty("time", LocalDateTime.now().format(TIME));
        feedback.addProperty("account", str(session, "account"));
        data.getAsJsonArray("feedback").add(feedback);
        return new JsonObject();
    }

    /** Orders of type "21" ("0" paid and not consumed, "1" consumed), newest first, paged. */
    private JsonArray orders(JsonObject p) {
        String type = str(p, "21");
        if (!type.matches("[01]?")) throw new Fault("PARAM_ERROR");
        return page(list("orders").stream().filter(o -> type.isEmpty() || consumed(o) == type.equals("1"))
                .sorted(newest(o -> str(o, "smtTime"))).map(this::orderView), p);
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("code");
        view.remove("settled");
        view.addProperty("rId", str(merchant, "restaurantId"));
        view.addProperty("rName", str(shop, "rName"));
        view.addProperty("resAddr", str(shop, "rAddr"));
        view.addProperty("resMobile", str(shop, "rMobile"));
        return view;
    }

    /** Messages of type "60" ("0" order, "1" system), newest first, paged; the page sent is marked read. */
    private JsonObject messages(JsonObject p) {
        String type = str(p, "60");
        JsonArray page = page(list("messages").stream().filter(m -> type.isEmpty() || type.equals(str(m, "msgType")))
                .sorted(newest(m -> str(m, "date"))), p);
        page.forEach(m -> m.getAsJsonObject().addProperty("read", true));
        return object("msgList", page);
    }

    private long unread(String type) {
        return list("messages").stream().filter(m -> !m.get("read").getAsBoolean())
                .filter(m -> type == null || type.equals(str(m, "msgType"))).count();
    }

    /** Trade totals of the range ("47".."48"): one point a day, or the dishes sold in it. */
    private JsonObject amounts(JsonObject p, boolean dishes) {
        LocalDate[] range = range(p);
        Map<String, JsonObject> byDate = list("trades").stream().collect(Collectors.toMap(t -> str(t, "date"), t -> t));
        Map<String, JsonObject> sold = new LinkedHashMap<>();
        JsonArray days = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal last = BigDecimal.ZERO;
        for (LocalDate day = range[0]; !day.isAfter(range[1]); day = day.plusDays(1)) {
            JsonObject trade = byDate.get(day.toString());
            last = trade == null ? BigDecimal.ZERO : new BigDecimal(str(trade, "amount"));
            total = total.add(last);
            JsonObject point = object("amount", plain(last));
            point.addProperty("date", day.toString());
            days.add(point);
            if (trade == null) continue;
            for (JsonElement e : trade.getAsJsonArray("dishes")) {
                JsonObject dish = e.getAsJsonObject();
                JsonObject sum = sold.computeIfAbsent(str(dish, "dishId"), id -> {
                    JsonObject first = dish.deepCopy();
                    first.addProperty("amount", "0");
                    return first;
                });
                int amount = Integer.parseInt(str(sum, "amount")) + Integer.parseInt(str(dish, "amount"));
                sum.addProperty("amount", String.valueOf(amount));
            }
        }
        JsonObject body = object("startTime", range[0].toString());
        body.addProperty("endTime", range[1].toString());
        body.addProperty("totalAmount", plain(total));
        body.addProperty("lastAmount", plain(last));
        if (dishes) body.add("tradeDishBeen", array(sold.values().stream()));
        else body.add("tradeBeen", days);
        return body;
    }

    /**
     * The days "47".."48" (dates, maybe with a time). A missing end is the last trade day of the data, a missing
     * start six days before the end.
     */
    private LocalDate[] range(JsonObject p) {
        LocalDate lastDay = list("trades").stream().map(t -> LocalDate.parse(str(t, "date")))
                .max(Comparator.naturalOrder()).orElse(LocalDate.now());
        LocalDate end = day(str(p, "48"), lastDay);
        LocalDate start = day(str(p, "47"), end.minusDays(6));
        if (start.isAfter(end)) throw new Fault("PARAM_ERROR");
        return new LocalDate[]{start, end};
    }

    private static LocalDate day(String text, LocalDate absent) {
        String date = text.replaceAll("[0-9]{1,2}:[0-9]{2}(:[0-9]{2})?", "").trim();
        return date.isEmpty() ? absent : LocalDate.parse(date, DAY);
    }

    private static boolean within(LocalDate day, LocalDate[] range) {
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    private static String serialTime(JsonObject serial) {
        return str(serial, "sTime").isEmpty() ? str(serial, "refundTime") : str(serial, "sTime");
    }

    private static boolean consumed(JsonObject order) {
        return str(order, "status").equals("2") || str(order, "status").equals("7");
    }

    /** Rows from offset "35", count "03". */
    private static JsonArray page(Stream<JsonObject> rows, JsonObject p) {
        int count = str(p, "03").trim().isEmpty() ? DEFAULT_PAGE : Integer.parseInt(str(p, "03").trim());
        int offset = str(p, "35").trim().isEmpty() ? 0 : Integer.parseInt(str(p, "35").trim());
        return array(rows.skip(offset).limit(count));
    }

    private static Comparator<JsonObject> newest(Function<JsonObject, String> time) {
        return Comparator.comparing(time).reversed();
    }

    private List<JsonObject> list(String name) {
        return data.getAsJsonArray(name).asList().stream().map(JsonElement::getAsJsonObject)
                .collect(Collectors.toList());
    }

    private static JsonArray array(Stream<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement) object.add(key, (JsonElement) value);
        else object.addProperty(key, (String) value);
        return object;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String plain(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString();
    }

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    private static byte[] png(int width, int height, IntBinaryOperator rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, rgb.applyAsInt(x, y));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
