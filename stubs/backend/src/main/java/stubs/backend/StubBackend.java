/*
 * Stand-in for the app's servers, which can't be had here: the backend (https://backend-test.example/), the portal
 * (https://portal-test.example/) and the sign-in server (https://auth-test.example/). A small HTTP server (JDK
 * com.sun.net.httpserver, Gson for JSON) on 127.0.0.1 serving only the endpoints the app calls; each answer is computed
 * from the request and the data set in stubs/backend/data (trains, timetable XML and PDF files, users, SPO, ZOB/VV).
 * Tests: StubBackend s = StubBackend.start(0); StubBackend.pointAppAtThis(s); ... s.stop().
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.of("Europe/Prague");
    /** An activation's departure and arrival, in Czech time (timetable.TimetableParser.parseTime). */
    private static final java.time.format.DateTimeFormatter ACTIVATION_TIME = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final byte[] JWT_SECRET = "stub-backend-secret".getBytes(StandardCharsets.UTF_8);

    /** A request: path parameters, query and JSON body. */
    record Req(String[] path, Map<String, String> query, JsonObject body, String baseUrl) {
        String q(String k) { return query.getOrDefault(k, ""); }
        String s(String k) { return str(body, k); }
    }
    /** An answer: HTTP status and a body that Gson writes (null: empty body). */
    record Reply(int status, Object body) {}
    /** A body sent as an HTML page rather than JSON. */
    record Html(String text) {}
    /** Where the sign-in page sends the access code (api/jwt/config names it; the app's login screen catches it). */
    static final String LOGIN_REDIRECT = "etd-login://token";
    interface Handler { Reply handle(Req r) throws Exception; }
    record Route(String method, Pattern path, Handler handler) {}

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject data;
    // state kept in memory while the server runs
    private final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();      // transaction id -> train
    private final Map<String, Object[]> registrations = new ConcurrentHashMap<>();       // key -> {driver_ic, train}
    private final Map<String, Integer> driverIds = new ConcurrentHashMap<>();
    private final Map<String, Boolean> driverRegistrations = new ConcurrentHashMap<>();  // tr_ident|driver -> quiet
    private final Map<String, Map<String, Object>> positions = new ConcurrentHashMap<>(); // driver_ic -> position
    private final Map<String, Set<String>> quittances = new ConcurrentHashMap<>();        // driver_ic -> file names
    private final List<Map<String, Object>> documentRecords = new CopyOnWriteArrayList<>(); // ZOB/VV acquaintances
    private final Map<String, Long> spoAcquainted = new ConcurrentHashMap<>();
    private final Map<String, String[]> zbhv = new ConcurrentHashMap<>();                 // vehicle -> {sr70, date}
    private final AtomicLong historyIds = new AtomicLong(1000);
    /** Vehicle forms received (api/vd/form), as sent. */
    public final List<JsonObject> vdForms = new CopyOnWriteArrayList<>();
    /** Report-obligation answers received (api/quittance/crossing), as sent. */
    public final List<JsonObject> crossingQuittances = new CopyOnWriteArrayList<>();
    /** Registrations on a train received (api/registration), as sent. */
    public final List<JsonObject> registrationRequests = new CopyOnWriteArrayList<>();
    /** Bug reports received (api/bug-reports), as sent. */
    public final List<JsonObject> bugReports = new CopyOnWriteArrayList<>();

    private StubBackend(int port) throws IOException {
        try (InputStream in = resource("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        routes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
    }

    public static StubBackend start(int port) throws IOException { return new StubBackend(port); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); executor.shutdownNow(); }

    /** Points the app's three servers at this stub (the app reads etd.url.<host>, see ServerUrl.kt). */
    public static void pointAppAtThis(StubBackend server) {
        for (String host : List.of("backend-test.example", "portal-test.example", "auth-test.example"))
            System.setProperty("etd.url." + host, server.url());
    }

    public static void main(String[] args) throws IOException {
        StubBackend server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub backend on " + server.url());
    }

    // ---- routing table ----

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    private void routes() {
        // EvmerioAPI / EtdAPI (backend)
        route("POST", "api/file/version-check", r -> {
            JsonElement v = data.getAsJsonObject("fileVersions").get(r.s("fileName"));
            return ok(m("code", v == null ? 404 : v.getAsLong() == lng(r.body, "fileVersion") ? 200 : 409));
        });
        route("GET", "api/notes/undisplayed", r -> ok(m("undisplayedNotes", data.get("undisplayedNotes"))));
        route("POST", "api/bug-reports", r -> { bugReports.add(r.body); return new Reply(200, null); });
        route("GET", "api/track-section-qualifiers", r -> ok(m("trackSectionQualifier", data.get("trackSectionQualifiers"))));
        route("GET", "api/etcs/{}", this::etcs);
        route("GET", "api/spo/tracks", r -> ok(spoTracks()));
        route("GET", "api/zob/acquaintance/train", r -> {
            long day = unixMs(r.q("valid_for_day"));
            String number = r.q("train_number");
            return ok(acquaintances(m("trainNumber", number, "validForDay", day), rec ->
                    number.equals(String.valueOf(rec.get("trainNumber"))) && (day == 0 || inDays((Long) rec.get("time"), day, day))));
        });
        route("GET", "api/zob/acquaintance/user", r -> {
            long from = unixMs(r.q("valid_for_day_from")), to = unixMs(r.q("valid_for_day_to"));
            List<String> who = List.of(r.q("name"), r.q("login"), r.q("psc"));
            return ok(acquaintances(m("name", r.q("name"), "login", r.q("login"), "psc", r.q("psc"), "validForDayFrom", from, "validForDayTo", to), rec ->
                    userMatches(String.valueOf(rec.get("driverIc")), who) && inDays((Long) rec.get("time"), from, to)));
        });
        route("GET", "api/jwt/config", r -> ok(m("issuer", r.baseUrl, "tokenEndpoint", r.baseUrl + "api/jwt/token",
                "algorithm", "HS256", "expiresIn", 3600, "loginUrl", r.baseUrl + "api/jwt/login", "redirectUri", LOGIN_REDIRECT)));
        // the sign-in page: its form sends the access code to the redirect address, where the app's login screen takes it
        route("GET", "api/jwt/login", r -> new Reply(200, new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Přihlášení</title></head>"
                + "<body><form method=\"get\" action=\"" + LOGIN_REDIRECT + "\"><label>Přístupový kód <input name=\"access\" autofocus></label>"
                + "<button type=\"submit\">Přihlásit</button></form></body></html>")));
        route("POST", "api/jwt/token", r -> {
            JsonObject user = user(r.s("access"));
            if (user == null) return new Reply(401, m("code", 401, "message", List.of("Neplatný přístupový kód")));
            long exp = Instant.now().getEpochSecond() + 3600;
            return ok(m("token", jwt(user, r.baseUrl, exp), "tokenType", "Bearer", "expiration", exp * 1000));
        });
        route("POST", "api/timetable/ttp", r -> ok(ttpFiles(find(t -> r.s("file_url").equals(str(t, "xml")) || r.s("file_url").equals(str(t, "pdf"))
                || r.s("pathId").equals(str(t, "paident"))))));
        route("POST", "api/hv/file/ttp", r -> ok(ttpFiles(find(t -> r.s("file_name").equals(str(t, "xml")) || r.s("file_name").equals(str(t, "pdf"))))));
        route("POST", "api/registration", r -> { registrationRequests.add(r.body); return register(r, false); });
        route("POST", "api/registration/renew", r -> register(r, true));
        route("POST", "api/registration/quittance", r -> {
            Object[] reg = registrations.get(r.s("registrationKey"));
            boolean ok = reg != null && reg[0].equals(r.s("driver_ic"));
            return ok(m("code", ok ? 200 : 400, "message", ok ? List.of() : List.of("Neznámý registrační klíč"),
                    "id_driver", driverId(r.s("driver_ic")), "registrationKey", r.s("registrationKey")));
        });
        route("POST", "api/registration/remove", r -> {
            JsonObject train = registrationTrain(r);
            if (train == null) return ok(m("code", 400, "message", List.of("Vlak " + r.s("train_number") + " nenalezen")));
            boolean removed = registrations.entrySet().removeIf(e -> e.getKey().equals(r.s("registrationKey"))
                    || e.getValue()[0].equals(r.s("driver_ic")) && e.getValue()[1] == train);
            return ok(m("code", removed ? 200 : 404, "message", removed ? List.of() : List.of("Registrace nenalezena"),
                    "id_driver", driverId(r.s("driver_ic")), "registrationKey", removed ? r.s("registrationKey") : null));
        });
        route("POST", "api/quittance", r -> {
            quittances.computeIfAbsent(r.s("driver_ic"), k -> ConcurrentHashMap.newKeySet()).add(r.s("file_name"));
            return ok(m("code", 200, "message", List.of("id_history=" + lng(r.body, "id_history"), r.s("file_name"))));
        });
        route("POST", "api/hv/file", r -> hvFile(r, false));
        route("POST", "api/hv/file/enriched", r -> hvFile(r, true));
        route("POST", "api/hv/confirmation", r -> {
            boolean known = transactions.containsKey(r.s("transaction_id"));
            return ok(m("code", known ? 200 : 400, "message", known ? List.of() : List.of("Neznámá transakce"),
                    "payload", known ? m("messageHeader", header(r.s("transaction_id"), r.s("vehicle_id")), "locoIdent", r.s("vehicle_id"),
                            "trainIdent", r.body.get("train_ident"), "result", result()) : null));
        });
        route("POST", "api/hv/train", r -> {
            List<JsonObject> trains = find(t -> lng(t, "trainNumber") == lng(r.body, "train_number"));
            if (trains.isEmpty()) return ok(m("code", 400, "message", List.of("Vlak " + r.s("train_number") + " nenalezen")));
            String transactionId = UUID.randomUUID().toString();
            transactions.put(transactionId, trains.get(0));
            return ok(m("code", 200, "message", List.of(), "payload", m("messageHeader", header(transactionId, r.s("vehicle_id")),
                    "locoIdent", r.s("vehicle_id"), "trainIdent", trains.stream().map(this::trainIdent).toList(), "result", result(), "value", 0)));
        });
        route("POST", "api/hv/timetable", r -> {
            JsonObject t = first(t2 -> str(t2, "paident").equals(r.s("pa_indent")));
            long day = lng(r.body, "validForDate");
            if (t == null || day != 0 && !inValidity(t, day))
                return ok(m("code", 400, "message", List.of(t == null ? "Vlak nenalezen" : "Vlak v tento den nejede")));
            String pdf = str(t, "pdf"), xml = str(t, "xml");
            return ok(m("code", 200, "message", List.of(), "payload", m("messageHeader", header(r.s("transaction_id"), r.s("vehicle_id")),
                    "locoIdent", r.s("vehicle_id"), "trainIdent", trainIdent(t),
                    "timetablePDFInfo", bool(r.body, "pdf") ? List.of(m("trainNumber", lng(t, "trainNumber"), "kindOfTrain", str(t, "kindOfTrain"),
                            "fileSJR", List.of(m("name", pdf, "size", file(pdf).length, "fileSJRInfo", List.of(m("fileName", pdf, "pageFrom", 1, "pageTo", 1)))),
                            "fileTTP", t.get("lines"))) : null,
                    "timetableXMLInfo", bool(r.body, "xml") ? m("fileXML", m("name", xml, "size", file(xml).length, "version", version(xml)),
                            "fileSVG", List.of(), "fileXMLTTP", t.get("lines")) : null,
                    "otherFileInfo", List.of(), "result", result(), "value", 0)));
        });
        route("POST", "api/is/confirm", r -> {
            boolean known = transactions.containsKey(r.s("transaction_id"));
            return ok(m("code", known ? 200 : 400, "message", known ? List.of() : List.of("Neznámá transakce"),
                    "payload", known ? m("messageHeader", header(r.s("transaction_id"), null),
                            "trainIdent", trainIdent(transactions.get(r.s("transaction_id"))), "result", result()) : null));
        });
        route("POST", "api/is/timetable", r -> {
            JsonObject t = first(t2 -> str(t2, "trident").equals(r.s("tr_ident")) || !r.s("pa_indent_list").isEmpty()
                    && Arrays.asList(r.s("pa_indent_list").split(",")).contains(str(t2, "paident")) || lng(t2, "trainNumber") == lng(r.body, "train_number"));
            if (t == null) return ok(m("code", 400, "message", List.of("Vlak nenalezen"), "isFromCache", false));
            String transactionId = UUID.randomUUID().toString(), pdf = str(t, "pdf"), xml = str(t, "xml");
            transactions.put(transactionId, t);
            return ok(m("code", 200, "message", List.of(), "isFromCache", false, "payload", m("messageHeader", header(transactionId, null),
                    "relatedReference", m("relatedNumber", 0, "relatedMessageDateTime", System.currentTimeMillis()),
                    "trainIdent", m("trainNumber", lng(t, "trainNumber"), "kindOfTrain", str(t, "kindOfTrain"), "from", str(t, "from"),
                            "to", str(t, "to"), "railwayCompany", str(t, "company")),
                    "timetableData", m("fileSJR", bool(r.body, "pdf") ? m("fileSJRInfo", List.of(m("fileName", pdf, "pageFrom", 1, "pageTo", 1))) : null,
                            "fileJR", bool(r.body, "xml") ? m("fileName", xml, "fileSVG", m("fileName", List.of()), "fileSVGVersions", List.of(),
                                    "versionEnriched", version(xml), "versionOriginal", version(xml)) : null),
                    "result", result())));
        });
        route("POST", "api/is/file/v2", r -> isFile(r));
        route("POST", "api/is/file/enhanced/v2", r -> isFile(r));
        route("POST", "api/quittance/delete", r -> deleteQuittances(r, e -> e.getAsString()));
        route("POST", "api/quittance/delete/v2", r -> deleteQuittances(r, e -> str(e.getAsJsonObject(), "fileName")));
        route("POST", "api/move/v3", r -> {
            Object[] reg = registrations.get(r.s("registrationKey"));
            if (reg == null) return ok(m("code", 400, "message", List.of("Neplatný registrační klíč")));
            double lat = dbl(r.body, "lat"), lng = dbl(r.body, "lng");
            Map<String, Object> old = positions.get(r.s("driver_ic"));
            positions.put(r.s("driver_ic"), m("driver_ic", r.s("driver_ic"), "lng", lng, "lat", lat, "arrived", System.currentTimeMillis(),
                    "rotation", 0.0, "train_number", String.valueOf(lng((JsonObject) reg[1], "trainNumber")),
                    "sound_alert_enabled", old == null || !Boolean.FALSE.equals(old.get("sound_alert_enabled"))));
            List<Object> others = positions.values().stream().filter(p -> !p.get("driver_ic").equals(r.s("driver_ic"))).map(p -> (Object) m(
                    "train", m("driver_ic", p.get("driver_ic"), "lng", p.get("lng"), "lat", p.get("lat"), "arrived", p.get("arrived"), "train_number", p.get("train_number")),
                    "distance", distance(lat, lng, (Double) p.get("lat"), (Double) p.get("lng")),
                    "old", System.currentTimeMillis() - (Long) p.get("arrived") > 60_000, "sound_alert_enabled", p.get("sound_alert_enabled"),
                    "rotation", p.get("rotation"), "showMap", true)).toList();
            return ok(m("code", 200, "message", List.of(), "payload", others));
        });
        route("GET", "api/station/{}", r -> {
            JsonObject s = firstOf("stations", o -> str(o, "id").equals(r.path[0]));
            if (s == null) return notFound("Stanice " + r.path[0] + " nenalezena");
            List<Object> items = new ArrayList<>();
            s.getAsJsonObject("data").entrySet().forEach(e -> items.add(m("idStationData", items.size() + 1, "key", e.getKey(), "value", e.getValue().getAsString())));
            return ok(m("idStation", lng(s, "id"), "stationName", str(s, "name"), "stationNumber", str(s, "id"), "stationData", items));
        });
        route("POST", "api/trains", r -> ok(new ArrayList<>(positions.values())));
        route("POST", "api/notification/status", r -> {
            if (r.s("driver_ic").isEmpty()) return ok(m("code", 400, "message", List.of("Chybí driver_ic")));
            Map<String, Object> p = positions.get(r.s("driver_ic"));
            if (p != null) p.put("sound_alert_enabled", bool(r.body, "notificationEnabled"));
            return ok(m("code", 200, "message", List.of()));
        });
        route("GET", "api/activation", this::activation);
        route("POST", "api/notification/received", r -> new Reply(r.body.has("id_notification") ? 200 : 400, null));
        route("POST", "api/driver/registration", r -> {
            JsonObject t = first(t2 -> str(t2, "trident").equals(r.s("trainTransportID")));
            if (t == null || r.s("driverIc").isEmpty()) return ok(m("code", 400, "message", List.of("Vlak nenalezen")));
            driverRegistrations.put(r.s("trainTransportID") + "|" + r.s("driverIc"), false);
            return ok(m("code", 200, "message", List.of(), "id_driver", driverId(r.s("driverIc")), "registrationKey", UUID.randomUUID().toString()));
        });
        route("DELETE", "api/driver/registration", r ->
                new Reply(driverRegistrations.remove(r.q("train_transport_id") + "|" + r.q("driver_ic")) != null ? 200 : 404, null));
        route("PUT", "api/driver/registration/quiet", r ->
                new Reply(driverRegistrations.replace(r.q("train_transport_id") + "|" + r.q("driver_ic"), Boolean.parseBoolean(r.q("quiet"))) != null ? 200 : 404, null));
        route("POST", "api/notification/quiet", r -> {
            boolean known = registrations.containsKey(r.s("registrationKey"));
            return ok(m("code", known ? 200 : 400, "message", known ? List.of() : List.of("Neplatný registrační klíč")));
        });
        route("POST", "api/quittance/open", r -> {
            boolean known = data.getAsJsonObject("fileVersions").has(r.s("file_name"));
            return ok(m("code", known ? 200 : 400, "message", List.of(r.s("file_name"))));
        });
        route("POST", "api/vv/{}/quittance", r -> {
            JsonObject vv = firstOf("vv", o -> str(o, "id").equals(r.path[0]));
            if (vv == null) return ok(m("code", 400, "message", List.of("VV " + r.path[0] + " nenalezen")));
            note(vv, "vv", "quittance", r);
            return ok(m("code", 200, "message", List.of(r.path[0])));
        });
        route("GET", "api/zob/{}", r -> {
            JsonObject z = firstOf("zob", o -> str(o, "id").equals(r.path[0]));
            return z == null ? notFound("ZOB " + r.path[0] + " nenalezen") : ok(zobDocument(z));
        });
        route("POST", "api/zob/{}/acquaintance", r -> zob(r, "acquaintance"));
        route("POST", "api/zob/{}/quittance", r -> zob(r, "quittance"));
        route("POST", "api/quittance/crossing", r -> {
            if (r.s("driver_ic").isEmpty()) return ok(m("code", 400, "message", List.of("Chybí driver_ic")));
            crossingQuittances.add(r.body);
            return ok(m("code", 200, "message", List.of(r.s("file_name"), r.s("stationName"))));
        });
        route("GET", "su/api/v2/train/brake", r -> {
            JsonObject t = first(t2 -> str(t2, "trident").equals(r.q("trIdent")));
            if (t == null) return notFound("Vlak " + r.q("trIdent") + " nenalezen");
            List<Object> items = docs("zob", r.q("trIdent")).stream().map(z -> (Object) brakeItem(z)).toList();
            return ok(m("idTrainBrake", Math.abs(r.q("trIdent").hashCode()), "created", str(t, "validFrom") + "T00:00:00+01:00",
                    "updated", items.isEmpty() ? null : ((Map<?, ?>) items.get(items.size() - 1)).get("writeDate"), "valid", true, "trainBrakeItems", items));
        });
        route("GET", "su/api/v2/train/brake/item/{}", r -> {
            JsonObject z = firstOf("zob", o -> str(o, "id").equals(r.path[0]));
            return z == null ? notFound("ZOB " + r.path[0] + " nenalezen") : ok(brakeItem(z));
        });
        route("GET", "su/api/v2/train/statement/item/{}", r -> {
            JsonObject vv = firstOf("vv", o -> str(o, "id").equals(r.path[0]));
            return vv == null ? notFound("VV " + r.path[0] + " nenalezen") : ok(statementItem(vv));
        });
        route("GET", "su/api/v2/train/statement", r -> {
            if (first(t -> str(t, "trident").equals(r.q("trIdent"))) == null) return notFound("Vlak " + r.q("trIdent") + " nenalezen");
            return ok(m("trainStatementItems", docs("vv", r.q("trIdent")).stream().map(this::statementItem).toList()));
        });
        // SpoAPITest (backend)
        route("GET", "api/spo/tracklines", r -> ok(spoTracks()));
        route("POST", "api/spo/acquaintance/checked", r -> {
            List<String> names = new ArrayList<>();
            if (r.body.has("itemNames")) r.body.getAsJsonArray("itemNames").forEach(e -> names.add(e.getAsString()));
            // a name is an SPO file's (or an instruction's number), or a line's: the SPO file of that track
            return ok(m("items", names.stream().map(n -> { JsonObject s = firstOf("spo", o -> str(o, "track").equals(n)); return s == null ? n : str(s, "name"); })
                    .filter(this::knownSpo).distinct()
                    .map(n -> m("id", (long) Math.abs(n.hashCode()), "name", n, "acquainted", spoAcquainted.containsKey(n))).toList()));
        });
        route("GET", "api/spo/pdf", r -> spoFile(r.q("name"), ".pdf"));
        route("GET", "api/spo/xml", r -> spoFile(r.q("name"), ".xml"));
        route("POST", "api/spo/acquaintance", this::spoAcquaintance);
        route("POST", "api/spo/acquaintance/train", this::spoAcquaintance);
        // SZAPI (sign-in server)
        route("POST", "core/api/v1/auth/sz/token", r -> {
            JsonObject u = user(r.s("accessToken"));
            if (u == null) return new Reply(401, m("code", 401, "message", List.of("Neplatný přístupový token")));
            List<Object> companies = new ArrayList<>();
            u.getAsJsonArray("companies").forEach(e -> { JsonObject c = e.getAsJsonObject(); companies.add(m("code", str(c, "code"),
                    "companyPermission", m("isHVEnable", bool(c, "isHVEnable"), "isISEnable", bool(c, "isISEnable")), "fullName", str(c, "fullName"), "name", str(c, "name"))); });
            return ok(m("companies", companies, "token", jwt(u, r.baseUrl, Instant.now().getEpochSecond() + 3600), "userDetail", m(
                    "cost_center", List.of(), "email", str(u, "email"), "employee_number", str(u, "sapId"), "family_name", str(u, "familyName"),
                    "given_name", str(u, "givenName"), "locality", "", "memberOf", List.of("ETD"), "name", str(u, "name"), "org_unit", List.of(),
                    "phone_number", "", "postal_code", "", "room_number", "", "street_address", "", "sub", str(u, "login"))));
        });
        // ApiServiceZBHVProd (backend)
        route("GET", "LOG/ETDCodeList", this::codeList);
        // VdApiService (portal): the same code lists, for the vehicle form's suggestions
        route("GET", "core/api/v1/autocomplete/", this::codeList);
        // VdEvmerioApi (backend): the vehicle form; the answer is made from what was sent
        route("POST", "api/vd/form", r -> {
            String hv = r.s("hvNumber");
            if (firstOf("vehicles", o -> str(o, "number").equals(hv)) == null) return new Reply(400, m("id", null, "message", "Neznámé HV " + hv));
            if (firstOf("sr70", o -> str(o, "stationName").equals(r.s("station"))) == null)
                return new Reply(400, m("id", null, "message", "Neznámá stanice " + r.s("station")));
            int vehicles = r.body.has("vehicles") ? r.body.getAsJsonArray("vehicles").size() : 0;
            long id = historyIds.incrementAndGet();
            vdForms.add(r.body);
            return ok(m("id", id, "message", "VD " + id + " přijat: HV " + hv + ", " + r.s("type") + ", " + r.s("station")
                    + " " + r.s("date") + " " + r.s("time") + ", vozidel " + vehicles));
        });
        route("GET", "LOG/FindVehicle", r -> {
            JsonObject v = firstOf("vehicles", o -> str(o, "number").equals(r.q("vehicleNumber")));
            if (v == null) return ok(m("err", "Vozidlo " + r.q("vehicleNumber") + " nenalezeno"));
            String[] conf = zbhv.get(str(v, "number"));
            return ok(m("trainOrderRowDataInfo", m("oVehicle", m("sType", str(v, "type"), "sUIC", str(v, "uic")),
                    "zbhvConfirmation", conf == null ? null : m("sr70", conf[0], "date", conf[1]))));
        });
        route("POST", "LOG/ZbHv", r -> {
            boolean ok = firstOf("vehicles", o -> str(o, "number").equals(r.s("coachNum"))) != null
                    && firstOf("sr70", o -> str(o, "sr70").equals(r.s("sr70"))) != null;
            if (ok) zbhv.put(r.s("coachNum"), new String[]{r.s("sr70"), r.s("date")});
            return ok(m("responseStatus", ok ? "OK" : "ERROR"));
        });
    }

    // ---- handlers used by several routes ----

    /** The code lists: SR70 stations, or the HV (vehicle) numbers starting with beginningNumber. */
    private Reply codeList(Req r) {
        if (r.q("serviceName").equals("SR70")) return ok(data.get("sr70"));
        if (!r.q("serviceName").equals("HV")) return notFound("Neznámá služba " + r.q("serviceName"));
        List<Object> list = new ArrayList<>();
        data.getAsJsonArray("vehicles").forEach(v -> { if (str(v.getAsJsonObject(), "number").startsWith(r.q("beginningNumber"))) list.add(m("cislo", str(v.getAsJsonObject(), "number"))); });
        return ok(list);
    }

    private Reply etcs(Req r) {
        JsonObject e = firstOf("etcs", o -> str(o, "key").equals(r.path[0]) || str(o, "id").equals(r.path[0]) || str(o, "track").equals(r.path[0]));
        if (e == null) return notFound("ETCS " + r.path[0] + " nenalezeno");
        boolean files = Boolean.parseBoolean(r.q("download_files"));
        return ok(m("idEtcsHeader", lng(e, "id"), "created", str(e, "created"), "author", str(e, "author"), "etcsTrackName", str(e, "track"),
                "etcsContentEntities", List.of(m("idEtcsFile", lng(e, "id") * 10, "idEtcsHeader", lng(e, "id"), "created", str(e, "created"),
                        "content", files ? Base64.getEncoder().encodeToString(str(e, "content").getBytes(StandardCharsets.UTF_8)) : null, "fileName", str(e, "fileName"), "validFrom", str(e, "validFrom")))));
    }

    private JsonObject registrationTrain(Req r) {
        return first(t -> String.valueOf(lng(t, "trainNumber")).equals(r.s("train_number"))
                && (r.s("pa_ident").isEmpty() || r.s("pa_ident").equals(str(t, "paident"))));
    }

    private Reply register(Req r, boolean renew) {
        JsonObject t = registrationTrain(r);
        if (t == null) return ok(m("code", 400, "message", List.of("Vlak " + r.s("train_number") + " nenalezen")));
        String key = renew && registrations.containsKey(r.s("registrationKey")) ? r.s("registrationKey") : UUID.randomUUID().toString();
        registrations.put(key, new Object[]{r.s("driver_ic"), t});
        return ok(m("code", 200, "message", List.of(), "id_driver", driverId(r.s("driver_ic")), "registrationKey", key));
    }

    private Reply hvFile(Req r, boolean enriched) throws IOException {
        String name = r.s("file_name");
        if (!data.getAsJsonObject("fileVersions").has(name)) return notFound("Soubor " + name + " nenalezen");
        // a file listed under notEnhanced has no enriched version (its SPO and TTP elements not added yet)
        if (enriched && data.getAsJsonArray("notEnhanced").contains(new com.google.gson.JsonPrimitive(name))) return notFound("Soubor " + name + " bez TTP prvků");
        byte[] all = file(name);
        int offset = Math.min(Math.max(0, (int) lng(r.body, "offset")), all.length), length = (int) lng(r.body, "length");
        byte[] part = Arrays.copyOfRange(all, offset, length > 0 ? Math.min(all.length, offset + length) : all.length);
        return ok(m("code", 200, "message", List.of(), "id_history", historyIds.incrementAndGet(), "payload", m(
                "messageHeader", header(r.s("transaction_id"), r.s("vehicle_id")),
                "file", m("fileParam", m("fileName", name, "offset", offset, "lenght", String.valueOf(part.length)),
                        "fileContent", Base64.getEncoder().encodeToString(part)),
                "result", result(), "description", enriched ? "enriched" : "original", "fileVersion", version(name), "value", 0)));
    }

    private Reply isFile(Req r) throws IOException {
        String name = r.s("file_url");
        if (!data.getAsJsonObject("fileVersions").has(name)) return notFound("Soubor " + name + " nenalezen");
        return ok(m("code", 200, "message", List.of(), "id_history", historyIds.incrementAndGet(), "payload", m(
                "messageHeader", header(r.s("transaction_id"), null),
                "relatedReference", m("relatedNumber", 0, "relatedMessageDateTime", System.currentTimeMillis()),
                "fileData", m("fileName", name, "fileContent", Base64.getEncoder().encodeToString(file(name))), "result", result())));
    }

    private Reply deleteQuittances(Req r, java.util.function.Function<JsonElement, String> fileName) {
        Set<String> files = quittances.get(r.s("driver_ic"));
        if (files != null && r.body.has("files")) r.body.getAsJsonArray("files").forEach(e -> files.remove(fileName.apply(e)));
        return new Reply(200, null);
    }

    /** The activations of a day; their validForDay is yyyyMMdd, as Activation.getValidForDay2 parses it. */
    private Reply activation(Req r) {
        String day = r.q("valid_for_day");
        LocalDate date = day.isEmpty() ? LocalDate.now(ZONE) : LocalDate.parse(day);
        List<Object> activations = find(t -> (r.q("train_number").isEmpty() || r.q("train_number").equals(str(t, "trainNumber")))
                && (r.q("pa_ident").isEmpty() || r.q("pa_ident").equals(str(t, "paident")))
                && (r.q("tr_ident").isEmpty() || r.q("tr_ident").equals(str(t, "trident"))) && inValidity(t, ms(date))).stream()
                .map(t -> (Object) m("idActivation", Math.abs((str(t, "paident") + date).hashCode()), "pathID", str(t, "paident"), "trainID", str(t, "trainNumber"),
                        "pathIdent", str(t, "paident"), "trainTransportID", str(t, "trident"), "created", date + "T00:00:00", "validForDay", date.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                        "isValid", true, "isMidNightTrain", LocalTime.parse(str(t, "arrival")).isBefore(LocalTime.parse(str(t, "departure"))),
                        "isReplacementByBus", false, "isTrainCanceled", bool(t, "canceled"), "activationItems", List.of(m("pathID", str(t, "paident"),
                                "trainNumber", str(t, "trainNumber"), "validForDay", date.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                                "fromStation", m("locationName", str(t, "from"), "locationPrimaryCode", str(t, "fromCode"),
                                        "departureTime", date.atTime(LocalTime.parse(str(t, "departure"))).format(ACTIVATION_TIME)),
                                "toStation", m("locationName", str(t, "to"), "locationPrimaryCode", str(t, "toCode"), "arriveTime",
                                        date.plusDays(LocalTime.parse(str(t, "arrival")).isBefore(LocalTime.parse(str(t, "departure"))) ? 1 : 0)
                                                .atTime(LocalTime.parse(str(t, "arrival"))).format(ACTIVATION_TIME)),
                                "trainType", str(t, "kindOfTrain"), "order", 0, "isPathReplacementByBus", false)))).toList();
        return ok(m("activations", activations));
    }

    private Reply zob(Req r, String kind) {
        JsonObject z = firstOf("zob", o -> str(o, "id").equals(r.path[0]));
        if (z == null) return ok(m("code", 400, "message", List.of("ZOB " + r.path[0] + " nenalezen"), "needAcquaintance", false));
        note(z, "zob", kind, r);
        boolean acquainted = documentRecords.stream().anyMatch(d -> d.get("documentId").equals(r.path[0]) && d.get("kind").equals("acquaintance")
                && d.get("driverIc").equals(r.s("driver_ic")));
        return ok(m("code", 200, "message", List.of(r.path[0]), "needAcquaintance", !acquainted));
    }

    /** A ZOB as the ZOB screen shows it: the train, its brake values, notes and the text to acknowledge. */
    private Object zobDocument(JsonObject z) {
        JsonObject t = first(t2 -> str(t2, "trident").equals(str(z, "trident")));
        List<Object> notes = new ArrayList<>();
        notes.add(m("text", "Délka vlaku: " + lng(z, "length") + " m", "highlighted", false));
        docs("vv", str(z, "trident")).forEach(v -> notes.add(m("text", "Viz VV " + str(v, "id"), "highlighted", true)));
        return m("zobId", lng(z, "id"), "trainNumber", m("text", t == null ? str(z, "trident") : String.valueOf(lng(t, "trainNumber"))),
                "brakePercentage", m("text", lng(z, "brakingPercents") + " %"), "additionalInfo", notes,
                "info", m("text", "Zpráva o brzdění vlaku " + str(z, "trident") + " ze stanice " + str(z, "station") + " (" + str(z, "writeDate") + ")"));
    }

    private void note(JsonObject doc, String type, String kind, Req r) {
        JsonObject t = first(t2 -> str(t2, "trident").equals(str(doc, "trident")));
        long time = lng(r.body, "quittanceTime");
        documentRecords.add(m("documentType", type, "documentId", str(doc, "id"), "kind", kind, "trIdent", str(doc, "trident"),
                "trainNumber", t == null ? null : lng(t, "trainNumber"), "station", str(doc, "station"), "driverIc", r.s("driver_ic"),
                "time", time > 0 ? time : System.currentTimeMillis()));
    }

    private Object acquaintances(Map<String, Object> query, Predicate<Map<String, Object>> filter) {
        query.put("acquaintances", documentRecords.stream().filter(d -> d.get("documentType").equals("zob")).filter(filter).toList());
        return query;
    }

    private boolean userMatches(String driverIc, List<String> who) {
        JsonObject u = firstOf("users", o -> List.of(str(o, "name"), str(o, "login"), str(o, "sapId")).contains(driverIc));
        List<String> ids = u == null ? List.of(driverIc) : List.of(str(u, "name"), str(u, "login"), str(u, "sapId"));
        return who.stream().filter(w -> !w.isEmpty()).allMatch(w -> ids.stream().anyMatch(i -> i.equalsIgnoreCase(w)))
                && who.stream().anyMatch(w -> !w.isEmpty());
    }

    private Reply spoFile(String name, String ext) throws IOException {
        JsonObject s = firstOf("spo", o -> str(o, "name").equals(name) || str(o, "id").equals(name));
        if (s == null) return notFound("SPO " + name + " nenalezeno");
        String file = str(s, "name") + ext;
        return ok(m("id", lng(s, "id"), "name", str(s, "name"), "fileName", file, "version", version(file),
                "content", Base64.getEncoder().encodeToString(file(file))));
    }

    private Reply spoAcquaintance(Req r) {
        List<JsonObject> items = new ArrayList<>();
        if (r.body.has("itemNames")) r.body.getAsJsonArray("itemNames").forEach(e -> items.add(e.getAsJsonObject()));
        if (items.isEmpty() || items.stream().anyMatch(i -> !knownSpo(str(i, "name"))))
            return new Reply(400, m("code", 400, "message", List.of("Neznámé SPO")));
        items.forEach(i -> spoAcquainted.put(str(i, "name"), lng(i, "quittanceTime")));
        return new Reply(200, null);
    }

    /** An SPO file's name, or the number (Cislo) of an instruction in one of the SPO files. */
    private boolean knownSpo(String name) {
        if (firstOf("spo", o -> str(o, "name").equals(name)) != null) return true;
        for (JsonElement e : data.getAsJsonArray("spo")) {
            try {
                if (new String(file(str(e.getAsJsonObject(), "name") + ".xml"), StandardCharsets.UTF_8).contains("<Cislo>" + name + "</Cislo><Novy>")) return true;
            } catch (IOException ignored) { }
        }
        return false;
    }

    private List<Object> spoTracks() {
        List<Object> list = new ArrayList<>();
        data.getAsJsonArray("spo").forEach(e -> { JsonObject o = e.getAsJsonObject();
            list.add(m("id", lng(o, "id"), "name", str(o, "name"), "trainDirection", o.get("direction"), "validFrom", o.get("validFrom"), "validTo", o.get("validTo"))); });
        return list;
    }

    private Object ttpFiles(List<JsonObject> trains) {
        return m("payload", m("ttpFiles", trains.stream().flatMap(t -> t.getAsJsonArray("lines").asList().stream().map(JsonElement::getAsString)).toList()));
    }

    private Map<String, Object> brakeItem(JsonObject z) {
        return m("idTrainBrakeItem", lng(z, "id"), "trainTransportID", str(z, "trident"), "uniPokid", lng(z, "id"), "locationPrimaryCode", str(z, "stationCode"),
                "writeDate", str(z, "writeDate"), "locationName", str(z, "station"), "order", lng(z, "order"), "invalidated", false, "acqNeeded", true,
                "replaced", false, "brakingPercentsReal", lng(z, "brakingPercents"), "lengthTrain", lng(z, "length"));
    }

    private Object statementItem(JsonObject v) {
        return m("idTrainStatementItem", lng(v, "id"), "locationPrimaryCode", str(v, "stationCode"), "writeDate", str(v, "writeDate"),
                "locationName", str(v, "station"), "trainTransportID", str(v, "trident"), "uniPokid", lng(v, "id"), "created", str(v, "writeDate"),
                "updated", str(v, "writeDate"), "valid", true, "order", lng(v, "order"), "invalidated", false);
    }

    private List<JsonObject> docs(String kind, String trIdent) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(kind).forEach(e -> { if (str(e.getAsJsonObject(), "trident").equals(trIdent)) list.add(e.getAsJsonObject()); });
        return list;
    }

    // ---- trains, users, JWT ----

    private Map<String, Object> trainIdent(JsonObject t) {
        LocalDate from = LocalDate.parse(str(t, "validFrom")), to = LocalDate.parse(str(t, "validTo"));
        LocalDate first = LocalDate.now(ZONE).isBefore(from) ? from : LocalDate.now(ZONE);
        List<Long> days = first.datesUntil(first.plusDays(3)).filter(d -> !d.isAfter(to)).map(StubBackend::ms).toList();
        LocalDate day = days.isEmpty() ? to : first;
        LocalTime dep = LocalTime.parse(str(t, "departure")), arr = LocalTime.parse(str(t, "arrival"));
        long departure = day.atTime(dep).atZone(ZONE).toInstant().toEpochMilli();
        long arrival = (arr.isBefore(dep) ? day.plusDays(1) : day).atTime(arr).atZone(ZONE).toInstant().toEpochMilli();
        return m("trainNumber", lng(t, "trainNumber"), "kindOfTrain", str(t, "kindOfTrain"), "scheduledDepartureDate", departure,
                "shortDesc", str(t, "kindOfTrain") + " " + str(t, "trainNumber"),
                "fullDesc", m("arrival", arrival, "departure", departure, "from", str(t, "from"), "to", str(t, "to"), "railwayCompany", str(t, "company")),
                "validFrom", ms(from), "validTo", ms(to), "validForDate", days, "paident", str(t, "paident"));
    }

    private boolean inValidity(JsonObject t, long dayMs) {
        return dayMs >= ms(LocalDate.parse(str(t, "validFrom"))) && dayMs < ms(LocalDate.parse(str(t, "validTo")).plusDays(1));
    }

    private JsonObject user(String access) { return firstOf("users", u -> str(u, "access").equals(access)); }

    /** An HS256 JWT carrying the user: USER_DRIVER_SUB_CLAIM (read by PictureViewModel) holds the SAP id, role the user's role. */
    private static String jwt(JsonObject u, String issuer, long exp) throws Exception {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(GSON.toJson(m("iss", issuer, "sub", str(u, "login"), "name", str(u, "name"), "sapId", str(u, "sapId"),
                "USER_DRIVER_SUB_CLAIM", str(u, "sapId"), "role", str(u, "role"), "iat", Instant.now().getEpochSecond(), "exp", exp)).getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(JWT_SECRET, "HmacSHA256"));
        return head + "." + body + "." + b64.encodeToString(mac.doFinal((head + "." + body).getBytes(StandardCharsets.UTF_8)));
    }

    private int driverId(String driverIc) { return driverIds.computeIfAbsent(driverIc, k -> driverIds.size() + 1); }

    private List<JsonObject> find(Predicate<JsonObject> p) { return findIn("trains", p); }
    private JsonObject first(Predicate<JsonObject> p) { return firstOf("trains", p); }
    private JsonObject firstOf(String kind, Predicate<JsonObject> p) { List<JsonObject> l = findIn(kind, p); return l.isEmpty() ? null : l.get(0); }
    private List<JsonObject> findIn(String kind, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray(kind).forEach(e -> { if (p.test(e.getAsJsonObject())) list.add(e.getAsJsonObject()); });
        return list;
    }

    private long version(String file) { return data.getAsJsonObject("fileVersions").get(file).getAsLong(); }

    private static byte[] file(String name) throws IOException {
        try (InputStream in = resource("files/" + name)) { return in.readAllBytes(); }
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StubBackend.class.getResourceAsStream(name);
        if (in == null) throw new IOException("Stub data missing: " + name);
        return in;
    }

    // ---- small helpers ----

    private static Map<String, Object> header(String transactionId, String vehicleId) {
        return m("messageReference", m("messageTypeVersion", "1", "messageNumber", 1, "messageDateTime", System.currentTimeMillis()),
                "sender", "STUB", "recipient", "ETD", "transactionId", transactionId, "version", "1", "vehicleId", vehicleId);
    }

    private static Map<String, Object> result() { return m("value", 0, "description", "OK"); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Reply ok(Object body) { return new Reply(200, body); }
    private static Reply notFound(String message) { return new Reply(404, m("code", 404, "message", List.of(message))); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static long lng(JsonObject o, String k) { String s = str(o, k); return s.isEmpty() ? 0 : (long) Double.parseDouble(s); }
    static double dbl(JsonObject o, String k) { String s = str(o, k); return s.isEmpty() ? 0 : Double.parseDouble(s); }
    static boolean bool(JsonObject o, String k) { return Boolean.parseBoolean(str(o, k)); }

    static long ms(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }
    /** A day given as unix seconds or milliseconds, as milliseconds (0 when absent). */
    static long unixMs(String v) { long l = v.isEmpty() ? 0 : Long.parseLong(v); return l != 0 && Math.abs(l) < 100_000_000_000L ? l * 1000 : l; }
    /** Whether a time falls on the days from..to (to inclusive, in Prague's time zone). */
    static boolean inDays(long time, long from, long to) {
        LocalDate d = Instant.ofEpochMilli(time).atZone(ZONE).toLocalDate();
        return !d.isBefore(Instant.ofEpochMilli(from).atZone(ZONE).toLocalDate()) && !d.isAfter(Instant.ofEpochMilli(to).atZone(ZONE).toLocalDate());
    }
    /** Distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) query.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement json = text.isBlank() ? new JsonObject() : JsonParser.parseString(text);
            JsonObject body = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            reply = new Reply(404, m("code", 404, "message", List.of("Neznámá adresa " + path)));
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!matcher.matches()) continue;
                if (!route.method.equals(ex.getRequestMethod())) { reply = new Reply(405, null); continue; }
                String[] params = new String[matcher.groupCount()];
                for (int i = 0; i < params.length; i++) params[i] = URLDecoder.decode(matcher.group(i + 1), StandardCharsets.UTF_8);
                reply = route.handler.handle(new Req(params, query, body, url()));
                break;
            }
        } catch (Exception e) {
            reply = new Reply(500, m("code", 500, "message", List.of(String.valueOf(e))));
        }
        boolean html = reply.body instanceof Html;
        byte[] out = reply.body == null ? new byte[0] : (html ? ((Html) reply.body).text() : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        if (reply.body != null) ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }
}
