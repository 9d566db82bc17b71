/*
 * A stand-in for the app's backend, written for this project: one small HTTP server (the JDK's
 * com.sun.net.httpserver on 127.0.0.1 and a free port) for the tests and the start. It replaces the
 * servers the app calls, which can't be had: scheme statistics (/mviratnew/Schemes), app feedback
 * (/mviratnew/feedback), citizen feedback with its video upload and list (/Citizenapi/...), PMAY-G
 * beneficiaries (/WebApi/api/SearchNearbyNewAreaOfficer), MGNREGA work codes
 * (.../AreaOfficerService.svc/GetData), cluster works and their photos (/index.php/area_officer_app/...),
 * worksite answers (/AO_OnBoardSScheme/api/Answerdemo), and the officer's schemes and questions
 * (/AOLogin_Report/api/Scheme, /Question). Every answer is computed from the request and the seed data
 * (stubs/server/seed.json, filtered by the codes sent) or from what earlier requests stored; a code it
 * does not know gets the failure answer that endpoint's callers handle. Uploaded videos, feedback
 * photos and the seed image are served back under /files/.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    /** Key and IV of the Gram Samvaad, citizen and officer helpers (CommonMethods.key/iv have this value too). */
    private static final String KEY_8080 = "8080808080808080";
    /** Key and IV of WebServiceCall_Pmayg. */
    private static final String KEY_PMAYG = "YOUR_16_CHAR_KEY";

    private static final String SEED_FILE = "stubs/server/seed.json";

    private static final String CLUSTER_WORKS = "/index.php/area_officer_app/retireveClusterWorks/";
    private static final String WORK_IMAGE = "/index.php/area_officer_app/getWorkGeoTaggedImage/";
    private static final String FILES = "/files/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject seed;
    private final byte[] image;
    private final Map<String, List<JSONObject>> stored = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(JSONObject seed) throws IOException {
        this.seed = seed;
        this.image = decodeBase64(seed.optString("image"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Reads the seed from the project folder and serves it on 127.0.0.1 and a free port. */
    public static BackendServer start() throws IOException {
        JSONObject seed;
        try {
            seed = new JSONObject(new String(Files.readAllBytes(new File(SEED_FILE).toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("bad seed file " + SEED_FILE, e);
        }
        BackendServer backend = new BackendServer(seed);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Copies of what earlier requests stored: "feedback", "register", "answers" or "videos". */
    public List<JSONObject> stored(String what) {
        List<JSONObject> copies = new ArrayList<>();
        synchronized (stored) {
            List<JSONObject> list = stored.get(what);
            if (list != null) {
                for (JSONObject object : list)
                    copies.add(copy(object));
            }
        }
        return copies;
    }

    public static void main(String[] args) throws Exception {
        BackendServer backend = start();
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------
    // Routing

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            reply = route(exchange, requestPath(exchange), body);
        } catch (Exception e) {
            reply = new Reply(500, "text/plain; charset=utf-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * The request path with leading slashes folded to one. Taken from the raw request target,
     * since "//Citizenapi/..." would otherwise be read as a host name.
     */
    private static String requestPath(HttpExchange exchange) {
        String target = exchange.getRequestURI().toString();
        int query = target.indexOf('?');
        if (query >= 0)
            target = target.substring(0, query);
        int start = 0;
        while (start < target.length() && target.charAt(start) == '/')
            start++;
        return "/" + target.substring(start);
    }

    private Reply route(HttpExchange exchange, String path, byte[] body) throws Exception {
        switch (path) {
            case "/mviratnew/Schemes":
                return schemeStatistics(body);
            case "/mviratnew/feedback":
                return appFeedback(body);
            case "/Citizenapi/api/Videos/upload":
                return videoUpload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            case "/Citizenapi/api/Get_Question/Register_Question":
                return registerFeedback(body);
            case "/Citizenapi/api/Get_Question/GetFeedBack":
                return feedbackList();
            case "/WebApi/api/SearchNearbyNewAreaOfficer":
                return beneficiaries(body);
            case "/stateservices/AreaOfficerService.svc/GetData":
            case "/netnrega/stateservices/AreaOfficerService.svc/GetData":
                return workCodes(body);
            case "/AO_OnBoardSScheme/api/Answerdemo":
                return worksiteAnswers(body);
            case "/AOLogin_Report/api/Scheme":
                return schemeList(body);
            case "/Question":
                return schemeQuestions(body);
            default:
                break;
        }
        if (path.startsWith(CLUSTER_WORKS))
            return clusterWorks(lastSegment(path.substring(CLUSTER_WORKS.length())));
        if (path.startsWith(WORK_IMAGE))
            return workImage(lastSegment(path.substring(WORK_IMAGE.length())));
        if (path.startsWith(FILES))
            return file(path.substring(FILES.length()));
        return json(404, new JSONObject().put("message", "No such service: " + path));
    }

    // ---------------------------------------------------------------------------------------------
    // Services

    /** Scheme details and the statistics of the panchayat sent (gpcode). */
    private Reply schemeStatistics(byte[] body) throws Exception {
        JSONObject request = decryptRequest(formField(body, "request"), KEY_8080);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_8080);
        JSONObject panchayat = findPanchayat(request.optString("gpcode"), request.optString("statecode"),
                request.optString("districtcode"), request.optString("blockcode"));
        if (panchayat == null)
            return encrypted(failure("No data found for panchayat " + request.optString("gpcode")), KEY_8080);
        JSONObject statistics = seed.getJSONObject("statistics").optJSONObject(panchayat.getString("panchayatCode"));
        if (statistics == null)
            return encrypted(failure("No statistics for panchayat " + panchayat.getString("panchayatCode")), KEY_8080);

        JSONObject block = find("blocks", "blockCode", panchayat.getString("blockCode"));
        JSONObject district = find("districts", "districtCode", block.getString("districtCode"));
        JSONObject state = find("states", "stateCode", district.getString("stateCode"));

        JSONObject result = new JSONObject();
        result.put("SchemesDetails", copy(seed.getJSONArray("SchemesDetails")));
        String language = request.optString("Language", "en");
        JSONArray eligibility = new JSONArray();
        JSONArray allEligibility = seed.getJSONArray("Eligibility");
        for (int i = 0; i < allEligibility.length(); i++) {
            JSONObject row = allEligibility.getJSONObject(i);
            if (row.optString("language_type").equalsIgnoreCase(language))
                eligibility.put(copy(row));
        }
        result.put("Eligibility", eligibility);

        Iterator<String> keys = statistics.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray rows = copy(statistics.getJSONArray(key));
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (key.startsWith("DDUGKY_")) {
                    row.put("district_name", district.getString("districtName"));
                    row.put("state_name", state.getString("stateName"));
                } else if (key.equals("14FinanceCommission") || key.equals("GPDP_Statistics")) {
                    row.put("LGD_State_Code", state.getString("stateCode"));
                    row.put("LGD_District_Code", district.getString("districtCode"));
                    row.put("LGD_Block_Code", block.getString("blockCode"));
                    row.put("LGD_GP_Code", panchayat.getString("panchayatCode"));
                }
            }
            result.put(key, rows);
        }
        return encrypted(new JSONObject().put("status", "true").put("result", result), KEY_8080);
    }

    /** The officer's feedback on the app. */
    private Reply appFeedback(byte[] body) throws Exception {
        JSONObject request = decryptRequest(formField(body, "request"), KEY_8080);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_8080);
        if (request.optString("mobile_no").trim().isEmpty() || request.optString("comment").trim().isEmpty())
            return encrypted(failure("Mobile number and comment are required"), KEY_8080);
        int number = store("feedback", request);
        String message = "Thank you " + request.optString("name").trim() + ", your feedback on "
                + request.optString("scheme") + " has been recorded (No. " + number + ").";
        return encrypted(new JSONObject().put("status", "true").put("message", message), KEY_8080);
    }

    /** Stores the uploaded video; the reply's message is the URL it is served from. */
    private Reply videoUpload(String contentType, byte[] body) throws Exception {
        Map<String, Part> parts = multipart(contentType, body);
        Part file = parts.get("file");
        Part shortName = parts.get("StateShort_Name");
        if (file == null || file.data.length == 0)
            return encrypted(failure("No video received"), KEY_8080);
        String stateShortName = shortName == null ? "" : new String(shortName.data, StandardCharsets.UTF_8).trim();
        if (find("states", "stateShortName", stateShortName) == null)
            return encrypted(failure("Unknown state " + stateShortName), KEY_8080);

        String fileName = file.fileName == null ? "" : file.fileName;
        fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        String extension = dot >= 0 ? fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : ".mp4";
        String name;
        synchronized (stored) {
            name = "videos/" + stateShortName + "_" + (list("videos").size() + 1) + extension;
            files.put(name, file.data);
            String url = url() + FILES + name;
            store("videos", new JSONObject().put("fileName", fileName).put("StateShort_Name", stateShortName)
                    .put("size", file.data.length).put("url", url));
            return encrypted(new JSONObject().put("status", "true").put("message", url), KEY_8080);
        }
    }

    /** A citizen's feedback on a PMAY-G house or an MGNREGA work. */
    private Reply registerFeedback(byte[] body) throws Exception {
        JSONObject request = decryptRequest(jsonBody(body).optString("request"), KEY_8080);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_8080);
        String scheme = request.optString("schemeCode");
        String beneficiaryId = request.optString("beneficiaryId");
        JSONObject known = null;
        if (scheme.equals("PMAYG"))
            known = find("beneficiaries", "REG_NO", beneficiaryId);
        else if (scheme.equals("MGNREGA"))
            known = find("works", "Work_Code", beneficiaryId);
        if (known == null)
            return encrypted(failure("Unknown " + scheme + " beneficiary " + beneficiaryId), KEY_8080);
        synchronized (stored) {
            int number = store("register", request);
            byte[] photo = decodeBase64(request.optString("photo"));
            if (photo.length > 0)
                files.put("feedback/photo_" + number + ".jpg", photo);
        }
        return encrypted(new JSONObject().put("status", "true")
                .put("message", "Your feedback on " + beneficiaryId + " has been registered"), KEY_8080);
    }

    /** Every citizen feedback registered so far, plain JSON. */
    private Reply feedbackList() throws Exception {
        JSONArray rows = new JSONArray();
        List<JSONObject> registered = stored("register");
        for (int i = 0; i < registered.size(); i++) {
            JSONObject request = registered.get(i);
            JSONObject row = new JSONObject();
            row.put("beneficiaryId", request.optString("beneficiaryId"));
            row.put("schemeCode", request.optString("schemeCode"));
            for (int answer = 1; answer <= 5; answer++)
                row.put("answer" + answer, request.optString("answer" + answer));
            String photo = "feedback/photo_" + (i + 1) + ".jpg";
            row.put("photo", files.containsKey(photo) ? url() + FILES + photo : "");
            row.put("vedio", request.optString("vedio"));
            rows.put(row);
        }
        return new Reply(200, "application/json; charset=utf-8", rows.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The PMAY-G beneficiaries of the panchayat sent. */
    private Reply beneficiaries(byte[] body) throws Exception {
        JSONObject request = decryptRequest(formField(body, "request"), KEY_PMAYG);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_PMAYG);
        JSONObject panchayat = findPanchayat(request.optString("panchayatCode"), request.optString("stateCode"),
                request.optString("districtCode"), request.optString("blockCode"));
        if (panchayat == null)
            return encrypted(failure("No beneficiaries found for panchayat " + request.optString("panchayatCode")), KEY_PMAYG);
        String host = url().substring("http://".length());
        JSONArray result = new JSONArray();
        JSONArray all = seed.getJSONArray("beneficiaries");
        for (int i = 0; i < all.length(); i++) {
            JSONObject beneficiary = all.getJSONObject(i);
            if (beneficiary.getString("panchayatCode").equals(panchayat.getString("panchayatCode"))) {
                JSONObject row = copy(beneficiary);
                row.put("house_photo_file_name", host + FILES + "house/" + row.getString("REG_NO") + ".png");
                row.put("imagepath_areaofficier", url() + FILES + "house/" + row.getString("REG_NO") + ".png");
                result.put(row);
            }
        }
        if (result.length() == 0)
            return encrypted(failure("No beneficiaries found for panchayat " + panchayat.getString("panchayatCode")), KEY_PMAYG);
        return encrypted(new JSONObject().put("status", "true").put("accessToken", UUID.randomUUID().toString())
                .put("result", result), KEY_PMAYG);
    }

    /** The MGNREGA works of the panchayat sent, plain JSON. */
    private Reply workCodes(byte[] body) throws Exception {
        JSONObject request = jsonBody(body);
        JSONObject panchayat = findPanchayat(request.optString("panchayat_code"), request.optString("lgd_st_code"), "", "");
        if (panchayat == null)
            return json(200, failure("No works found for panchayat " + request.optString("panchayat_code")));
        Map<String, String> codes = locationCodes(panchayat);
        JSONArray data = new JSONArray();
        JSONArray works = seed.getJSONArray("works");
        for (int i = 0; i < works.length(); i++) {
            JSONObject work = works.getJSONObject(i);
            if (!work.getString("panchayatCode").equals(panchayat.getString("panchayatCode")))
                continue;
            String code = work.getString("Work_Code");
            JSONObject row = new JSONObject();
            row.put("Work_Code", code);
            row.put("Work_Name", work.getString("Work_Name"));
            row.put("state_lgd_code", codes.get("state"));
            row.put("district_lgd_code", codes.get("district"));
            row.put("block_lgd_code", codes.get("block"));
            row.put("gp_lgd_code", codes.get("panchayat"));
            row.put("work_code", code);
            row.put("work_name", work.getString("Work_Name"));
            row.put("pro_status", work.getString("WorkStatus"));
            row.put("sanc_fin_cash", work.getString("sanc_fin_cash"));
            row.put("risk_score", work.getString("risk_score"));
            for (int rule = 1; rule <= 6; rule++)
                row.put("rule_" + rule + "_flag", work.getString("rule_" + rule + "_flag"));
            row.put("Photo1_url", url() + FILES + "work/" + code + ".png");
            row.put("Photo2_url", url() + FILES + "work/" + code + ".png");
            data.put(row);
        }
        return json(200, new JSONObject().put("status", "true").put("Data", data));
    }

    /** The cluster works of the district in the path, as rows of column arrays; none: []. */
    private Reply clusterWorks(String districtCode) throws Exception {
        JSONArray rows = new JSONArray();
        JSONArray works = seed.getJSONArray("works");
        for (int i = 0; i < works.length(); i++) {
            JSONObject work = works.getJSONObject(i);
            JSONObject panchayat = find("panchayats", "panchayatCode", work.getString("panchayatCode"));
            Map<String, String> codes = locationCodes(panchayat);
            if (!codes.get("district").equals(districtCode))
                continue;
            JSONObject state = find("states", "stateCode", codes.get("state"));
            JSONArray place = new JSONArray().put(new JSONObject()
                    .put("StateName", state.getString("stateName"))
                    .put("GPCode", panchayat.getString("panchayatCode"))
                    .put("StateCode", state.getString("stateCode"))
                    .put("GPName", panchayat.getString("panchayatName")));
            JSONArray detail = new JSONArray()
                    .put(new JSONObject()
                            .put("ClusterName", work.getString("clusterName"))
                            .put("ComponentName", work.getString("component_name")))
                    .put(new JSONObject()
                            .put("WorkCode", work.getString("Work_Code"))
                            .put("Lattitude", work.getString("Latitude"))
                            .put("Longitude", work.getString("Longitude"))
                            .put("WorkStatus", work.getString("WorkStatus"))
                            .put("WorkGeoTaggedImage", url() + FILES + "work/" + work.getString("Work_Code") + ".png"));
            rows.put(new JSONArray().put(place).put(detail));
        }
        return new Reply(200, "application/json; charset=utf-8", rows.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** One work's details with its geo-tagged photo (Base64). */
    private Reply workImage(String workCode) throws Exception {
        JSONObject work = find("works", "Work_Code", workCode);
        if (work == null)
            return json(404, new JSONObject().put("message", "Unknown work " + workCode));
        JSONObject panchayat = find("panchayats", "panchayatCode", work.getString("panchayatCode"));
        Map<String, String> codes = locationCodes(panchayat);
        JSONObject district = find("districts", "districtCode", codes.get("district"));
        JSONObject state = find("states", "stateCode", codes.get("state"));
        return json(200, new JSONObject()
                .put("workCode", workCode)
                .put("workName", work.getString("Work_Name"))
                .put("clusterName", work.getString("clusterName"))
                .put("districtName", district.getString("districtName"))
                .put("stateName", state.getString("stateName"))
                .put("component_name", work.getString("component_name"))
                .put("imgData", Base64.getEncoder().encodeToString(image)));
    }

    /** The worksite questionnaire's answers. */
    private Reply worksiteAnswers(byte[] body) throws Exception {
        JSONObject request = jsonBody(body);
        JSONObject panchayat = findPanchayat(request.optString("panchayat_code"), request.optString("state_code"),
                request.optString("dist_code"), request.optString("block_code"));
        if (panchayat == null)
            return json(404, new JSONObject().put("message", "Unknown panchayat " + request.optString("panchayat_code")));
        int number = store("answers", request);
        return json(200, new JSONObject().put("message", "Answers of " + panchayat.getString("panchayatName")
                + " saved (tour " + request.optString("tour_id") + ", No. " + number + ")"));
    }

    /** The schemes the officer can sync. */
    private Reply schemeList(byte[] body) throws Exception {
        JSONObject request = decryptRequest(jsonBody(body).optString("request"), KEY_8080);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_8080);
        JSONArray result = new JSONArray();
        JSONArray schemes = seed.getJSONArray("schemes");
        for (int i = 0; i < schemes.length(); i++) {
            JSONObject scheme = schemes.getJSONObject(i);
            result.put(new JSONObject().put("schemeCode", scheme.getString("schemeCode"))
                    .put("schemeName", scheme.getString("schemeName")));
        }
        return encrypted(new JSONObject().put("status", "true").put("result", result), KEY_8080);
    }

    /** The levels and questions of the scheme sent, one row per question. */
    private Reply schemeQuestions(byte[] body) throws Exception {
        JSONObject request = decryptRequest(jsonBody(body).optString("request"), KEY_8080);
        if (request == null)
            return encrypted(failure("The request could not be read"), KEY_8080);
        String schemeCode = request.optString("schemeCode");
        JSONObject scheme = find("schemes", "schemeCode", schemeCode);
        if (scheme == null)
            return encrypted(failure("No questions for scheme " + schemeCode), KEY_8080);
        JSONArray result = new JSONArray();
        JSONArray levels = scheme.getJSONArray("levels");
        for (int i = 0; i < levels.length(); i++) {
            JSONObject level = levels.getJSONObject(i);
            JSONArray questions = level.getJSONArray("questions");
            for (int j = 0; j < questions.length(); j++) {
                JSONObject row = copy(questions.getJSONObject(j));
                row.put("schemeCode", schemeCode);
                row.put("levelCode", level.getString("levelCode"));
                row.put("levelName", level.getString("levelName"));
                result.put(row);
            }
        }
        return encrypted(new JSONObject().put("status", "true").put("result", result), KEY_8080);
    }

    /** Uploaded videos, feedback photos, and the seed image for works and houses. */
    private Reply file(String name) {
        byte[] data = files.get(name);
        if (data == null && name.endsWith(".png")) {
            String code = name.substring(name.indexOf('/') + 1, name.length() - ".png".length());
            if ((name.startsWith("work/") && find("works", "Work_Code", code) != null)
                    || (name.startsWith("house/") && find("beneficiaries", "REG_NO", code) != null))
                data = image;
        }
        if (data == null)
            return new Reply(404, "text/plain; charset=utf-8", ("No file " + name).getBytes(StandardCharsets.UTF_8));
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.startsWith("videos/") ? "video/mp4" : "application/octet-stream";
        return new Reply(200, type, data);
    }

    // ---------------------------------------------------------------------------------------------
    // Seed look-ups

    private JSONObject find(String table, String key, String value) {
        JSONArray rows = seed.optJSONArray(table);
        if (rows == null || value == null)
            return null;
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null && value.equals(row.optString(key)))
                return row;
        }
        return null;
    }

    /** The panchayat with this code whose block, district and state match the codes given (an empty code matches any). */
    private JSONObject findPanchayat(String panchayatCode, String stateCode, String districtCode, String blockCode) {
        JSONObject panchayat = find("panchayats", "panchayatCode", panchayatCode);
        if (panchayat == null)
            return null;
        Map<String, String> codes = locationCodes(panchayat);
        if (!stateCode.isEmpty() && !stateCode.equals(codes.get("state")))
            return null;
        if (!districtCode.isEmpty() && !districtCode.equals(codes.get("district")))
            return null;
        if (!blockCode.isEmpty() && !blockCode.equals(codes.get("block")))
            return null;
        return panchayat;
    }

    private Map<String, String> locationCodes(JSONObject panchayat) {
        Map<String, String> codes = new HashMap<>();
        codes.put("panchayat", panchayat.optString("panchayatCode"));
        JSONObject block = find("blocks", "blockCode", panchayat.optString("blockCode"));
        codes.put("block", block == null ? "" : block.optString("blockCode"));
        JSONObject district = block == null ? null : find("districts", "districtCode", block.optString("districtCode"));
        codes.put("district", district == null ? "" : district.optString("districtCode"));
        codes.put("state", district == null ? "" : district.optString("stateCode"));
        return codes;
    }

    // ---------------------------------------------------------------------------------------------
    // Stored requests

    private List<JSONObject> list(String what) {
        return stored.computeIfAbsent(what, key -> new ArrayList<>());
    }

    /** Stores a copy and returns its number (1-based). */
    private int store(String what, JSONObject object) {
        synchronized (stored) {
            List<JSONObject> list = list(what);
            list.add(copy(object));
            return list.size();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Wire formats

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "false").put("message", message);
    }

    private static Reply json(int code, JSONObject object) {
        return new Reply(code, "application/json; charset=utf-8", object.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The whole reply body is the AES text of the JSON, as the helpers decrypt it. */
    private static Reply encrypted(JSONObject object, String key) throws Exception {
        return new Reply(200, "text/plain; charset=utf-8", encrypt(object.toString(), key).getBytes(StandardCharsets.UTF_8));
    }

    /** AES/CBC/PKCS5Padding with key = iv = the string's bytes, as util.CryptLib. */
    static String encrypt(String plain, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(decodeBase64(text)), StandardCharsets.UTF_8);
    }

    /** The decrypted JSON of a request field, or null when it is missing or does not decrypt. */
    private static JSONObject decryptRequest(String text, String key) {
        if (text == null || text.trim().isEmpty())
            return null;
        try {
            return new JSONObject(decrypt(text, key));
        } catch (Exception e) {
            return null;
        }
    }

    /** Lenient Base64: line breaks and other whitespace dropped, a '+' turned into a space put back, URL-safe letters accepted. */
    private static byte[] decodeBase64(String text) {
        if (text == null)
            return new byte[0];
        String clean = text.replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        return Base64.getDecoder().decode(clean);
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        String text = new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static String formField(byte[] body, String name) {
        return form(body).get(name);
    }

    /** A JSON body; a form whose "request" field holds the JSON is read too. Empty object when neither. */
    private static JSONObject jsonBody(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            try {
                String request = formField(body, "request");
                return request == null ? new JSONObject() : new JSONObject(request);
            } catch (JSONException e2) {
                return new JSONObject();
            }
        }
    }

    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONArray copy(JSONArray array) throws JSONException {
        return new JSONArray(array.toString());
    }

    private static String lastSegment(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---------------------------------------------------------------------------------------------
    // multipart/form-data

    private static final class Part {
        String fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        if (contentType == null)
            return parts;
        String boundary = null;
        for (String parameter : contentType.split(";")) {
            parameter = parameter.trim();
            if (parameter.startsWith("boundary="))
                boundary = parameter.substring("boundary=".length()).replace("\"", "");
        }
        if (boundary == null)
            return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-')
                break;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0)
                break;
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int dataStart = headersEnd + headerEnd.length;
                int dataEnd = next - 2; // the CRLF before the delimiter
                String name = headerParameter(headers, "name");
                if (name != null && dataEnd >= dataStart) {
                    Part part = new Part();
                    part.fileName = headerParameter(headers, "filename");
                    part.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
                    parts.put(name, part);
                }
            }
            start = next;
        }
        return parts;
    }

    private static String headerParameter(String headers, String name) {
        String key = " " + name + "=\"";
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:"))
                continue;
            int at = line.indexOf(key);
            if (at < 0)
                return null;
            int valueStart = line.indexOf('"', at) + 1;
            int valueEnd = line.indexOf('"', valueStart);
            return valueEnd < 0 ? null : line.substring(valueStart, valueEnd);
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }
}
