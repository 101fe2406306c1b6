// Stand-in for the app's backend, which can't be had here (and for its SMS service): a small HTTP
// server on 127.0.0.1 that serves every path of api/HbbDriverApi.java under /client_s/, and a GET
// for the files it stores. Its state is in memory, loaded at start from a JSON data file (the
// default backend-data.json beside this class, or one a run names). Requests and answers use the
// wire format of the com.cerno replacements in stubs/java: requests {"object": ..., "startPage",
// "pageRow"}, answers {"errCode": "0", "errDesc": "", "result": ...}. The SMS code of a login is
// printed to standard output.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    private static final String PREFIX = "/client_s/";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;

    private interface Handler {
        JsonElement handle(Request request) throws ApiError;
    }

    /**
     * An answer with a non-zero errCode.
     */
    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One call: its JSON body (or multipart parts) and the user its token names.
     */
    class Request {
        final JsonObject body;
        final Map<String, Part> parts;
        final String userUuid;

        Request(JsonObject body, Map<String, Part> parts, String userUuid) {
            this.body = body;
            this.parts = parts;
            this.userUuid = userUuid;
        }

        JsonElement object() {
            return body.has("object") ? body.get("object") : JsonNull.INSTANCE;
        }

        String scalar() {
            JsonElement object = object();
            return object.isJsonPrimitive() ? object.getAsString() : null;
        }

        String param(String key) {
            JsonElement object = object();
            if (object.isJsonObject()) {
                return str(object.getAsJsonObject(), key);
            }
            Part part = parts.get(key);
            return part == null ? null : new String(part.content, StandardCharsets.UTF_8);
        }

        JsonObject user() throws ApiError {
            if (userUuid == null) {
                throw new ApiError("401", "请先登录");
            }
            JsonObject user = find("users", "uuid", userUuid);
            if (user == null) {
                throw new ApiError("401", "请先登录");
            }
            return user;
        }

        List<JsonObject> page(List<JsonObject> all) {
            int startPage = body.has("startPage") ? body.get("startPage").getAsInt() : 0;
            int pageRow = body.has("pageRow") ? body.get("pageRow").getAsInt() : all.size();
            int from = Math.min(all.size(), startPage * pageRow);
            return all.subList(from, Math.min(all.size(), from + pageRow));
        }

        JsonObject appList(List<JsonObject> all) {
            JsonObject list = new JsonObject();
            list.addProperty("totalRow", all.size());
            list.add("list", array(page(all)));
            return list;
        }
    }

    static class Part {
        String fileName;
        byte[] content;
    }

    public BackendServer(Reader dataFile) {
        data = JsonParser.parseReader(dataFile).getAsJsonObject();
        for (String key : new String[]{"lines", "feedback"}) {
            if (!data.has(key)) {
                data.add(key, new JsonArray());
            }
        }
        for (JsonElement waybill : data.getAsJsonArray("waybills")) {
            completeWaybill(waybill.getAsJsonObject());
        }
        routes();
    }

    /**
     * Loads the default data file that ships beside this class.
     */
    public static BackendServer withDefaultData() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json");
        return new BackendServer(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    /**
     * Serves on 127.0.0.1; port 0 takes a free one. Returns the base URL the app is pointed at.
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The state, for a run that looks at what the app did.
     */
    public JsonObject data() {
        return data;
    }

    /**
     * Serves on the port of the system property backend.port (8090 if unset), with the data file
     * the property backend.data names (the default one if unset).
     */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("backend.port", "8090"));
        String dataFile = System.getProperty("backend.data");
        BackendServer backend = dataFile != null
                ? new BackendServer(Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8))
                : withDefaultData();
        System.out.println("backend serving at " + backend.start(port));
    }

    /**
     * What user/login answers for this phone's user, without the SMS round: for a run that starts
     * the app with a stored login.
     */
    public JsonObject loginAs(String phone) {
        JsonObject user = find("users", "phone", phone);
        JsonObject login = copy(user, "uuid", "phone", "userType", "trueName", "userImg", "idcard", "idcardImg",
                "vehicleLength", "vehicleType");
        login.addProperty("jwt", token(str(user, "uuid")));
        return login;
    }

    // ---- transport

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(PREFIX + "gridfs/download/")) {
                byte[] file = files.get(path.substring(path.lastIndexOf('/') + 1));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/jpeg");
                return;
            }
            Handler handler = path.startsWith(PREFIX) && "POST".equals(exchange.getRequestMethod())
                    ? routes.get(path.substring(PREFIX.length())) : null;
            if (handler == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = new JsonObject();
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType.startsWith("multipart/")) {
                parts = multipart(raw, contentType.substring(contentType.indexOf("boundary=") + 9));
            } else if (raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = handler.handle(new Request(body, parts, tokenUser(exchange)));
                answer.addProperty("errCode", "0");
                answer.addProperty("errDesc", "");
                answer.add("result", result);
            } catch (ApiError e) {
                answer.addProperty("errCode", e.code);
                answer.addProperty("errDesc", e.getMessage());
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Parts of a multipart/form-data body by name; a name that repeats (several files) keeps
     * a numbered key, "file", "file#1", ...
     */
    private static Map<String, Part> multipart(byte[] raw, String boundary) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String section : text.split("--" + boundary)) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            Part part = new Part();
            part.fileName = attribute(headers, "filename");
            String content = section.substring(headerEnd + 4, section.length() - 2);
            part.content = content.getBytes(StandardCharsets.ISO_8859_1);
            String key = name;
            for (int i = 1; parts.containsKey(key); i++) {
                key = name + "#" + i;
            }
            parts.put(key, part);
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int start = headers.indexOf(marker);
        if (start < 0) {
            return null;
        }
        start += marker.length();
        return new String(headers.substring(start, headers.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    // ---- tokens: the user's uuid signed with the data file's secret

    private String token(String userUuid) {
        return userUuid + "." + sign(userUuid);
    }

    private String tokenUser(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        String token = header.substring(7);
        int dot = token.lastIndexOf('.');
        if (dot < 0 || !token.substring(dot + 1).equals(sign(token.substring(0, dot)))) {
            return null;
        }
        return token.substring(0, dot);
    }

    private String sign(String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(data, "tokenSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- state helpers

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> test) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(table)) {
            if (test.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> found = all(table, row -> value != null && value.equals(str(row, key)));
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject require(String table, String key, String value, String message) throws ApiError {
        JsonObject row = find(table, key, value);
        if (row == null) {
            throw new ApiError("1", message);
        }
        return row;
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date());
    }

    private static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.addProperty(key, orEmpty(str(from, key)));
        }
        return to;
    }

    /**
     * Goods as the screens read them: with the shipper's name, phone, avatar and record.
     */
    private JsonObject goodsView(JsonObject goods) {
        JsonObject view = goods.deepCopy();
        JsonObject shipper = find("shippers", "uuid", str(goods, "shipperUuid"));
        for (String key : new String[]{"trueName", "phone", "userImg", "businessLicenseName", "billCount", "favorableRate"}) {
            view.addProperty(key, shipper == null ? "" : orEmpty(str(shipper, key)));
        }
        return view;
    }

    private static String joinValues(JsonArray list, String key, String suffix) {
        List<String> values = new ArrayList<>();
        for (JsonElement item : list) {
            values.add(str(item.getAsJsonObject(), key) + suffix);
        }
        return String.join("/", values);
    }

    /**
     * Fills a waybill from its goods, shipper and driver, as waybill/create does.
     */
    private void completeWaybill(JsonObject waybill) {
        JsonObject goods = find("goods", "uuid", str(waybill, "goodsUuid"));
        JsonObject shipper = find("shippers", "uuid", str(goods, "shipperUuid"));
        JsonObject driver = find("users", "uuid", str(waybill, "driverUuid"));
        for (String side : new String[]{"loading", "unloading"}) {
            for (String level : new String[]{"Province", "City", "County"}) {
                waybill.addProperty(side + level + "Code", str(goods, side + level + "Code"));
                waybill.addProperty(side + level + "Name", str(goods, side + level + "Name"));
            }
        }
        waybill.addProperty("goodsMaxWeight", str(goods, "maxWeight"));
        waybill.addProperty("goodsMaxVolume", str(goods, "maxVolume"));
        waybill.addProperty("goodsTypeName", str(goods, "goodsTypeName"));
        waybill.addProperty("handlingTimes", str(goods, "loadingTimes") + "装" + str(goods, "unloadingTimes") + "卸");
        waybill.addProperty("goodsVehicleInfo", joinValues(goods.getAsJsonArray("carLengthList"), "dictionaryValue", "米")
                + "|" + joinValues(goods.getAsJsonArray("carTypeList"), "dictionaryValue", ""));
        waybill.addProperty("shipperUuid", str(shipper, "uuid"));
        waybill.addProperty("shipperTrueName", str(shipper, "trueName"));
        waybill.addProperty("shipperPhone", str(shipper, "phone"));
        waybill.addProperty("shipperUserImg", orEmpty(str(shipper, "userImg")));
        waybill.addProperty("businessLicenseName", orEmpty(str(shipper, "businessLicenseName")));
        waybill.addProperty("favorableRate", orEmpty(str(shipper, "favorableRate")));
        waybill.addProperty("driverName", orEmpty(str(driver, "trueName")));
        waybill.addProperty("driverPhone", str(driver, "phone"));
        waybill.addProperty("driverUserImg", orEmpty(str(driver, "userImg")));
        waybill.addProperty("driverPlateNumber", orEmpty(str(driver, "plateNumber")));
        if (!waybill.has("driverEvaluate")) {
            waybill.addProperty("driverEvaluate", "0");
        }
        waybill.addProperty("active", "1");
    }

    /**
     * A route matches goods from one of its loading cities to one of its unloading cities whose
     * truck lengths and types meet its filters (goods with no truck demand fit any).
     */
    private static boolean matches(JsonObject line, JsonObject goods) {
        return "1".equals(str(goods, "status"))
                && containsValue(line.getAsJsonArray("loadingCity"), "cityUuid", str(goods, "loadingCityCode"))
                && containsValue(line.getAsJsonArray("unloadingCity"), "cityUuid", str(goods, "unloadingCityCode"))
                && fits(line.getAsJsonArray("carLength"), goods.getAsJsonArray("carLengthList"))
                && fits(line.getAsJsonArray("carType"), goods.getAsJsonArray("carTypeList"));
    }

    private static boolean containsValue(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (value != null && value.equals(str(item.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    private static boolean fits(JsonArray wanted, JsonArray offered) {
        if (wanted == null || wanted.size() == 0 || offered.size() == 0) {
            return true;
        }
        for (JsonElement item : offered) {
            if (containsValue(wanted, "dictionaryValue", str(item.getAsJsonObject(), "dictionaryValue"))) {
                return true;
            }
        }
        return false;
    }

    private List<JsonObject> chatOf(String orderNo) {
        List<JsonObject> messages = all("chats", chat -> str(chat, "orderNo").equals(orderNo));
        messages.sort(Comparator.comparing(chat -> str(chat, "chatTime")));
        return messages;
    }

    private JsonObject myWaybill(Request request, String uuid) throws ApiError {
        JsonObject waybill = require("waybills", "uuid", uuid, "运单不存在");
        String user = request.user().get("uuid").getAsString();
        if (!user.equals(str(waybill, "driverUuid")) && !user.equals(str(waybill, "shipperUuid"))) {
            throw new ApiError("1", "运单不存在");
        }
        return waybill;
    }

    // ---- the endpoints of api/HbbDriverApi.java

    private void routes() {
        routes.put("user/createVerificationCode", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("^1\\d{10}$")) {
                throw new ApiError("1", "手机号格式错误");
            }
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return new JsonPrimitive(true);
        });
        routes.put("user/login", r -> {
            String phone = r.param("phone");
            String code = r.param("verificationCode");
            if (code == null || !code.equals(smsCodes.get(phone))) {
                throw new ApiError("1", "验证码错误");
            }
            smsCodes.remove(phone);
            if (find("users", "phone", phone) == null) {
                JsonObject user = new JsonObject();
                user.addProperty("uuid", newId("d-"));
                user.addProperty("phone", phone);
                user.addProperty("userType", "20");
                data.getAsJsonArray("users").add(user);
            }
            return loginAs(phone);
        });
        routes.put("user/logout", r -> {
            r.user();
            return new JsonPrimitive(true);
        });
        routes.put("user/myProfile", r -> {
            JsonObject user = r.user();
            JsonObject profile = copy(user, "idcard", "idcardImg", "phone", "plateNumber", "trueName", "userImg",
                    "userType", "vehicleLength", "vehicleType");
            profile.addProperty("userUuid", str(user, "uuid"));
            List<JsonObject> mine = all("waybills", w -> str(user, "uuid").equals(str(w, "driverUuid")));
            profile.addProperty("shipmentsCount", mine.size());
            profile.addProperty("transactionCount", mine.stream().filter(w -> "1".equals(str(w, "billStatus"))).count());
            profile.addProperty("inTransitCount", mine.stream().filter(w -> "0".equals(str(w, "billStatus"))).count());
            profile.addProperty("waitEvaluateCount", mine.stream()
                    .filter(w -> "1".equals(str(w, "billStatus")) && "0".equals(str(w, "shipperEvaluate"))).count());
            return profile;
        });
        routes.put("user/personalData", r -> {
            JsonObject user = r.user();
            JsonObject info = copy(user, "idcardImg", "phone", "plateNumber", "trueName", "userImg", "userType",
                    "vehicleLength", "vehicleType", "driverLicenseImg", "driverLicenseTerm", "driverLicenseCreatedate",
                    "driverLicense", "drivingLicenseImg", "drivingLicenseUpddate", "drivingLicenseEnginecode", "drivingOwner");
            info.addProperty("idCard", orEmpty(str(user, "idcard")));
            info.addProperty("userUuid", str(user, "uuid"));
            return info;
        });
        routes.put("user/update", r -> {
            JsonObject user = r.user();
            for (Map.Entry<String, JsonElement> entry : r.object().getAsJsonObject().entrySet()) {
                if (!entry.getKey().equals("uuid") && !entry.getValue().isJsonNull()) {
                    user.add(entry.getKey(), entry.getValue());
                }
            }
            return new JsonPrimitive(1);
        });
        routes.put("gridfs/upload", r -> {
            r.user();
            for (Part part : r.parts.values()) {
                if (part.fileName != null) {
                    String id = newId("f-");
                    files.put(id, part.content);
                    return new JsonPrimitive(baseUrl() + "gridfs/download/" + id);
                }
            }
            throw new ApiError("1", "没有文件");
        });
        routes.put("userVehicle/create", r -> {
            JsonObject user = r.user();
            user.addProperty("vehicleLength", r.param("vehicleLength"));
            user.addProperty("vehicleType", r.param("vehicleType"));
            JsonObject vehicle = copy(user, "vehicleLength", "vehicleType");
            vehicle.addProperty("userUuid", str(user, "uuid"));
            return vehicle;
        });
        routes.put("dictionary/getAllVehicleInformation", r -> {
            JsonObject vehicle = data.getAsJsonObject("vehicle");
            if (r.scalar() == null || !vehicle.has(r.scalar())) {
                throw new ApiError("1", "没有这个字典");
            }
            return vehicle.get(r.scalar());
        });
        routes.put("provinceCityRegion/getAllProvinceCityRegionCode", r -> copy(data, "addressCode", "goodsCode"));
        routes.put("provinceCityRegion/getAllProvinceCityRegion", r -> data.get("regions"));
        routes.put("line/createLine", r -> {
            JsonObject user = r.user();
            JsonObject line = r.object().getAsJsonObject().deepCopy();
            if (!line.has("loadingCity") || line.getAsJsonArray("loadingCity").size() == 0
                    || !line.has("unloadingCity") || line.getAsJsonArray("unloadingCity").size() == 0) {
                throw new ApiError("1", "请选择出发地和目的地");
            }
            if (all("lines", l -> str(user, "uuid").equals(str(l, "creator"))).size() >= 10) {
                throw new ApiError("1", "最多添加10条路线");
            }
            line.addProperty("uuid", newId("line-"));
            line.addProperty("creator", str(user, "uuid"));
            data.getAsJsonArray("lines").add(line);
            return line;
        });
        routes.put("line/getLineList", r -> {
            JsonObject user = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject line : all("lines", l -> str(user, "uuid").equals(str(l, "creator")))) {
                JsonObject row = new JsonObject();
                row.addProperty("uuid", str(line, "uuid"));
                row.addProperty("loadingCity", joinValues(line.getAsJsonArray("loadingCity"), "cityName", ""));
                row.addProperty("unloadingCity", joinValues(line.getAsJsonArray("unloadingCity"), "cityName", ""));
                row.addProperty("carLength", line.has("carLength") ? joinValues(line.getAsJsonArray("carLength"), "dictionaryValue", "米") : "");
                row.addProperty("carType", line.has("carType") ? joinValues(line.getAsJsonArray("carType"), "dictionaryValue", "") : "");
                row.addProperty("goodsNumber", String.valueOf(all("goods", g -> matches(line, g)).size()));
                rows.add(row);
            }
            return array(rows);
        });
        routes.put("line/deleteLine", r -> {
            JsonObject user = r.user();
            JsonObject line = require("lines", "uuid", r.param("uuid"), "路线不存在");
            if (!str(user, "uuid").equals(str(line, "creator"))) {
                throw new ApiError("1", "路线不存在");
            }
            data.getAsJsonArray("lines").remove(line);
            return new JsonPrimitive("1");
        });
        routes.put("line/getGoodsList", r -> {
            r.user();
            JsonObject line = require("lines", "uuid", r.scalar(), "路线不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : all("goods", g -> matches(line, g))) {
                goods.add(goodsView(g));
            }
            goods.sort(Comparator.comparing((JsonObject g) -> str(g, "releaseTime")).reversed());
            return r.appList(goods);
        });
        routes.put("goods/queryGoodsDetailList", r -> {
            String status = r.param("status");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : all("goods", g -> status == null || status.equals(str(g, "status")))) {
                goods.add(goodsView(g));
            }
            goods.sort(Comparator.comparing((JsonObject g) -> str(g, "releaseTime")).reversed());
            return r.appList(goods);
        });
        routes.put("goods/queryGoodsDetails", r -> goodsView(require("goods", "uuid", r.param("uuid"), "货源不存在")));
        routes.put("waybill/create", r -> {
            JsonObject user = r.user();
            if (!"22".equals(str(user, "userType"))) {
                throw new ApiError("1", "认证通过后才能接单");
            }
            JsonObject goods = require("goods", "uuid", r.param("goodsUuid"), "货源不存在");
            if (!"1".equals(str(goods, "status"))) {
                throw new ApiError("1", "货源已被接单");
            }
            JsonObject waybill = new JsonObject();
            waybill.addProperty("uuid", newId("wb-"));
            waybill.addProperty("orderNo", "WB" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                    + String.format(Locale.US, "%02d", random.nextInt(100)));
            waybill.addProperty("goodsUuid", str(goods, "uuid"));
            waybill.addProperty("driverUuid", str(user, "uuid"));
            waybill.addProperty("billStatus", "0");
            waybill.addProperty("shipperEvaluate", "0");
            waybill.addProperty("createTime", now());
            waybill.addProperty("endTime", "");
            completeWaybill(waybill);
            data.getAsJsonArray("waybills").add(waybill);
            goods.addProperty("status", "2");
            return waybill;
        });
        routes.put("waybill/getWayBillList", r -> {
            JsonObject user = r.user();
            String side = "shipper".equals(r.param("userType")) ? "shipperUuid" : "driverUuid";
            String billStatus = orEmpty(r.param("billStatus"));
            List<JsonObject> waybills = all("waybills", w -> str(user, "uuid").equals(str(w, side))
                    && (billStatus.isEmpty() || billStatus.equals(str(w, "billStatus"))));
            waybills.sort(Comparator.comparing((JsonObject w) -> str(w, "createTime")).reversed());
            return r.appList(waybills);
        });
        routes.put("waybill/getDetails", r -> myWaybill(r, r.param("uuid")));
        routes.put("waybill/wayBillEvaluate", r -> {
            JsonObject waybill = myWaybill(r, r.param("uuid"));
            String field = "shipper".equals(r.param("userType")) ? "driverEvaluate" : "shipperEvaluate";
            String evaluate = r.param("evaluate");
            if (!"1".equals(str(waybill, "billStatus")) || !"0".equals(str(waybill, field))
                    || evaluate == null || !evaluate.matches("[123]")) {
                return new JsonPrimitive(0);
            }
            waybill.addProperty(field, evaluate);
            return new JsonPrimitive(1);
        });
        routes.put("chat/find", r -> {
            myWaybill(r, str(require("waybills", "orderNo", r.scalar(), "运单不存在"), "uuid"));
            return array(chatOf(r.scalar()));
        });
        routes.put("chat/send", r -> {
            String orderNo = r.param("orderNo");
            myWaybill(r, str(require("waybills", "orderNo", orderNo, "运单不存在"), "uuid"));
            String text = r.param("chatInfo");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError("1", "消息不能为空");
            }
            JsonObject message = new JsonObject();
            message.addProperty("orderNo", orderNo);
            message.addProperty("userUuid", r.user().get("uuid").getAsString());
            message.addProperty("chatInfo", text);
            message.addProperty("chatTime", now());
            data.getAsJsonArray("chats").add(message);
            return array(chatOf(orderNo));
        });
        routes.put("chat/getChatList", r -> {
            JsonObject user = r.user();
            String me = str(user, "uuid");
            Map<String, String> seen = new HashMap<>();
            JsonElement times = r.object().getAsJsonObject().get("chatTimeDtoList");
            if (times != null && times.isJsonArray()) {
                for (JsonElement time : times.getAsJsonArray()) {
                    seen.put(str(time.getAsJsonObject(), "orderNo"), str(time.getAsJsonObject(), "time"));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject waybill : all("waybills", w -> me.equals(str(w, "driverUuid")) || me.equals(str(w, "shipperUuid")))) {
                List<JsonObject> messages = chatOf(str(waybill, "orderNo"));
                if (messages.isEmpty()) {
                    continue;
                }
                JsonObject newest = messages.get(messages.size() - 1);
                boolean driver = me.equals(str(waybill, "driverUuid"));
                String since = seen.get(str(waybill, "orderNo"));
                JsonObject row = new JsonObject();
                row.addProperty("orderNo", str(waybill, "orderNo"));
                row.addProperty("orderUuid", str(waybill, "uuid"));
                row.addProperty("userName", str(waybill, driver ? "shipperTrueName" : "driverName"));
                row.addProperty("userImg", str(waybill, driver ? "shipperUserImg" : "driverUserImg"));
                row.addProperty("newestChat", str(newest, "chatInfo"));
                row.addProperty("newesTime", str(newest, "chatTime"));
                row.addProperty("unReadCount", messages.stream().filter(m -> !me.equals(str(m, "userUuid"))
                        && (since == null || str(m, "chatTime").compareTo(since) > 0)).count());
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject row) -> str(row, "newesTime")).reversed());
            return array(rows);
        });
        routes.put("agreement/select", r -> {
            JsonObject waybill = myWaybill(r, r.param("orderUuid"));
            JsonObject goods = find("goods", "uuid", str(waybill, "goodsUuid"));
            JsonObject agreement = find("agreements", "orderUuid", str(waybill, "uuid"));
            JsonObject view = agreement == null ? new JsonObject() : agreement.deepCopy();
            if (agreement == null) {
                view.addProperty("status", "");
            }
            view.addProperty("goodsName", str(goods, "goodsTypeName"));
            view.addProperty("loadingDate", str(goods, "loadingDate"));
            view.addProperty("loadingRegion", str(waybill, "loadingProvinceName") + " " + str(waybill, "loadingCityName") + " " + str(waybill, "loadingCountyName"));
            view.addProperty("loadingAddress", str(goods, "loadingAddress"));
            view.addProperty("unloadingRegion", str(waybill, "unloadingProvinceName") + " " + str(waybill, "unloadingCityName") + " " + str(waybill, "unloadingCountyName"));
            view.addProperty("unloadingAddress", str(goods, "unloadingAddress"));
            view.addProperty("handlingTimes", str(waybill, "handlingTimes"));
            view.addProperty("paymentMethod", str(goods, "paymentMethod"));
            view.addProperty("driverPlateNumber", str(waybill, "driverPlateNumber"));
            view.addProperty("goodsVehicleInfo", str(waybill, "goodsVehicleInfo"));
            return view;
        });
        routes.put("agreement/create", r -> {
            JsonObject waybill = myWaybill(r, r.param("orderUuid"));
            if (find("agreements", "orderUuid", str(waybill, "uuid")) != null) {
                throw new ApiError("1", "协议已存在");
            }
            if (orEmpty(r.param("totalFreight")).isEmpty() || orEmpty(r.param("freightTerm")).isEmpty()) {
                throw new ApiError("1", "请填写总运费和运费条款");
            }
            boolean driverFirst = !"1".equals(r.param("firstParty"));
            JsonObject agreement = new JsonObject();
            agreement.addProperty("uuid", newId("ag-"));
            agreement.addProperty("orderUuid", str(waybill, "uuid"));
            agreement.addProperty("orderNo", str(waybill, "orderNo"));
            agreement.addProperty("status", "0");
            agreement.addProperty("creator", str(waybill, driverFirst ? "driverUuid" : "shipperUuid"));
            agreement.addProperty("agreementAcceptPerson", str(waybill, driverFirst ? "shipperUuid" : "driverUuid"));
            agreement.addProperty("totalFreight", r.param("totalFreight"));
            agreement.addProperty("freightTerm", r.param("freightTerm"));
            agreement.addProperty("remark", orEmpty(r.param("remark")));
            data.getAsJsonArray("agreements").add(agreement);
            return agreement;
        });
        routes.put("agreement/update", r -> {
            JsonObject agreement = require("agreements", "orderNo", r.param("orderNo"), "协议不存在");
            myWaybill(r, str(agreement, "orderUuid"));
            for (String key : new String[]{"status", "totalFreight", "freightTerm", "remark"}) {
                if (r.param(key) != null) {
                    agreement.addProperty(key, r.param(key));
                }
            }
            return new JsonPrimitive("1");
        });
        routes.put("user/updateLocation", r -> {
            JsonObject user = r.user();
            user.addProperty("locationLongitude", r.param("locationLongitude"));
            user.addProperty("locationLatitude", r.param("locationLatitude"));
            user.addProperty("locationTime", now());
            return new JsonPrimitive("1");
        });
        routes.put("suggest/create", r -> {
            r.user();
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uuid", newId("fb-"));
            for (String key : new String[]{"suggestType", "suggestContent", "userType", "creator"}) {
                feedback.addProperty(key, r.param(key));
            }
            JsonArray stored = new JsonArray();
            for (Part part : r.parts.values()) {
                if (part.fileName != null) {
                    String id = newId("f-");
                    files.put(id, part.content);
                    stored.add(baseUrl() + "gridfs/download/" + id);
                }
            }
            feedback.add("files", stored);
            data.getAsJsonArray("feedback").add(feedback);
            return copy(feedback, "uuid");
        });
        routes.put("user/typeByUuid", r -> {
            JsonObject user = require("users", "uuid", r.scalar(), "用户不存在");
            return new JsonPrimitive(Integer.parseInt(str(user, "userType")));
        });
    }
}
