// Stands in for the school's web service: a small HTTP server on 127.0.0.1 that answers every path
// of api.SchoolApi from the data file stubs/school-data.json (see SchoolData).
package schoolservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #start(int)} (port 0 takes a free port) and point the app's service address
 * at {@link #baseUrl()}; or run {@link #main(String[])}. Paths are matched as the app sends them,
 * case-sensitively; "{org}" stands for the data file's orgCode.
 */
public class SchoolService {

    /** Answers a matched request; the map holds the decoded path values by placeholder name. */
    interface Handler {
        JsonElement handle(Map<String, String> values, HttpExchange exchange) throws IOException, Refusal;
    }

    static final class Route {
        final String method;
        final String[] template;
        final boolean authorized;
        final Handler handler;

        Route(String method, String template, boolean authorized, Handler handler) {
            this.method = method;
            this.template = template.split("/");
            this.authorized = authorized;
            this.handler = handler;
        }
    }

    /** An answer other than 200. */
    static final class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final JsonObject body;

        Refusal(int status, String key, String message) {
            super(message);
            this.status = status;
            this.body = new JsonObject();
            body.addProperty(key, message);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final SchoolData data;
    private final HttpServer server;
    private final ExecutorService executor;
    /** Issued tokens and the user name each belongs to. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();

    private SchoolService(SchoolData data, int port) throws IOException {
        this.data = data;
        defineRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-service");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Loads the data file and starts serving on 127.0.0.1; port 0 takes a free port. */
    public static SchoolService start(int port) {
        try {
            return new SchoolService(SchoolData.load(), port);
        } catch (IOException e) {
            throw new IllegalStateException("school service stand-in could not start: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        SchoolService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(service.baseUrl());
        Thread.currentThread().join(); // serves until the process is killed
    }

    private void defineRoutes() {
        // Sign-in and the calls that run before a token exists.
        routes.add(new Route("POST", "token", false, (v, x) -> token(form(x))));
        routes.add(new Route("GET", "api/Login/SelectBranches/{org}", false, (v, x) -> data.selectBranches()));
        routes.add(new Route("POST", "api/Login/ChangePassword", false, (v, x) -> changePassword(x)));

        routes.add(new Route("GET", "api/Login/BranchDetails/{org}/{CID}", true,
                (v, x) -> data.branchDetails(v.get("CID"))));
        routes.add(new Route("GET", "api/StudentInformation/BindStudentDetails/{org}/{InstitutionId}", true,
                (v, x) -> data.studentDetails(v.get("InstitutionId"))));
        routes.add(new Route("GET", "api/StudentInformation/BindAcademicYear/{org}/{InstitutionId}", true,
                (v, x) -> data.academicYears(v.get("InstitutionId"))));
        routes.add(new Route("GET", "api/StudentInformation/GetDefaultAcademicYear/{org}/{CID}", true,
                (v, x) -> data.defaultAcademicYear(v.get("CID"))));

        routes.add(new Route("GET", "api/Fees/BindFeeDetails/{org}/{institutionId}", true,
                (v, x) -> data.feeDetails(v.get("institutionId"))));
        routes.add(new Route("GET", "api/Fees/GetFeeWiseDues/{org}/{EnrollId}", true,
                (v, x) -> data.feeWiseDues(v.get("EnrollId"))));
        routes.add(new Route("GET", "api/Fees/GetFeePaymentDetails/{org}/{EnrollId}", true,
                (v, x) -> data.feePayments(v.get("EnrollId"))));

        routes.add(new Route("GET", "api/Attendance/GetAttendance/{org}/{institutionId}/{CID}", true,
                (v, x) -> data.attendanceSummary(v.get("institutionId"), v.get("CID"))));
        routes.add(new Route("GET", "api/Attendance/GetMonthAttendance/{org}/{institutionId}/{CID}/{strMonth}/{strYear}", true,
                (v, x) -> data.monthAttendance(v.get("institutionId"), v.get("CID"), v.get("strMonth"), v.get("strYear"))));
        routes.add(new Route("GET", "api/TimeTable/GetBindTimeTable/{org}/{institutionId}/{CID}/{weekdays}", true,
                (v, x) -> data.timeTable(v.get("institutionId"), v.get("CID"), v.get("weekdays"))));
        routes.add(new Route("GET", "api/HomeWork/BindHomeWorkStudentDetails/{org}/{InstitutionId}/{Date}", true,
                (v, x) -> data.homework(v.get("InstitutionId"), v.get("Date"))));
        routes.add(new Route("GET", "api/Library/GetBindLibrary/{org}/{institutionId}", true,
                (v, x) -> data.library(v.get("institutionId"))));

        routes.add(new Route("GET", "api/Exams/BindExams/{org}/{CID}", true,
                (v, x) -> data.exams(v.get("CID"))));
        routes.add(new Route("GET", "api/TimeTable/GetBindExamTimeTable/{org}/{CID}/{ExamsID}", true,
                (v, x) -> data.examTimeTable(v.get("CID"), v.get("ExamsID"))));
        routes.add(new Route("GET", "api/Exams/BindExamDetails/{org}/{InstitutionId}/{AcademicYearID}", true,
                (v, x) -> data.examDetails(v.get("InstitutionId"), v.get("AcademicYearID"))));
        routes.add(new Route("GET", "api/Exams/GetExamMarks/{org}/{EnrollId}/{ExamId}", true,
                (v, x) -> data.examMarks(v.get("EnrollId"), v.get("ExamId"))));

        routes.add(new Route("GET", "api/NoticeBoard/GetBindNoticeBoard/{org}/{CID}", true,
                (v, x) -> data.notices(v.get("CID"))));
        routes.add(new Route("GET", "api/Holidays/BindHolidays/{org}/{CID}", true,
                (v, x) -> data.holidays(v.get("CID"))));
        // This one path is spelled "API/" by the app.
        routes.add(new Route("GET", "API/Scheduler/GetBindScheduler/{org}/{CID}/{Date}", true,
                (v, x) -> data.scheduler(v.get("CID"), v.get("Date"))));
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            JsonElement body = dispatch(exchange);
            send(exchange, 200, body);
        } catch (Refusal refusal) {
            send(exchange, refusal.status, refusal.body);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("Message", "An error has occurred: " + e);
            send(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException, Refusal {
        // Split the raw path first: a value such as "2026/3/0" arrives as one segment with %2F.
        String raw = exchange.getRequestURI().getRawPath();
        List<String> segments = new ArrayList<>(Arrays.asList(raw.split("/", -1)));
        if (!segments.isEmpty() && segments.get(0).isEmpty()) {
            segments.remove(0);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> values = match(route.template, segments);
            if (values == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            if (route.authorized) {
                authorize(exchange);
            }
            return route.handler.handle(values, exchange);
        }
        if (pathKnown) {
            throw new Refusal(405, "Message", "The requested resource does not support http method '"
                    + exchange.getRequestMethod() + "'.");
        }
        throw new Refusal(404, "Message", "No HTTP resource was found that matches the request URI '" + raw + "'.");
    }

    /** The decoded values of the template's placeholders, or null when the path does not fit. */
    private Map<String, String> match(String[] template, List<String> segments) {
        if (template.length != segments.size()) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (int i = 0; i < template.length; i++) {
            String part = template[i];
            String value = percentDecode(segments.get(i));
            if (part.equals("{org}")) {
                if (!value.equals(data.orgCode())) {
                    return null;
                }
            } else if (part.startsWith("{")) {
                values.put(part.substring(1, part.length() - 1), value);
            } else if (!part.equals(segments.get(i))) {
                return null;
            }
        }
        return values;
    }

    /** Accepts the request when an Authorization value is "Bearer " and a token this service issued. */
    private void authorize(HttpExchange exchange) throws Refusal {
        List<String> values = exchange.getRequestHeaders().get("Authorization");
        if (values != null) {
            for (String value : values) {
                if (value.regionMatches(true, 0, "Bearer ", 0, 7) && tokens.containsKey(value.substring(7).trim())) {
                    return;
                }
            }
        }
        throw new Refusal(401, "Message", "Authorization has been denied for this request.");
    }

    private JsonElement token(Map<String, String> form) throws Refusal {
        if (!"password".equals(form.get("grant_type"))) {
            throw new Refusal(400, "error", "unsupported_grant_type");
        }
        if (form.getOrDefault("client_id", "").isEmpty()) {
            throw new Refusal(400, "error", "invalid_client");
        }
        if (!data.orgCode().equals(form.get("OrgCode"))) {
            throw grantRefused("The organisation code is not known.");
        }
        JsonObject student = data.signIn(form.getOrDefault("username", ""), form.getOrDefault("password", ""),
                form.getOrDefault("CID", ""));
        if (student == null) {
            throw grantRefused("The user name or password is incorrect.");
        }
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        // Tokens stay in this map for the life of the service object and are never removed or
        // aged, so a token here is still accepted after the 86399 seconds that expires_in reports;
        // under OAuth 2.0, expires_in gives the access token's lifetime in seconds.
        tokens.put(token, student.get("userName").getAsString());

        JsonObject out = new JsonObject();
        out.addProperty("access_token", token);
        out.addProperty("token_type", "bearer");
        out.addProperty("expires_in", 86399);
        for (Map.Entry<String, JsonElement> e : data.session(student).entrySet()) {
            out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private static Refusal grantRefused(String description) {
        Refusal refusal = new Refusal(400, "error", "invalid_grant");
        refusal.body.addProperty("error_description", description);
        return refusal;
    }

    private JsonElement changePassword(HttpExchange exchange) throws IOException, Refusal {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(readBody(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Refusal(400, "Message", "The request body is not a JSON object.");
        }
        String institutionId = text(body, "InstitutionId");
        String reason = data.changePassword(institutionId, text(body, "OldPassword"), text(body, "NewPassword"));
        if (reason != null) {
            throw new Refusal(400, "Message", reason);
        }
        JsonObject out = new JsonObject();
        out.addProperty("OrgCode", text(body, "OrgCode"));
        out.addProperty("InstitutionId", institutionId);
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readBody(exchange), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    /** Decodes %XX escapes as UTF-8; unlike form decoding, "+" stays a plus sign in a path. */
    private static String percentDecode(String segment) {
        StringBuilder out = new StringBuilder();
        ByteArrayOutputStream escaped = new ByteArrayOutputStream();
        for (int i = 0; i < segment.length(); i++) {
            char c = segment.charAt(i);
            if (c == '%' && i + 2 < segment.length() && isHex(segment.charAt(i + 1)) && isHex(segment.charAt(i + 2))) {
                escaped.write(Integer.parseInt(segment.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8));
                escaped.reset();
                out.append(c);
            }
        }
        return out.append(new String(escaped.toByteArray(), StandardCharsets.UTF_8)).toString();
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
