// Part of the stand-in server that replaces the app's backend and HR service for local runs and
// tests: the seed data, everything the app sends (kept in memory), and the answer of each endpoint.
package com.app.bbq.saathi.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stand-in's data and rules. Every public method is one endpoint: it reads what the app sent
 * from a {@link StubServer.Call} and returns the JSON the app's parser reads. A refusal is thrown
 * as {@link Fail}, which the server turns into {@code {"code": <code>, "message": <text>}}.
 */
final class Store {

    /** An answer with a non-200 {@code code} and a {@code message}, as the app's parsers expect. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A served file: its bytes (seed files) or its path (uploads), and its Content-Type. */
    static final class FileEntry {
        final String contentType;
        final byte[] data;
        final Path path;

        FileEntry(String contentType, byte[] data, Path path) {
            this.contentType = contentType;
            this.data = data;
            this.path = path;
        }
    }

    static final String OTHERS_OPTION_ID = "64";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HOUR_MINUTE = DateTimeFormatter.ofPattern("HH:mm");

    private final SecureRandom random = new SecureRandom();
    private final Path uploadDir;

    // seed (read-only after load)
    private final Map<String, JsonObject> employees = new LinkedHashMap<>();   // upper-case EMPCD -> HR record
    private final List<JsonObject> stores = new ArrayList<>();
    private final JsonObject regionMobiles;
    private final JsonObject categories;
    private final Map<String, JsonObject> options = new LinkedHashMap<>();     // option id -> category child
    private final JsonArray heads;
    private final JsonArray announcements;
    private final JsonArray menus;
    private final JsonArray quiz;
    private final JsonArray diy;
    private final JsonObject documents;
    private final Map<String, FileEntry> seedFiles = new HashMap<>();
    private final JsonArray salaryComponents;
    private final JsonObject salarySlips;
    private final JsonObject gsi;
    private final JsonObject zomato;
    private final JsonArray leaveBalance;
    private final Map<String, Map<LocalDate, JsonObject>> seedAttendance = new HashMap<>(); // EMPCD -> day -> row
    private final Map<String, String> shiftNames = new HashMap<>();
    private final String defaultPicUrl;

    // state
    private final Map<String, JsonObject> users = new LinkedHashMap<>();        // user id (= EMPCD) -> user
    private final Map<String, String> tokens = new HashMap<>();                 // token -> user id
    private final Map<String, String> otps = new HashMap<>();                   // mobile -> last OTP sent
    private final List<JsonObject> posts = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();             // post id -> user ids
    private final Map<String, List<JsonObject>> comments = new HashMap<>();     // post id -> comments
    private final List<JsonObject> requests = new ArrayList<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();     // request id -> messages
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Map<String, String>> answers = new HashMap<>();   // user id -> question id -> option id
    private final Map<String, Map<LocalDate, JsonObject>> punches = new HashMap<>(); // user id -> day -> punch
    private final Map<String, JsonObject> lastLocation = new HashMap<>();       // user id -> location
    private final Map<String, FileEntry> uploads = new HashMap<>();
    private int nextPostId;
    private int nextRequestId;
    private int nextPunchId = 1;
    private int nextFeedbackId = 1;

    private Store(JsonObject seed, Path uploadDir) {
        this.uploadDir = uploadDir;
        LocalDate today = LocalDate.now();

        Set<String> birthdayToday = new LinkedHashSet<>();
        for (JsonElement e : arr(seed, "birthdayTodayFor")) {
            birthdayToday.add(e.getAsString().trim().toUpperCase(Locale.ROOT));
        }
        for (JsonElement e : arr(seed, "employees")) {
            JsonObject emp = e.getAsJsonObject().deepCopy();
            String code = str(emp, "EMPCD").trim().toUpperCase(Locale.ROOT);
            if (birthdayToday.contains(code)) {
                emp.addProperty("BIRTHDT", birthdayToday(str(emp, "BIRTHDT"), today));
            }
            employees.put(code, emp);
        }
        for (JsonElement e : arr(seed, "stores")) {
            stores.add(e.getAsJsonObject());
        }
        regionMobiles = obj(seed, "regionMobiles");
        categories = obj(seed, "categories");
        for (Map.Entry<String, JsonElement> group : categories.entrySet()) {
            for (JsonElement child : group.getValue().getAsJsonArray()) {
                options.put(str(child.getAsJsonObject(), "id"), child.getAsJsonObject());
            }
        }
        heads = arr(seed, "heads");
        announcements = arr(seed, "announcements");
        menus = arr(seed, "menus");
        quiz = arr(seed, "quiz");
        diy = arr(seed, "diy");
        documents = obj(seed, "documents");
        for (Map.Entry<String, JsonElement> f : obj(seed, "files").entrySet()) {
            JsonObject spec = f.getValue().getAsJsonObject();
            byte[] data = spec.has("base64")
                    ? Base64.getDecoder().decode(str(spec, "base64"))
                    : str(spec, "text").getBytes(StandardCharsets.UTF_8);
            seedFiles.put(f.getKey(), new FileEntry(str(spec, "contentType"), data, null));
        }
        salaryComponents = arr(seed, "salaryComponents");
        salarySlips = obj(seed, "salarySlips");
        gsi = obj(seed, "gsi");
        zomato = obj(seed, "zomato");
        leaveBalance = arr(seed, "leaveBalance");
        defaultPicUrl = seed.has("defaultPicUrl") ? str(seed, "defaultPicUrl") : "";

        for (JsonElement e : arr(seed, "attendance")) {
            JsonObject spec = e.getAsJsonObject();
            String code = str(spec, "EMPCD").toUpperCase(Locale.ROOT);
            JsonObject emp = employees.get(code);
            JsonObject store = emp == null ? null : storeByLocation(str(emp, "LocationCode"));
            shiftNames.put(code, orEmpty(str(spec, "ShiftName")));
            Map<LocalDate, JsonObject> days = seedAttendance.computeIfAbsent(code, k -> new TreeMap<>());
            for (Map.Entry<String, JsonElement> d : obj(spec, "daysAgo").entrySet()) {
                int ago = Integer.parseInt(d.getKey());
                LocalDate day = today.minusDays(ago);
                String status = d.getValue().getAsString();
                boolean worked = status.equals("Present") || status.equals("Official Tour");
                JsonObject row = new JsonObject();
                row.addProperty("EMPCD", code);
                row.addProperty("ShiftDate", day.format(DAY));
                row.addProperty("ShiftName", orEmpty(str(spec, "ShiftName")));
                row.addProperty("Status", status);
                row.addProperty("Source", worked ? orEmpty(str(spec, "Source")) : "");
                row.addProperty("LocationName", store == null ? "" : str(store, "Location"));
                row.addProperty("latitude", worked && store != null ? str(store, "latitude") : "");
                row.addProperty("longitude", worked && store != null ? str(store, "longitude") : "");
                row.addProperty("FirstPunch", worked ? orEmpty(str(spec, "FirstPunch")) : "");
                row.addProperty("LastPunch", worked && ago > 0 ? orEmpty(str(spec, "LastPunch")) : "");
                row.addProperty("timeStamp", worked ? day.format(DAY) + " " + orEmpty(str(spec, "FirstPunch")) + ":00" : "");
                row.addProperty("Name", emp == null ? "" : str(emp, "NAME"));
                days.put(day, row);
            }
        }

        // every HR employee is a known user of the backend (user id = EMPCD), so posts can name them
        for (JsonObject emp : employees.values()) {
            JsonObject u = new JsonObject();
            u.addProperty("id", str(emp, "EMPCD"));
            u.addProperty("emp_code", str(emp, "EMPCD"));
            u.addProperty("name", str(emp, "NAME"));
            u.addProperty("user_name", str(emp, "UserName"));
            u.addProperty("phone", str(emp, "Mobile"));
            u.addProperty("email", str(emp, "EMAIL"));
            u.addProperty("dob", str(emp, "BIRTHDT"));
            u.addProperty("join_date", str(emp, "JOINDT"));
            u.addProperty("location", str(emp, "Location"));
            u.addProperty("location_code", str(emp, "LocationCode"));
            u.addProperty("region", str(emp, "Region"));
            u.addProperty("cluster", str(emp, "Cluster"));
            u.addProperty("role_type", str(emp, "RoleType"));
            u.addProperty("company_code", str(emp, "ROLLCD"));
            u.addProperty("pic_url", defaultPicUrl);
            users.put(str(emp, "EMPCD"), u);
        }
        for (JsonElement e : arr(seed, "locations")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject loc = new JsonObject();
            loc.addProperty("userId", str(spec, "userId"));
            loc.addProperty("latitude", str(spec, "latitude"));
            loc.addProperty("longitude", str(spec, "longitude"));
            long minutesAgo = spec.has("minutesAgo") ? spec.get("minutesAgo").getAsLong() : 0;
            loc.addProperty("timestamp", LocalDateTime.now().minusMinutes(minutesAgo).format(STAMP));
            lastLocation.put(str(spec, "userId"), loc);
        }

        int maxPost = 0;
        for (JsonElement e : arr(seed, "posts")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject post = new JsonObject();
            for (String k : new String[]{"id", "user_id", "type", "asset_url", "thumbnail_url", "caption", "created_at"}) {
                post.add(k, spec.has(k) ? spec.get(k) : JsonNull.INSTANCE);
            }
            post.addProperty("is_deleted", "0");
            post.addProperty("updated_at", str(spec, "created_at"));
            String id = str(post, "id");
            posts.add(post);
            Set<String> liked = likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
            for (JsonElement l : arr(spec, "likes")) {
                liked.add(l.getAsString());
            }
            List<JsonObject> list = comments.computeIfAbsent(id, k -> new ArrayList<>());
            for (JsonElement c : arr(spec, "comments")) {
                list.add(c.getAsJsonObject().deepCopy());
            }
            maxPost = Math.max(maxPost, Integer.parseInt(id));
        }
        nextPostId = maxPost + 1;

        int maxRequest = 0;
        for (JsonElement e : arr(seed, "hrRequests")) {
            JsonObject spec = e.getAsJsonObject().deepCopy();
            String id = str(spec, "id");
            List<JsonObject> conversation = new ArrayList<>();
            for (JsonElement m : arr(spec, "messages")) {
                JsonObject msg = m.getAsJsonObject().deepCopy();
                msg.addProperty("req_id", id);
                conversation.add(msg);
            }
            spec.remove("messages");
            spec.addProperty("req_number", requestNumber(Integer.parseInt(id)));
            messages.put(id, conversation);
            requests.add(spec);
            maxRequest = Math.max(maxRequest, Integer.parseInt(id));
        }
        nextRequestId = maxRequest + 1;
    }

    static Store load(Path seedFile, Path uploadDir) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject(), uploadDir);
        }
    }

    // ------------------------------------------------------------------ HR service (no "code")

    /** employeeInfo: ParamType M looks one EMPCD up; ParamType B lists a location's staff. */
    synchronized JsonObject employeeInfo(StubServer.Call c) {
        String type = orEmpty(c.param("ParamType")).trim().toUpperCase(Locale.ROOT);
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        if (type.equals("M")) {
            String code = orEmpty(c.param("EMPCD")).trim();
            JsonObject emp = employees.get(code.toUpperCase(Locale.ROOT));
            if (emp == null) {
                out.addProperty("Message", code.isEmpty() ? "EMPCD is required" : "Employee " + code + " not found");
                return out;
            }
            list.add(emp.deepCopy());
        } else if (type.equals("B")) {
            String location = orEmpty(c.param("LocationCode")).trim();
            for (JsonObject emp : employees.values()) {
                if (str(emp, "LocationCode").equalsIgnoreCase(location)) {
                    list.add(emp.deepCopy());
                }
            }
            if (list.size() == 0) {
                out.addProperty("Message", "No employees found for location " + location);
                return out;
            }
        } else {
            out.addProperty("Message", "Unknown ParamType '" + type + "' (expected M or B)");
            return out;
        }
        out.add("EmployeeList", list);
        out.addProperty("Message", "Success");
        return out;
    }

    /** EmployeeAttendance: the month's rows of the employee (MySelf) and of the same store's staff (MyTeam). */
    synchronized JsonObject employeeAttendance(StubServer.Call c) {
        JsonObject out = new JsonObject();
        String code = orEmpty(c.param("EMPCD")).trim().toUpperCase(Locale.ROOT);
        JsonObject emp = employees.get(code);
        if (emp == null) {
            out.addProperty("Message", "No attendance found for employee " + code);
            return out;
        }
        int month;
        int year;
        try {
            month = Integer.parseInt(orEmpty(c.param("Month")).trim());
            year = Integer.parseInt(orEmpty(c.param("Year")).trim());
        } catch (NumberFormatException e) {
            out.addProperty("Message", "Month and Year must be numbers");
            return out;
        }
        if (month < 1 || month > 12) {
            out.addProperty("Message", "Month must be 1 to 12");
            return out;
        }
        JsonObject self = new JsonObject();
        JsonArray leave = new JsonArray();
        for (JsonElement e : leaveBalance) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "EMPCD").equalsIgnoreCase(code)) {
                JsonObject copy = row.deepCopy();
                copy.addProperty("AsOnDate", LocalDate.now().format(DAY));
                leave.add(copy);
            }
        }
        self.add("LeaveBalance", leave);
        self.add("AttendanceDetails", attendanceRows(emp, year, month));
        JsonObject team = new JsonObject();
        JsonArray teamRows = new JsonArray();
        for (JsonObject other : employees.values()) {
            if (other != emp && str(other, "LocationCode").equalsIgnoreCase(str(emp, "LocationCode"))) {
                teamRows.addAll(attendanceRows(other, year, month));
            }
        }
        team.add("LeaveBalance", new JsonArray());
        team.add("AttendanceDetails", teamRows);
        out.add("MySelf", self);
        out.add("MyTeam", team);
        out.addProperty("Message", "Success");
        return out;
    }

    private JsonArray attendanceRows(JsonObject emp, int year, int month) {
        String code = str(emp, "EMPCD").toUpperCase(Locale.ROOT);
        TreeMap<LocalDate, JsonObject> days = new TreeMap<>(seedAttendance.getOrDefault(code, Map.of()));
        Map<LocalDate, JsonObject> punched = punches.getOrDefault(str(emp, "EMPCD"), Map.of());
        for (Map.Entry<LocalDate, JsonObject> p : punched.entrySet()) {
            JsonObject punch = p.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("EMPCD", str(emp, "EMPCD"));
            row.addProperty("ShiftDate", p.getKey().format(DAY));
            row.addProperty("ShiftName", shiftNames.getOrDefault(code, "General"));
            row.addProperty("Status", "Present");
            row.addProperty("Source", str(punch, "mode").equalsIgnoreCase("app") ? "App" : orEmpty(str(punch, "mode")));
            row.addProperty("LocationName", orEmpty(str(punch, "location")));
            row.addProperty("latitude", orEmpty(str(punch, "user_lat")));
            row.addProperty("longitude", orEmpty(str(punch, "user_lng")));
            row.addProperty("FirstPunch", hourMinute(str(punch, "punch_in_time")));
            row.addProperty("LastPunch", hourMinute(str(punch, "punch_out_time")));
            row.addProperty("timeStamp", str(punch, "punch_in_time"));
            row.addProperty("Name", str(emp, "NAME"));
            days.put(p.getKey(), row);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<LocalDate, JsonObject> d : days.entrySet()) {
            if (d.getKey().getYear() == year && d.getKey().getMonthValue() == month) {
                out.add(d.getValue().deepCopy());
            }
        }
        return out;
    }

    /** HR StoreList: the stores of one company code (all stores when none is given). */
    synchronized JsonObject hrStoreList(StubServer.Call c) {
        String company = orEmpty(c.param("CompanyCode")).trim();
        JsonArray list = new JsonArray();
        for (JsonObject s : stores) {
            if (company.isEmpty() || str(s, "RollCd").equals(company)) {
                list.add(s.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Message", list.size() == 0 ? "No stores for company code " + company : "Success");
        out.add("StoreList", list);
        return out;
    }

    synchronized JsonObject gsi(StubServer.Call c) {
        String pos = orEmpty(c.param("PosStoreCode")).trim();
        JsonObject out = new JsonObject();
        if (gsi.has(pos)) {
            out.add("GSI", gsi.get(pos).deepCopy());
            out.addProperty("Message", "Success");
        } else {
            out.add("GSI", new JsonArray());
            out.addProperty("Message", "No GSI data for store " + pos);
        }
        return out;
    }

    synchronized JsonObject zomato(StubServer.Call c) {
        String pos = orEmpty(c.param("PosStoreCode")).trim();
        JsonObject out = new JsonObject();
        if (zomato.has(pos)) {
            out.add("Zomato", zomato.get(pos).deepCopy());
            out.addProperty("Message", "Success");
        } else {
            out.add("Zomato", JsonNull.INSTANCE);
            out.addProperty("Message", "No Zomato rating for store " + pos);
        }
        return out;
    }

    // ------------------------------------------------------------------ login and home

    synchronized JsonObject sendOtp(StubServer.Call c) {
        String mobile = orEmpty(c.param("mobile")).trim();
        if (mobile.isEmpty() || mobile.equalsIgnoreCase("null")) {
            throw new Fail(400, "Mobile number is required");
        }
        String otp = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        JsonObject data = new JsonObject();
        data.addProperty("otp", otp);
        data.addProperty("mobile", mobile);
        return ok("OTP sent to " + mobile, data);
    }

    /** addUpdateUser: creates or updates the user (id = emp_code) and issues a new token. */
    synchronized JsonObject addUpdateUser(StubServer.Call c) {
        String code = orEmpty(c.param("emp_code")).trim();
        if (code.isEmpty() || code.equalsIgnoreCase("null")) {
            throw new Fail(400, "emp_code is required");
        }
        JsonObject user = users.get(code);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("id", code);
            user.addProperty("emp_code", code);
            user.addProperty("pic_url", defaultPicUrl);
            users.put(code, user);
        }
        for (String k : new String[]{"dob", "email", "join_date", "location", "phone", "name", "region", "role_type",
                "cluster", "company_code", "location_code", "user_name", "device_token"}) {
            String v = c.param(k);
            if (v != null) {
                user.addProperty(k, v);
            }
        }
        user.addProperty("updated_at", now());
        String token = hex(16);
        tokens.put(token, code);
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", token);
        data.addProperty("id", code);
        data.addProperty("role_type", orEmpty(str(user, "role_type")));
        data.addProperty("pic_url", orEmpty(str(user, "pic_url")));
        data.addProperty("name", orEmpty(str(user, "name")));
        return ok(created ? "User created" : "User updated", data);
    }

    synchronized JsonObject logout(StubServer.Call c) {
        JsonObject user = users.get(requireUser(c));
        tokens.remove(c.token);
        user.addProperty("device_token", "");
        return ok("Logged out successfully", null);
    }

    synchronized JsonObject regionMobile(StubServer.Call c) {
        String location = c.arg.trim();
        JsonArray data = new JsonArray();
        if (regionMobiles.has(location)) {
            for (JsonElement m : regionMobiles.getAsJsonArray(location)) {
                JsonObject row = new JsonObject();
                row.addProperty("region_mobile", m.getAsString());
                row.addProperty("location_code", location);
                data.add(row);
            }
        }
        if (data.size() == 0) {
            throw new Fail(404, "No region mobile number for location " + location);
        }
        return ok("Success", data);
    }

    synchronized JsonObject announcements(StubServer.Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement e : announcements) {
            JsonObject a = e.getAsJsonObject();
            String where = orEmpty(str(a, "location_code"));
            if (where.isEmpty() || where.equalsIgnoreCase(c.arg.trim())) {
                JsonObject row = new JsonObject();
                row.addProperty("announcement", str(a, "announcement"));
                row.addProperty("type", a.get("type").getAsInt());
                row.addProperty("location_code", where);
                data.add(row);
            }
        }
        return ok(data.size() == 0 ? "No announcements" : "Success", data);
    }

    synchronized JsonObject allHead(StubServer.Call c) {
        return ok("Success", heads.deepCopy());
    }

    // ------------------------------------------------------------------ attendance

    synchronized JsonObject storeList(StubServer.Call c) {
        JsonArray data = new JsonArray();
        stores.forEach(s -> data.add(s.deepCopy()));
        return ok("Success", data);
    }

    synchronized JsonObject attendanceForUser(StubServer.Call c) {
        String userId = requireUser(c);
        JsonObject today = punches.getOrDefault(userId, Map.of()).get(LocalDate.now());
        return ok(today == null ? "Not punched in today" : "Success", today == null ? null : today.deepCopy());
    }

    /** punchAttendance: JSON body with type punch-in, or form type=punch-out. */
    synchronized JsonObject punchAttendance(StubServer.Call c) {
        String userId = requireUser(c);
        JsonObject user = users.get(userId);
        String type = orEmpty(c.param("type")).trim();
        Map<LocalDate, JsonObject> days = punches.computeIfAbsent(userId, k -> new TreeMap<>());
        LocalDate today = LocalDate.now();
        JsonObject record = days.get(today);
        if (type.equals("punch-in")) {
            if (record != null) {
                throw new Fail(400, "Already punched in today at " + str(record, "punch_in_time"));
            }
            String locationCode = orEmpty(c.param("location_code")).trim();
            JsonObject store = storeByLocation(locationCode);
            record = new JsonObject();
            record.addProperty("id", String.valueOf(nextPunchId++));
            record.addProperty("user_id", userId);
            record.addProperty("name", orEmpty(str(user, "name")));
            record.addProperty("location", store == null ? orEmpty(str(user, "location")) : str(store, "Location"));
            record.addProperty("location_code", locationCode);
            record.addProperty("mode", c.param("mode") == null ? "app" : c.param("mode"));
            record.addProperty("photo_url", orEmpty(c.param("pic_url")));
            record.addProperty("punch_in_time", now());
            record.add("punch_out_time", JsonNull.INSTANCE);
            record.addProperty("store_lat", orEmpty(c.param("store_lat")));
            record.addProperty("store_lng", orEmpty(c.param("store_lng")));
            record.addProperty("user_lat", orEmpty(c.param("user_lat")));
            record.addProperty("user_lng", orEmpty(c.param("user_lng")));
            record.addProperty("created_at", now());
            record.addProperty("updated_at", now());
            days.put(today, record);
            if (!orEmpty(c.param("user_lat")).isEmpty() && !orEmpty(c.param("user_lng")).isEmpty()) {
                rememberLocation(userId, c.param("user_lat"), c.param("user_lng"));
            }
            return ok("Punched in successfully", record.deepCopy());
        }
        if (type.equals("punch-out")) {
            if (record == null) {
                throw new Fail(400, "You have not punched in today");
            }
            if (str(record, "punch_out_time") != null) {
                throw new Fail(400, "Already punched out today at " + str(record, "punch_out_time"));
            }
            record.addProperty("punch_out_time", now());
            record.addProperty("updated_at", now());
            return ok("Punched out successfully", record.deepCopy());
        }
        throw new Fail(400, "type must be punch-in or punch-out");
    }

    synchronized JsonObject aarogyaSetuStatus(StubServer.Call c) {
        JsonObject user = users.get(requireUser(c));
        String status = orEmpty(c.param("status")).trim();
        if (!status.equals("0") && !status.equals("1")) {
            throw new Fail(400, "status must be 0 or 1");
        }
        user.addProperty("aarogya_setu_status", status);
        return ok("Status updated", null);
    }

    /** addUpdateLocationDetails: the user's current position (user from the token, else user_id / id). */
    synchronized JsonObject addUpdateLocation(StubServer.Call c) {
        String userId = userFromTokenOrParam(c, "user_id", "userId", "id", "emp_code");
        String lat = firstParam(c, "latitude", "lat", "user_lat");
        String lng = firstParam(c, "longitude", "lng", "long", "user_lng");
        if (lat == null || lng == null) {
            throw new Fail(400, "latitude and longitude are required");
        }
        try {
            Double.parseDouble(lat);
            Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            throw new Fail(400, "latitude and longitude must be numbers");
        }
        return ok("Location updated", rememberLocation(userId, lat, lng).deepCopy());
    }

    /** getLocationDetailsByIds: last known position of each id in the comma-separated {@code id}. */
    synchronized JsonObject locationDetailsByIds(StubServer.Call c) {
        requireUser(c);
        JsonArray data = new JsonArray();
        Set<String> ids = new LinkedHashSet<>();
        for (String id : orEmpty(c.param("id")).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        for (String id : ids) {
            if (!users.containsKey(id)) {
                continue;
            }
            JsonObject loc = lastLocation.get(id);
            if (loc == null) {
                loc = new JsonObject();
                loc.addProperty("userId", id);
                loc.addProperty("latitude", "0.00000");
                loc.addProperty("longitude", "0.00000");
                loc.addProperty("timestamp", "");
            }
            data.add(loc.deepCopy());
        }
        return ok("Success", data);
    }

    synchronized JsonObject salarySlips(StubServer.Call c) {
        String userId = requireUser(c);
        JsonObject data = new JsonObject();
        data.add("salData", salarySlips.has(userId) ? salarySlips.get(userId).deepCopy() : new JsonArray());
        data.add("comp", salaryComponents.deepCopy());
        return ok("Success", data);
    }

    // ------------------------------------------------------------------ uploads

    /** upload.php: one file part ("file"); answers both callers' keys. No token is sent here. */
    synchronized JsonObject upload(StubServer.Call c) {
        Multipart.Part part = c.file("file");
        if (part == null) {
            part = c.anyFile();
        }
        JsonObject out = new JsonObject();
        if (part == null) {
            out.addProperty("error_status", "1");
            out.addProperty("message", "No file uploaded (expected a multipart part named 'file')");
            return out;
        }
        String url = save(part);
        String name = url.substring(url.lastIndexOf('/') + 1);
        out.addProperty("error_status", "0");
        out.addProperty("message", "File uploaded");
        out.addProperty("file_name", name);
        out.addProperty("audio_file_name", name);
        out.addProperty("full_url", url);
        return out;
    }

    synchronized JsonObject updateProfilePic(StubServer.Call c) {
        JsonObject user = users.get(requireUser(c));
        Multipart.Part part = c.file("image");
        if (part == null) {
            throw new Fail(400, "No image uploaded (expected a multipart part named 'image')");
        }
        String url = save(part);
        user.addProperty("pic_url", url);
        JsonObject data = new JsonObject();
        data.addProperty("pic_url", url);
        return ok("Profile picture updated", data);
    }

    /** addUpdatePost: action=add; type 1 video+thumbnail, 2 image, 3 text in post_field. */
    synchronized JsonObject addUpdatePost(StubServer.Call c) {
        String userId = requireUser(c);
        String action = orEmpty(c.param("action")).trim();
        if (!action.isEmpty() && !action.equals("add")) {
            throw new Fail(400, "Unsupported action '" + action + "'");
        }
        String type = orEmpty(c.param("type")).trim();
        JsonObject post = new JsonObject();
        switch (type) {
            case "1": {
                Multipart.Part video = c.file("video");
                Multipart.Part thumbnail = c.file("thumbnail");
                if (video == null || thumbnail == null) {
                    throw new Fail(400, "A video post needs the parts 'video' and 'thumbnail'");
                }
                post.addProperty("asset_url", save(video));
                post.addProperty("thumbnail_url", save(thumbnail));
                post.add("caption", captionOf(c.param("caption_field")));
                break;
            }
            case "2": {
                Multipart.Part image = c.file("image");
                if (image == null) {
                    throw new Fail(400, "An image post needs the part 'image'");
                }
                post.addProperty("asset_url", save(image));
                post.add("thumbnail_url", JsonNull.INSTANCE);
                post.add("caption", captionOf(c.param("caption_field")));
                break;
            }
            case "3": {
                String text = orEmpty(c.param("post_field"));
                if (text.trim().isEmpty()) {
                    throw new Fail(400, "A text post needs a non-empty 'post_field'");
                }
                post.addProperty("asset_url", text);
                post.add("thumbnail_url", JsonNull.INSTANCE);
                post.add("caption", JsonNull.INSTANCE);
                break;
            }
            default:
                throw new Fail(400, "type must be 1 (video), 2 (image) or 3 (text)");
        }
        String id = String.valueOf(nextPostId++);
        post.addProperty("id", id);
        post.addProperty("user_id", userId);
        post.addProperty("type", type);
        post.addProperty("is_deleted", "0");
        post.addProperty("created_at", now());
        post.addProperty("updated_at", now());
        posts.add(post);
        likes.put(id, new LinkedHashSet<>());
        comments.put(id, new ArrayList<>());
        return ok("Post added successfully", feedItem(post, userId));
    }

    private static JsonElement captionOf(String caption) {
        return caption == null || caption.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(caption);
    }

    FileEntry file(String dir, String name) {
        synchronized (this) {
            return dir.equals("static") ? seedFiles.get(name) : uploads.get(name);
        }
    }

    private String save(Multipart.Part part) {
        String ext = "";
        String original = part.fileName == null ? "" : part.fileName;
        int dot = original.lastIndexOf('.');
        if (dot >= 0) {
            String e = original.substring(dot + 1).toLowerCase(Locale.ROOT);
            // the app strips ".com" (as a regex) from punch-in photo URLs; keep such sequences out of names
            if (e.matches("[a-z0-9]{1,8}") && !e.contains("com")) {
                ext = "." + e;
            }
        }
        String name = hex(8) + ext;
        Path path = uploadDir.resolve(name);
        try {
            Files.write(path, part.data);
        } catch (IOException e) {
            throw new Fail(500, "Could not store the upload: " + e.getMessage());
        }
        path.toFile().deleteOnExit();
        uploads.put(name, new FileEntry(contentTypeFor(ext, part.contentType), null, path));
        return "{BASE}uploads/" + name;
    }

    private static String contentTypeFor(String ext, String declared) {
        switch (ext) {
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".mp4":
                return "video/mp4";
            case ".mp3":
                return "audio/mpeg";
            case ".3gp":
                return "audio/3gpp";
            case ".pdf":
                return "application/pdf";
            default:
                return declared == null || declared.isEmpty() ? "application/octet-stream" : declared;
        }
    }

    // ------------------------------------------------------------------ Rang Manch feed

    synchronized JsonObject feed(StubServer.Call c) {
        String userId = requireUser(c);
        int from;
        try {
            from = Integer.parseInt(c.arg.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Feed index must be a number");
        }
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject p : posts) {
            if (str(p, "is_deleted").equals("0")) {
                visible.add(p);
            }
        }
        visible.sort(Comparator.comparingInt((JsonObject p) -> Integer.parseInt(str(p, "id"))).reversed());
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(visible.size(), from + 10); i++) {
            items.add(feedItem(visible.get(i), userId));
        }
        JsonObject data = new JsonObject();
        JsonObject question = activeQuestion();
        boolean answered = question != null && answers.getOrDefault(userId, Map.of()).containsKey(str(question, "id"));
        data.addProperty("is_question_answered", answered ? "1" : "0");
        data.add("data", items);
        data.addProperty("total", visible.size());
        return ok("Success", data);
    }

    private JsonObject feedItem(JsonObject post, String viewer) {
        String id = str(post, "id");
        JsonObject author = users.get(str(post, "user_id"));
        Set<String> liked = likes.getOrDefault(id, Set.of());
        List<JsonObject> list = comments.getOrDefault(id, List.of());
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("user_id", str(post, "user_id"));
        item.addProperty("name", author == null ? "" : orEmpty(str(author, "name")));
        item.addProperty("type", str(post, "type"));
        item.add("asset_url", post.get("asset_url"));
        item.add("thumbnail_url", post.get("thumbnail_url"));
        item.addProperty("is_deleted", str(post, "is_deleted"));
        item.addProperty("created_at", str(post, "created_at"));
        item.addProperty("updated_at", str(post, "updated_at"));
        item.addProperty("post_like_count", liked.size());
        item.addProperty("post_comment_count", list.size());
        item.addProperty("is_like", liked.contains(viewer) ? "1" : "0");
        item.addProperty("pic_url", author == null ? defaultPicUrl : orEmpty(str(author, "pic_url")));
        item.add("caption", post.get("caption"));
        if (list.isEmpty()) {
            for (String k : new String[]{"latest_comment", "commented_user_id", "commented_user_name", "commented_pic_url"}) {
                item.add(k, JsonNull.INSTANCE);
            }
        } else {
            JsonObject last = list.get(list.size() - 1);
            JsonObject who = users.get(str(last, "user_id"));
            item.addProperty("latest_comment", str(last, "comment"));
            item.addProperty("commented_user_id", str(last, "user_id"));
            item.addProperty("commented_user_name", who == null ? "" : orEmpty(str(who, "name")));
            item.addProperty("commented_pic_url", who == null ? defaultPicUrl : orEmpty(str(who, "pic_url")));
        }
        return item;
    }

    private JsonObject post(String id) {
        for (JsonObject p : posts) {
            if (str(p, "id").equals(id) && str(p, "is_deleted").equals("0")) {
                return p;
            }
        }
        throw new Fail(404, "Post " + id + " not found");
    }

    /** likeDislikePost: toggles the caller's like. */
    synchronized JsonObject likeDislike(StubServer.Call c) {
        String userId = requireUser(c);
        String id = str(post(orEmpty(c.param("post_id")).trim()), "id");
        Set<String> liked = likes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        boolean nowLiked = liked.add(userId);
        if (!nowLiked) {
            liked.remove(userId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("post_id", id);
        data.addProperty("is_like", nowLiked ? "1" : "0");
        data.addProperty("post_like_count", liked.size());
        return ok(nowLiked ? "Post liked" : "Post unliked", data);
    }

    synchronized JsonObject commentList(StubServer.Call c) {
        requireUser(c);
        String id = str(post(c.arg.trim()), "id");
        JsonArray data = new JsonArray();
        for (JsonObject cm : comments.getOrDefault(id, List.of())) {
            JsonObject who = users.get(str(cm, "user_id"));
            JsonObject row = new JsonObject();
            row.addProperty("comment", str(cm, "comment"));
            row.addProperty("date", str(cm, "date"));
            row.addProperty("name", who == null ? "" : orEmpty(str(who, "name")));
            row.addProperty("pic_url", who == null ? defaultPicUrl : orEmpty(str(who, "pic_url")));
            row.addProperty("user_id", str(cm, "user_id"));
            data.add(row);
        }
        return ok("Success", data);
    }

    /** addComment: the text is kept as sent (the app sends it URL-encoded and decodes it on display). */
    synchronized JsonObject addComment(StubServer.Call c) {
        String userId = requireUser(c);
        String id = str(post(orEmpty(c.param("post_id")).trim()), "id");
        String text = c.param("comment");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "Comment is empty");
        }
        JsonObject cm = new JsonObject();
        cm.addProperty("user_id", userId);
        cm.addProperty("comment", text);
        cm.addProperty("date", now());
        comments.computeIfAbsent(id, k -> new ArrayList<>()).add(cm);
        JsonObject data = cm.deepCopy();
        data.addProperty("post_id", id);
        return ok("Comment added", data);
    }

    synchronized JsonObject postLikes(StubServer.Call c) {
        requireUser(c);
        String id = str(post(c.arg.trim()), "id");
        JsonArray data = new JsonArray();
        for (String u : likes.getOrDefault(id, Set.of())) {
            JsonObject who = users.get(u);
            JsonObject row = new JsonObject();
            row.addProperty("name", who == null ? "" : orEmpty(str(who, "name")));
            row.addProperty("pic_url", who == null ? defaultPicUrl : orEmpty(str(who, "pic_url")));
            row.addProperty("user_id", u);
            data.add(row);
        }
        return ok("Success", data);
    }

    synchronized JsonObject document(String key) {
        if (!documents.has(key)) {
            throw new Fail(404, "No " + key + " published");
        }
        return ok("Success", documents.get(key).deepCopy());
    }

    // ------------------------------------------------------------------ quiz and DIY

    private JsonObject activeQuestion() {
        JsonObject first = null;
        for (JsonElement e : quiz) {
            JsonObject q = e.getAsJsonObject();
            if (first == null) {
                first = q;
            }
            if (q.has("active") && q.get("active").getAsBoolean()) {
                return q;
            }
        }
        return first;
    }

    synchronized JsonObject question(StubServer.Call c) {
        String userId = requireUser(c);
        JsonObject q = activeQuestion();
        if (q == null) {
            throw new Fail(404, "No question today");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", str(q, "id"));
        row.addProperty("question", str(q, "question"));
        JsonArray opts = new JsonArray();
        for (JsonElement o : q.getAsJsonArray("question_options")) {
            JsonObject opt = new JsonObject();
            opt.addProperty("id", str(o.getAsJsonObject(), "id"));
            opt.addProperty("options", str(o.getAsJsonObject(), "options"));
            opts.add(opt);
        }
        row.add("question_options", opts);
        row.addProperty("is_answered", answers.getOrDefault(userId, Map.of()).containsKey(str(q, "id")) ? "1" : "0");
        JsonArray data = new JsonArray();
        data.add(row);
        return ok("Success", data);
    }

    synchronized JsonObject submitAnswer(StubServer.Call c) {
        String userId = requireUser(c);
        String questionId = orEmpty(c.param("question_id")).trim();
        String optionId = orEmpty(c.param("question_option_id")).trim();
        JsonObject q = null;
        for (JsonElement e : quiz) {
            if (str(e.getAsJsonObject(), "id").equals(questionId)) {
                q = e.getAsJsonObject();
            }
        }
        if (q == null) {
            throw new Fail(404, "Question " + questionId + " not found");
        }
        boolean known = false;
        for (JsonElement o : q.getAsJsonArray("question_options")) {
            known |= str(o.getAsJsonObject(), "id").equals(optionId);
        }
        if (!known) {
            throw new Fail(400, "Please choose one of the options");
        }
        Map<String, String> mine = answers.computeIfAbsent(userId, k -> new HashMap<>());
        if (mine.containsKey(questionId)) {
            throw new Fail(400, "You already submitted your answer");
        }
        mine.put(questionId, optionId);
        JsonObject data = new JsonObject();
        data.addProperty("question_id", questionId);
        data.addProperty("question_option_id", optionId);
        data.addProperty("is_correct", optionId.equals(str(q, "correct_option_id")) ? "1" : "0");
        return ok("Answer submitted successfully", data);
    }

    synchronized JsonObject diy(StubServer.Call c) {
        JsonArray data = new JsonArray();
        for (JsonElement e : diy) {
            JsonObject d = e.getAsJsonObject();
            String where = orEmpty(str(d, "location_code"));
            if (where.isEmpty() || where.equalsIgnoreCase(c.arg.trim())) {
                JsonObject row = new JsonObject();
                row.addProperty("type", str(d, "type"));
                row.addProperty("asset_url", str(d, "asset_url"));
                row.addProperty("title", str(d, "title"));
                data.add(row);
            }
        }
        return ok("Success", data);
    }

    // ------------------------------------------------------------------ HR requests

    synchronized JsonObject allCategory(StubServer.Call c) {
        return ok("Success", categories.deepCopy());
    }

    /** getAllHrOptions (legacy screen): one button per category option. */
    synchronized JsonObject allHrOptions(StubServer.Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject o : options.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", str(o, "id"));
            row.addProperty("name", str(o, "sub_eng_title"));
            row.addProperty("status", "1");
            data.add(row);
        }
        return ok("Success", data);
    }

    /** addHrRequest: one request per id in req_ids; the comment and voice note go with "Others" (64) if picked. */
    synchronized JsonObject addHrRequest(StubServer.Call c) {
        String userId = userFromTokenOrParam(c, "id");
        List<String> ids = new ArrayList<>();
        for (String id : orEmpty(c.param("req_ids")).split(",")) {
            String t = id.trim();
            if (t.isEmpty()) {
                continue;
            }
            if (!options.containsKey(t)) {
                throw new Fail(400, "Unknown request type " + t);
            }
            if (!ids.contains(t)) {
                ids.add(t);
            }
        }
        if (ids.isEmpty()) {
            throw new Fail(400, "Select at least one request type");
        }
        String comment = blankToNull(c.param("comment"));
        String audio = blankToNull(c.param("audio_file_name"));
        String carrier = ids.contains(OTHERS_OPTION_ID) ? OTHERS_OPTION_ID : ids.get(0);
        JsonArray created = new JsonArray();
        for (String type : ids) {
            String id = String.valueOf(nextRequestId++);
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("req_type", type);
            r.addProperty("user_id", userId);
            r.addProperty("req_number", requestNumber(Integer.parseInt(id)));
            r.addProperty("comment", type.equals(carrier) ? comment : null);
            r.addProperty("audio_file_name", type.equals(carrier) ? audio : null);
            r.addProperty("status", "0");
            r.addProperty("created_at", now());
            r.addProperty("is_app_read", "1");
            for (String k : new String[]{"location_code", "cluster", "region", "company_code"}) {
                r.addProperty(k, c.param(k));
            }
            requests.add(r);
            JsonObject first = new JsonObject();
            first.addProperty("user_type", "1");
            first.addProperty("sender_id", userId);
            String text = str(r, "comment") != null ? str(r, "comment")
                    : str(r, "audio_file_name") != null ? "Voice note: " + str(r, "audio_file_name")
                    : str(options.get(type), "sub_eng_title");
            first.addProperty("message", text);
            first.addProperty("created_at", now());
            first.addProperty("req_id", id);
            List<JsonObject> conversation = new ArrayList<>();
            conversation.add(first);
            messages.put(id, conversation);
            created.add(historyItem(r));
        }
        return ok("Request submitted successfully", created);
    }

    synchronized JsonObject requestsByUser(StubServer.Call c) {
        String userId = requireUser(c);
        JsonArray data = new JsonArray();
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (str(requests.get(i), "user_id").equals(userId)) {
                data.add(historyItem(requests.get(i)));
            }
        }
        return ok("Success", data);
    }

    private JsonObject historyItem(JsonObject r) {
        JsonObject option = options.get(str(r, "req_type"));
        String hrComment = null;
        for (JsonObject m : messages.getOrDefault(str(r, "id"), List.of())) {
            if (!str(m, "user_type").equals("1")) {
                hrComment = str(m, "message");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", str(r, "id"));
        row.addProperty("req_type", str(r, "req_type"));
        row.addProperty("user_id", str(r, "user_id"));
        row.addProperty("req_number", str(r, "req_number"));
        row.add("comment", r.get("comment"));
        row.addProperty("hr_comment", hrComment);
        row.addProperty("status", str(r, "status"));
        row.addProperty("created_at", str(r, "created_at"));
        row.addProperty("english_title", option == null ? "" : str(option, "sub_eng_title"));
        row.addProperty("hindi_title", option == null ? "" : str(option, "sub_hindi_title"));
        row.addProperty("is_app_read", str(r, "is_app_read"));
        row.add("audio_file_name", r.get("audio_file_name"));
        return row;
    }

    private JsonObject ownRequest(String id, String userId) {
        for (JsonObject r : requests) {
            if (str(r, "id").equals(id) && str(r, "user_id").equals(userId)) {
                return r;
            }
        }
        throw new Fail(404, "Request " + id + " not found");
    }

    /** getConversationByReqId: the request's messages, oldest first; reading marks the request read. */
    synchronized JsonObject conversation(StubServer.Call c) {
        String userId = requireUser(c);
        JsonObject r = ownRequest(c.arg.trim(), userId);
        r.addProperty("is_app_read", "1");
        JsonArray data = new JsonArray();
        for (JsonObject m : messages.getOrDefault(str(r, "id"), List.of())) {
            JsonObject row = new JsonObject();
            row.addProperty("message", str(m, "message"));
            row.addProperty("created_at", str(m, "created_at"));
            row.addProperty("req_id", str(r, "id"));
            row.addProperty("user_type", str(m, "user_type"));
            row.addProperty("sender_id", str(m, "sender_id"));
            data.add(row);
        }
        return ok("Success", data);
    }

    /** addRequestMessage: the employee's reply; a reply to an accepted request reopens it. */
    synchronized JsonObject addRequestMessage(StubServer.Call c) {
        String userId = userFromTokenOrParam(c, "user_id");
        JsonObject r = ownRequest(orEmpty(c.param("req_id")).trim(), userId);
        String text = c.param("reply_text");
        if (text == null || text.trim().isEmpty()) {
            throw new Fail(400, "Message is empty");
        }
        JsonObject m = new JsonObject();
        m.addProperty("user_type", "1");
        m.addProperty("sender_id", userId);
        m.addProperty("message", text);
        m.addProperty("created_at", now());
        m.addProperty("req_id", str(r, "id"));
        messages.computeIfAbsent(str(r, "id"), k -> new ArrayList<>()).add(m);
        if (str(r, "status").equals("1")) {
            r.addProperty("status", "2");
        }
        return ok("Message sent", m.deepCopy());
    }

    // ------------------------------------------------------------------ menu and feedback

    synchronized JsonObject todayMenu(StubServer.Call c) {
        String location = c.arg.trim();
        String createdAt = LocalDate.now().format(DAY) + " 09:00:00";
        JsonArray data = new JsonArray();
        for (JsonElement e : menus) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "location_code").equalsIgnoreCase(location)) {
                JsonObject row = m.deepCopy();
                row.addProperty("created_at", createdAt);
                data.add(row);
            }
        }
        return ok(data.size() == 0 ? "No menu added for today" : "Success", data);
    }

    synchronized JsonObject addFeedback(StubServer.Call c) {
        String userId = requireUser(c);
        String overall = orEmpty(c.param("overall_experience")).trim();
        if (!overall.isEmpty() && !overall.matches("[1-5]")) {
            throw new Fail(400, "overall_experience must be 1 to 5");
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", String.valueOf(nextFeedbackId++));
        f.addProperty("user_id", userId);
        for (String k : new String[]{"location_code", "company_code", "cluster", "region", "freshness_and_quality",
                "food_taste", "availability_during_dining", "cleanliness", "overall_experience", "unavailable_item",
                "menu_item_availabilty", "suggestion"}) {
            f.addProperty(k, c.param(k));
        }
        f.addProperty("created_at", now());
        feedback.add(f);
        return ok("Feedback submitted successfully", f.deepCopy());
    }

    /** getFeedbackByUser: the feedback the token's user has sent, oldest first (for reading back what the app sent). */
    synchronized JsonObject feedbackByUser(StubServer.Call c) {
        String userId = requireUser(c);
        JsonArray data = new JsonArray();
        for (JsonObject f : feedback) {
            if (str(f, "user_id").equals(userId)) {
                data.add(f.deepCopy());
            }
        }
        return ok("Success", data);
    }

    // ------------------------------------------------------------------ helpers

    /** The user the {@code token} header names; a missing or unknown token is refused with code 401. */
    String requireUser(StubServer.Call c) {
        String userId = c.token == null ? null : tokens.get(c.token);
        if (userId == null) {
            throw new Fail(401, c.token == null ? "Please log in first (no token sent)" : "Session expired, please log in again");
        }
        return userId;
    }

    /** The token's user; for callers that may send none, the first of the named params that is a known user. */
    private String userFromTokenOrParam(StubServer.Call c, String... keys) {
        if (c.token != null && tokens.containsKey(c.token)) {
            return tokens.get(c.token);
        }
        if (c.token == null) {
            for (String k : keys) {
                String v = c.param(k);
                if (v != null && users.containsKey(v.trim())) {
                    return v.trim();
                }
            }
        }
        return requireUser(c);
    }

    private JsonObject rememberLocation(String userId, String lat, String lng) {
        JsonObject loc = new JsonObject();
        loc.addProperty("userId", userId);
        loc.addProperty("latitude", lat.trim());
        loc.addProperty("longitude", lng.trim());
        loc.addProperty("timestamp", now());
        lastLocation.put(userId, loc);
        return loc;
    }

    private JsonObject storeByLocation(String locationCode) {
        for (JsonObject s : stores) {
            if (str(s, "LocationCode").equalsIgnoreCase(locationCode)) {
                return s;
            }
        }
        return null;
    }

    private static String birthdayToday(String birthDate, LocalDate today) {
        int year = 1992; // a leap year, for a Feb 29 today
        try {
            int seeded = Integer.parseInt(birthDate.substring(0, 4));
            if (today.getMonthValue() != 2 || today.getDayOfMonth() != 29 || Year.isLeap(seeded)) {
                year = seeded;
            }
        } catch (RuntimeException ignored) {
            // keep 1992
        }
        return LocalDate.of(year, today.getMonth(), today.getDayOfMonth()).format(DAY);
    }

    private static String requestNumber(int id) {
        return String.format(Locale.ROOT, "REQ%04d", id);
    }

    private static String hourMinute(String stamp) {
        if (stamp == null || stamp.isEmpty()) {
            return "";
        }
        return LocalDateTime.parse(stamp, STAMP).format(HOUR_MINUTE);
    }

    private static String firstParam(StubServer.Call c, String... keys) {
        for (String k : keys) {
            String v = c.param(k);
            if (v != null && !v.trim().isEmpty()) {
                return v.trim();
            }
        }
        return null;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02x", x));
        }
        return sb.toString();
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        } else {
            o.add("data", JsonNull.INSTANCE);
        }
        return o;
    }

    static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A string member, or null when it is missing or JSON null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }
}
