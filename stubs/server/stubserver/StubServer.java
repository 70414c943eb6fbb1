/*
 * Stand-in for the app's web services. It serves, on this machine, every request the app makes
 * to its web services (the REST service, services.php, the lock and the advertiser logo) from
 * stubs/data.txt, filtering and summing by each request's parameters.
 * HTTP on 127.0.0.1:80, HTTPS on 127.0.0.1:443 with the key of the build's key store
 * (javax.net.ssl.trustStore, javax.net.ssl.trustStorePassword).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    /** Set once a server runs in this JVM, even if this class was loaded by another loader. */
    private static final String STARTED = "stubserver.started";
    private static final String JSON = "application/json; charset=utf-8";

    /** Records of stubs/data.txt by kind (the first field); each record keeps all its fields. */
    private static final Map<String, List<String[]>> DATA = new HashMap<>();
    private static File dir;

    private StubServer() {
    }

    public static synchronized void start() {
        start(80, 443);
    }

    static synchronized void start(int httpPort, int httpsPort) {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            dir = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs");
            load(new File(dir, "data.txt"));
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpHandler handler = StubServer::handle;

            HttpServer http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
            http.createContext("/", handler);
            http.setExecutor(pool);

            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", handler);
            https.setExecutor(pool);

            http.start();
            https.start();
            System.setProperty(STARTED, "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "").toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    private static void load(File file) throws IOException {
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            DATA.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
        }
    }

    // ---- HTTP ----

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/api/Service/")) {
                send(exchange, 200, JSON, rest(path.substring("/api/Service/".length()), params));
            } else if (path.endsWith("/backlock_sales.php")) {
                // The lock stays in force.
                send(exchange, 200, "text/plain; charset=utf-8", "1");
            } else if (path.endsWith("/services.php")) {
                send(exchange, 200, JSON, services(params));
            } else if (isLogo(path)) {
                byte[] png = Files.readAllBytes(new File(dir, "logo.png").toPath());
                send(exchange, 200, "image/png", png);
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Decodes a query string or a URL-encoded form body. */
    private static Map<String, String> form(String text) {
        Map<String, String> params = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static boolean isLogo(String path) {
        for (String[] user : all("user")) {
            if (user[14].equals(path)) {
                return true;
            }
        }
        return false;
    }

    // ---- REST service (GET, Config.HOST_URL) ----

    private static JSONObject rest(String method, Map<String, String> p) throws JSONException {
        switch (method) {
            case "AppLogin":
                return login(p.get("username"), p.get("password"));
            case "GetFromTimeMaster":
                return lookup("ListOfFromTime", all("from"));
            case "GetToTimeMaster":
                return lookup("ListOfToTime", all("to"));
            case "GetCategoryMaster":
                return lookup("ListOfCategory", only(all("category"), 1, userField(p, 16)));
            case "GetAdvertiserCategoryWise":
                return lookup("ListOfAdvertiser", where(all("advertiser"), 2, p.get("CategoryID")));
            case "GetBrandAdvertiserWise":
                return lookup("ListOfBrand", brands(p));
            case "GetGenreAdvertiserWise":
                return lookup("ListOfGenre", only(all("genre"), 1, genresOf(channelsOf(p.get("AdvertiserID")))));
            case "GetChannelMaster":
                return lookup("ListOfChannel", only(all("channel"), 1, channelsOf(p.get("AdvertiserID"))));
            case "GetChannelGenerWise":
                return lookup("ListOfChannel", where(only(all("channel"), 1, channelsOf(p.get("AdvertiserID"))),
                        2, p.get("GenreID")));
            case "GetMarketMaster":
                return lookup("ListOfMarket", only(all("market"), 1, userField(p, 15)));
            case "GetTargetGroupMaster":
                return lookup("ListOfTargetGroup", all("tg"));
            case "DetailReport":
                return detailReport(p);
            case "ExclusiveGenre":
                return exclusiveGenre(p);
            case "ExclusiveBrandChannel":
                return exclusiveBrandChannel(p);
            default:
                return new JSONObject().put("response", "failure");
        }
    }

    private static JSONObject login(String login, String password) throws JSONException {
        for (String[] u : all("user")) {
            if (u[1].equals(login) && u[2].equals(password)) {
                return new JSONObject().put("response", "success").put("UserType", u[3]).put("UserID", u[4])
                        .put("AdvertiserID", u[5]).put("AdvertiserName", name("advertiser", u[5]))
                        .put("LogoPath", u[14])
                        .put("Agreement_Start_date", u[6]).put("Agreement_End_date", u[7])
                        .put("Report_Start_Date", u[8]).put("Report_End_date", u[9])
                        .put("MarketID", u[10]).put("TG", u[11]).put("DataUpToDate", u[12])
                        .put("AdCategoryID", u[13]);
            }
        }
        return new JSONObject().put("response", "failure").put("UserType", "");
    }

    private static JSONObject lookup(String key, List<String[]> records) throws JSONException {
        JSONArray list = new JSONArray();
        for (String[] r : records) {
            list.put(new JSONObject().put("Text", name(r[0], r[1])).put("Value", r[1]));
        }
        return new JSONObject().put("response", "success").put(key, list);
    }

    /** Brands of the advertiser, within the category and within the user's categories. */
    private static List<String[]> brands(Map<String, String> p) {
        Set<String> categories = userField(p, 16);
        List<String[]> out = new ArrayList<>();
        for (String[] b : where(all("brand"), 2, p.get("AdvertiserID"))) {
            String category = find("advertiser", b[2])[2];
            if (matches(p.get("AdCategoryID"), category) && (categories == null || categories.contains(category))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Channels the advertiser's spots ran on; all channels when no advertiser is given. */
    private static Set<String> channelsOf(String advertiser) {
        Set<String> ids = new LinkedHashSet<>();
        if (advertiser == null || advertiser.isEmpty()) {
            ids.addAll(ids(all("channel")));
        }
        for (String[] s : all("spot")) {
            if (find("brand", s[2])[2].equals(advertiser)) {
                ids.add(s[1]);
            }
        }
        return ids;
    }

    private static Set<String> genresOf(Set<String> channels) {
        Set<String> ids = new LinkedHashSet<>();
        for (String channel : channels) {
            ids.add(find("channel", channel)[2]);
        }
        return ids;
    }

    /** One row per spot matching every given filter, ordered by brand, date and time. */
    private static JSONObject detailReport(Map<String, String> p) throws JSONException {
        List<String[]> rows = spots(p);
        rows.sort((a, b) -> (name("brand", a[2]) + "|" + day(a[5]) + a[6])
                .compareTo(name("brand", b[2]) + "|" + day(b[5]) + b[6]));
        JSONArray list = new JSONArray();
        for (String[] s : rows) {
            list.put(new JSONObject().put("ChannelName", name("channel", s[1])).put("LogDate", logDate(s[5]))
                    .put("SpotDuration", s[7]).put("Ratings", s[8]));
        }
        return new JSONObject().put("response", "success").put("datalist", list);
    }

    /** Genres holding a channel on which the category's spots aired (ExclusiveBrandChannel may find none alone). */
    private static JSONObject exclusiveGenre(Map<String, String> p) throws JSONException {
        Set<String> channels = new LinkedHashSet<>();
        for (String[] s : spots(p)) {
            channels.add(s[1]);
        }
        JSONArray list = new JSONArray();
        for (String[] g : only(all("genre"), 1, genresOf(channels))) {
            list.put(new JSONObject().put("GenreName", g[2]).put("GenreID", g[1]));
        }
        return new JSONObject().put("response", "success").put("datalist", list);
    }

    /** The channel and brand pairs of those exclusive channels in the genre. */
    private static JSONObject exclusiveBrandChannel(Map<String, String> p) throws JSONException {
        List<String[]> spots = spots(p);
        Set<String> channels = exclusiveChannels(spots);
        Set<String> seen = new LinkedHashSet<>();
        JSONArray list = new JSONArray();
        for (String[] s : spots) {
            if (channels.contains(s[1]) && seen.add(s[1] + "|" + s[2])) {
                String advertiser = find("brand", s[2])[2];
                list.put(new JSONObject().put("ChannelName", name("channel", s[1])).put("ChannelId", s[1])
                        .put("BrandName", name("brand", s[2])).put("BrandID", s[2])
                        .put("AdvertiserID", advertiser).put("AdvertiserName", name("advertiser", advertiser)));
            }
        }
        return new JSONObject().put("response", "success").put("datalist", list);
    }

    private static Set<String> exclusiveChannels(List<String[]> spots) {
        Map<String, Set<String>> advertisers = new HashMap<>();
        for (String[] s : spots) {
            advertisers.computeIfAbsent(s[1], k -> new LinkedHashSet<>()).add(find("brand", s[2])[2]);
        }
        Set<String> out = new LinkedHashSet<>();
        for (String channel : ids(all("channel"))) {
            if (advertisers.containsKey(channel) && advertisers.get(channel).size() == 1) {
                out.add(channel);
            }
        }
        return out;
    }

    /**
     * The spots matching the REST filters (Market, TG, Channel ids comma-joined, Genre, Category,
     * Advertiser, Brand, FromDate and ToDate MM-dd-yyyy, FromTime and ToTime HHmm, UserID); an
     * empty or absent filter lets everything through.
     */
    private static List<String[]> spots(Map<String, String> p) {
        Set<String> markets = userField(p, 15);
        Set<String> categories = userField(p, 16);
        Set<String> channels = split(p.get("Channel"), ",");
        String from = day(p.get("FromDate"));
        String to = day(p.get("ToDate"));
        int fromTime = time(p.get("FromTime"), 0);
        int toTime = time(p.get("ToTime"), 2359);
        List<String[]> out = new ArrayList<>();
        for (String[] s : all("spot")) {
            String[] brand = find("brand", s[2]);
            String category = find("advertiser", brand[2])[2];
            String genre = find("channel", s[1])[2];
            int at = time(s[6].replace(":", ""), 0);
            if ((markets == null || markets.contains(s[3])) && (categories == null || categories.contains(category))
                    && matches(p.get("Market"), s[3]) && matches(p.get("TG"), s[4])
                    && (channels.isEmpty() || channels.contains(s[1])) && matches(p.get("Genre"), genre)
                    && matches(p.get("Category"), category) && matches(p.get("Advertiser"), brand[2])
                    && matches(p.get("Brand"), s[2])
                    && (from == null || day(s[5]).compareTo(from) >= 0) && (to == null || day(s[5]).compareTo(to) <= 0)
                    && at >= fromTime && at <= toTime) {
                out.add(s);
            }
        }
        return out;
    }

    // ---- services.php (POST form, request=<code>) ----

    private static JSONObject services(Map<String, String> p) throws JSONException {
        String request = String.valueOf(p.get("request"));
        switch (request) {
            case "115":
                return costs(p.get("channel_list"));
            case "108":
                return new JSONObject().put("channels", channelGenres("break", false))
                        .put("weeks", names("week", "break", 2, null)).put("markets", names("market", "break", 3, null))
                        .put("tgs", names("tg", "break", 4, null));
            case "112":
                // The two screens on 112 drop each list's first entry (channels after sorting).
                return new JSONObject().put("channels", channelGenres("metric", true))
                        .put("markets", names("market", "metric", 3, "--Market--"))
                        .put("weeks", names("week", "metric", 2, "--Week--"))
                        .put("tgs", names("tg", "metric", 4, "--TG--"));
            case "110":
                return new JSONObject().put("channels", channelGenres("audience", false))
                        .put("regions", names("region", "audience", 3, null))
                        .put("week", names("week", "audience", 2, null));
            case "109":
                return breakTvr(p);
            case "113":
                return ranking(p);
            case "114":
                return trend(p);
            case "111":
                return audience(p);
            default:
                return new JSONObject().put("status", "400").put("message", "unknown request " + request);
        }
    }

    private static JSONObject costs(String channelList) throws JSONException {
        JSONArray data = new JSONArray();
        for (String id : channelIds(split(channelList, ","))) {
            String[] c = find("channel", id);
            data.put(new JSONObject().put("channel", c[3]).put("cost", c[4]));
        }
        return answer(data, data.length() > 0);
    }

    private static JSONObject breakTvr(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        for (String channel : homeAndCompetitors(p)) {
            for (String[] r : weekly("break", channel, p.get("week"), "market", p.get("market"), p.get("tg"))) {
                for (String slot : r[5].split(" ")) {
                    String[] parts = slot.split("[:=]");
                    data.put(new JSONObject().put("channel", name("channel", channel)).put("hour", parts[0])
                            .put("minute", parts[1]).put("breaktvr", parts[2]));
                }
            }
        }
        return answer(data, data.length() > 0);
    }

    private static JSONObject ranking(Map<String, String> p) throws JSONException {
        JSONArray data = new JSONArray();
        for (String channel : homeAndCompetitors(p)) {
            for (String[] r : weekly("metric", channel, p.get("week"), "market", p.get("market"), p.get("tg"))) {
                data.put(metric(channel, r));
            }
        }
        return answer(data, data.length() > 0);
    }

    /**
     * The weeks from from_week to to_week (either order) that hold data, in order, each listing the
     * same channels in the same order; a channel without a row in one of them gets zeros there.
     */
    private static JSONObject trend(Map<String, String> p) throws JSONException {
        List<String> weeks = ids(all("week"));
        int a = weeks.indexOf(id("week", p.get("from_week")));
        int b = weeks.indexOf(id("week", p.get("to_week")));
        JSONObject data = new JSONObject();
        if (a < 0 || b < 0) {
            return answer(data, false);
        }
        Set<String> channels = new LinkedHashSet<>();
        List<String> found = new ArrayList<>();
        for (String week : weeks.subList(Math.min(a, b), Math.max(a, b) + 1)) {
            for (String channel : homeAndCompetitors(p)) {
                if (!trendRows(p, channel, week).isEmpty()) {
                    channels.add(channel);
                    if (!found.contains(week)) {
                        found.add(week);
                    }
                }
            }
        }
        for (String week : found) {
            JSONArray rows = new JSONArray();
            for (String channel : channels) {
                List<String[]> r = trendRows(p, channel, week);
                rows.put(metric(channel, r.isEmpty()
                        ? new String[] {"metric", channel, week, "", "", "0", "00:00:00", "0", "0"} : r.get(0)));
            }
            data.put(name("week", week), rows);
        }
        return answer(data, !found.isEmpty());
    }

    private static List<String[]> trendRows(Map<String, String> p, String channel, String week) {
        return weekly("metric", channel, name("week", week), "market", p.get("market"), p.get("tg"));
    }

    private static JSONObject metric(String channel, String[] r) throws JSONException {
        return new JSONObject().put("channel", name("channel", channel)).put("share", r[5]).put("time_spent", r[6])
                .put("reach", r[7]).put("ots", r[8]);
    }

    /** Gender, NCCS and age splits in percent of the viewers, per channel. */
    private static JSONObject audience(Map<String, String> p) throws JSONException {
        String[] keys = {"male_data", "female_data", "nccs_a_data", "nccs_b_data", "nccs_cde_data",
            "2_14_yrs_data", "15_21_yrs_data", "22_30_yrs_data", "31_40_yrs_data", "41_50_yrs_data",
            "51_60_yrs_data", "61_yrs_data"};
        JSONArray data = new JSONArray();
        for (String channel : homeAndCompetitors(p)) {
            List<String[]> rows = weekly("audience", channel, p.get("week"), "region", p.get("region"), null);
            if (rows.isEmpty()) {
                continue;
            }
            double[] sums = new double[keys.length];
            for (String[] r : rows) {
                String[] values = (r[4] + " " + r[5] + " " + r[6]).split(" ");
                for (int i = 0; i < sums.length; i++) {
                    sums[i] += Double.parseDouble(values[i]);
                }
            }
            JSONObject row = new JSONObject().put("channel", name("channel", channel));
            int[][] groups = {{0, 2}, {2, 5}, {5, 12}};
            for (int[] g : groups) {
                double total = 0;
                for (int i = g[0]; i < g[1]; i++) {
                    total += sums[i];
                }
                for (int i = g[0]; i < g[1]; i++) {
                    row.put(keys[i], String.format(Locale.US, "%.2f", total == 0 ? 0 : sums[i] * 100 / total));
                }
            }
            data.put(row);
        }
        return answer(data, data.length() > 0);
    }

    private static JSONObject answer(Object data, boolean found) throws JSONException {
        return new JSONObject().put("status", found ? "200" : "402").put("data", data);
    }

    /** Rows of a weekly table (channel|week|place|tg|...) for the week label, place name and tg name. */
    private static List<String[]> weekly(String kind, String channel, String week, String placeKind, String place,
                                         String tg) {
        List<String[]> out = new ArrayList<>();
        String weekId = id("week", week);
        String placeId = id(placeKind, place);
        String tgId = tg == null ? null : id("tg", tg);
        for (String[] r : all(kind)) {
            if (r[1].equals(channel) && r[2].equals(weekId) && r[3].equals(placeId)
                    && (tg == null || r[4].equals(tgId))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Channel ids of home_channel then competition_channel (names, comma-joined), unknown names left out. */
    private static Set<String> homeAndCompetitors(Map<String, String> p) {
        Set<String> names = new LinkedHashSet<>();
        names.add(String.valueOf(p.get("home_channel")));
        names.addAll(split(p.get("competition_channel"), ","));
        return channelIds(names);
    }

    private static Set<String> channelIds(Set<String> names) {
        Set<String> out = new LinkedHashSet<>();
        for (String n : names) {
            String id = id("channel", n);
            if (id != null) {
                out.add(id);
            }
        }
        return out;
    }

    /** {"channel","genre"} of the channels present in a weekly table, with a header entry if asked. */
    private static JSONArray channelGenres(String kind, boolean header) throws JSONException {
        JSONArray list = new JSONArray();
        if (header) {
            list.put(new JSONObject().put("channel", "--Channel--").put("genre", "--Genre--"));
        }
        Set<String> present = column(kind, 1);
        for (String[] c : all("channel")) {
            if (present.contains(c[1])) {
                list.put(new JSONObject().put("channel", c[3]).put("genre", name("genre", c[2])));
            }
        }
        return list;
    }

    /** Names of the master records present in a column of a weekly table, in master order. */
    private static JSONArray names(String master, String kind, int field, String header) {
        JSONArray list = new JSONArray();
        if (header != null) {
            list.put(header);
        }
        Set<String> present = column(kind, field);
        for (String[] r : all(master)) {
            if (present.contains(r[1])) {
                list.put(r[2]);
            }
        }
        return list;
    }

    private static Set<String> column(String kind, int field) {
        Set<String> out = new LinkedHashSet<>();
        for (String[] r : all(kind)) {
            out.add(r[field]);
        }
        return out;
    }

    // ---- data helpers ----

    private static List<String[]> all(String kind) {
        return DATA.getOrDefault(kind, Collections.<String[]>emptyList());
    }

    private static String[] find(String kind, String id) {
        for (String[] r : all(kind)) {
            if (r[1].equals(id)) {
                return r;
            }
        }
        throw new IllegalStateException("data.txt: no " + kind + " " + id);
    }

    /** advertiser, brand and channel records keep their name in field 3, the others in field 2. */
    private static String name(String kind, String id) {
        String[] r = find(kind, id);
        return kind.equals("advertiser") || kind.equals("brand") || kind.equals("channel") ? r[3] : r[2];
    }

    private static String id(String kind, String name) {
        for (String[] r : all(kind)) {
            if (name(kind, r[1]).equals(name)) {
                return r[1];
            }
        }
        return null;
    }

    private static List<String> ids(List<String[]> records) {
        List<String> out = new ArrayList<>();
        for (String[] r : records) {
            out.add(r[1]);
        }
        return out;
    }

    /** Records whose field equals the value; all of them when the value is empty or absent. */
    private static List<String[]> where(List<String[]> records, int field, String value) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : records) {
            if (matches(value, r[field])) {
                out.add(r);
            }
        }
        return out;
    }

    /** Records whose field is in the set; all of them when the set is null. */
    private static List<String[]> only(List<String[]> records, int field, Set<String> values) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : records) {
            if (values == null || values.contains(r[field])) {
                out.add(r);
            }
        }
        return out;
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    /** A field (markets 15, categories 16) of the UserID's record; null without UserID, empty for an unknown one. */
    private static Set<String> userField(Map<String, String> p, int field) {
        String userId = p.get("UserID");
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        for (String[] u : all("user")) {
            if (u[4].equals(userId)) {
                return split(u[field], " ");
            }
        }
        return new LinkedHashSet<>();
    }

    private static Set<String> split(String text, String separator) {
        Set<String> out = new LinkedHashSet<>();
        if (text != null) {
            for (String part : text.split(separator)) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    /** MM-dd-yyyy as yyyyMMdd, so days compare as text; null when not a date. */
    private static String day(String date) {
        if (date == null || !date.matches("\\d{2}-\\d{2}-\\d{4}")) {
            return null;
        }
        return date.substring(6) + date.substring(0, 2) + date.substring(3, 5);
    }

    private static int time(String hhmm, int otherwise) {
        return hhmm != null && hhmm.matches("\\d{3,4}") ? Integer.parseInt(hhmm) : otherwise;
    }

    private static String logDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US)
                    .format(new SimpleDateFormat("MM-dd-yyyy", Locale.US).parse(date));
        } catch (Exception e) {
            throw new IllegalStateException("data.txt: bad date " + date, e);
        }
    }
}
