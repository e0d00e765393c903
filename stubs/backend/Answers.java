// Stand-in for the logic behind the app's HTTP API (api/ApiService): keeps the records of
// data.json and what each device has done in memory, and computes each endpoint's answer from
// them and the request body. Used by StandInBackend.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Answers {

    static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Rows of one notification/list page. */
    private static final int PAGE_SIZE = 2;

    private final StandInBackend owner;
    private final JsonObject data;
    private final long loadTime = System.currentTimeMillis();

    // What the devices did, keyed by the uuid/token they send.
    private final Map<String, String> logins = new HashMap<>();
    private final Map<String, String> firebaseTokens = new HashMap<>();
    private final Map<String, Set<Integer>> usedCoupons = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> earnedCoupons = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> stamps = new HashMap<>();
    private final Map<String, Set<Integer>> tagSubscriptions = new HashMap<>();
    private final Map<String, Set<Integer>> garbageSubscriptions = new HashMap<>();
    private final Map<String, Set<Integer>> awardScans = new HashMap<>();
    private final Set<String> awardOrders = new HashSet<>();
    private final Map<Integer, Set<String>> affiliationUsers = new HashMap<>();
    private final Map<Integer, Integer> affiliationStock = new HashMap<>();
    private final Map<Integer, JsonObject> submissions = new HashMap<>();
    private final Map<Integer, List<byte[]>> reportPhotos = new HashMap<>();
    private int imageCount;

    Answers(Path dataFile, String baseUrl, StandInBackend owner) throws IOException {
        this.owner = owner;
        String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        Matcher m = Pattern.compile("\\{date([+-]\\d+)\\}").matcher(text);
        StringBuffer expanded = new StringBuffer();
        LocalDate today = LocalDate.now();
        while (m.find()) {
            m.appendReplacement(expanded, today.plusDays(Long.parseLong(m.group(1).replace("+", ""))).toString());
        }
        m.appendTail(expanded);
        data = JsonParser.parseString(expanded.toString()).getAsJsonObject();
        for (JsonObject a : list("affiliations")) {
            affiliationStock.put(num(a, "id"), num(a, "stock"));
        }
    }

    synchronized Reply answer(String path, byte[] body) {
        JsonObject q;
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            q = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new Reply(400, basic("true", "Nieprawidłowe zapytanie"));
        }
        switch (path) {
            case "app/info": return appInfo();
            case "user/login": return login(q);
            case "app/subsite/list": return ok(pickAll(byLang("subsites", q), "id", "lang", "title", "desc", "image", "media"));
            case "tags/list": return ok(pickAll(byLang("tags", q), "id", "name", "direction", "lang", "image_url", "color", "parent_id", "order", "topic_name"));
            case "news/list": return newsList(q);
            case "news/details": return newsDetails(q);
            case "calendar/list": return calendarList(q);
            case "calendar/details": return calendarDetails(q);
            case "offline/calendar/list": return offlineCalendar(q);
            case "categories/list": return categoriesList(q);
            case "exhibits/details": return exhibitDetails(q);
            case "search": return search(q);
            case "offline/categories/list": return offlineCategories(q);
            case "offline/data/status": return offlineStatus();
            case "coupons/list": return couponsList(q);
            case "coupons/details": return couponDetails(q);
            case "coupons/usage": return useCoupon(q);
            case "campaign/short": return campaignList(q);
            case "campaign/details": return campaignDetails(q);
            case "campaign/stamp/add": return addStamp(q, false);
            case "campaign/stamp/add/code": return addStamp(q, true);
            case "quizzes/list": return quizList(q);
            case "quizzes/questions": return quizQuestions(q);
            case "quest/list": return ok(pickAll(byLang("quests", q), "id", "title", "image", "desc", "length_hours", "length_meters"));
            case "quest/details": return questDetails(q);
            case "route/list": return routeList(q);
            case "route": return routeDetails(q);
            case "offline/route/list": return offlineRoutes(q);
            case "plans/images": return ok(pickAll(byLang("plans", q), "title", "image"));
            case "plans/maps": return planMaps(q);
            case "notification/list": return notificationList(q);
            case "notification/firebase": return firebase(q);
            case "notification/tag/subscription": return subscribeTag(q);
            case "notification/tag/subscription/user/list": return ok(ints(tagSubscriptions, str(q, "uuid")));
            case "notification/garbage/tag/search": return garbageSearch(q);
            case "notification/garbage/tag/subscription": return subscribeGarbage(q);
            case "notification/garbage/tag/subscription/user/list": return ok(ints(garbageSubscriptions, str(q, "uuid")));
            case "notification/garbage/planned/list": return garbagePlanned(q);
            case "affiliation/send": return affiliation(q);
            case "awards/scan": return awardScan(q);
            case "awards/get/sum": return ok(awardSum(str(q, "uuid")));
            case "awards/order": return awardOrder(q);
            case "submission/list": return reportCategories(q);
            case "submission/create": return createReport(q);
            default: return null;
        }
    }

    synchronized Reply answerMultipart(String path, Map<String, Object> parts) {
        if (!"submission/add_image".equals(path)) {
            return null;
        }
        Integer id = parseInt(parts.get("id_sub") instanceof String ? ((String) parts.get("id_sub")).trim() : null);
        Object file = parts.get("upload");
        JsonObject reply = new JsonObject();
        if (id == null || !submissions.containsKey(id)) {
            reply.addProperty("id_notice", 0);
            reply.addProperty("status", "Nie znaleziono zgłoszenia");
            reply.addProperty("error", "true");
            return new Reply(418, reply);
        }
        if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
            reply.addProperty("id_notice", 0);
            reply.addProperty("status", "Nie przesłano zdjęcia");
            reply.addProperty("error", "true");
            return new Reply(418, reply);
        }
        JsonObject submission = submissions.get(id);
        submission.addProperty("images", submission.get("images").getAsInt() + 1);
        reportPhotos.computeIfAbsent(id, k -> new ArrayList<>()).add((byte[]) file);
        reply.addProperty("id_notice", ++imageCount);
        reply.addProperty("status", "Zdjęcie dodane");
        reply.addProperty("error", "false");
        return ok(reply);
    }

    // ---- start

    private Reply appInfo() {
        JsonObject app = data.getAsJsonObject("app").deepCopy();
        if (owner.getLayout() != null) {
            app.addProperty("layout", owner.getLayout());
        }
        if (owner.getPlansType() != null) {
            app.addProperty("plans_type", owner.getPlansType());
        }
        JsonArray modules = app.getAsJsonArray("modules");
        while (owner.getModuleCount() != null && modules.size() > owner.getModuleCount()) {
            modules.remove(modules.size() - 1);
        }
        owner.getAppFields().forEach(app::addProperty);
        app.addProperty("update_time", String.valueOf(loadTime));
        return ok(app);
    }

    private Reply login(JsonObject q) {
        String uuid = str(q, "uuid");
        if (empty(uuid)) {
            return new Reply(418, basic("true", "Brak identyfikatora urządzenia"));
        }
        logins.put(uuid, str(q, "android_id"));
        return ok(basic("false", "Zalogowano"));
    }

    // ---- news and calendar

    private Reply newsList(JsonObject q) {
        List<JsonObject> news = byLang("news", q);
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "date")).reversed());
        return ok(pickAll(news, "id", "title", "lead", "date", "image"));
    }

    private Reply newsDetails(JsonObject q) {
        JsonObject n = find(list("news"), "id", num(q, "id"), q);
        return n == null ? notFound("Nie znaleziono wiadomości")
                : ok(pick(n, "id", "title", "description", "media", "image", "latitude"));
    }

    private Reply calendarList(JsonObject q) {
        String from = str(q, "date_start");
        String to = str(q, "date_end");
        List<JsonObject> events = new ArrayList<>();
        for (JsonObject e : byLang("events", q)) {
            // an event is in the range when it starts before the range ends and ends after it starts
            if ((to == null || str(e, "date_start").compareTo(to) <= 0) && (from == null || str(e, "date_end").compareTo(from) >= 0)) {
                events.add(e);
            }
        }
        events.sort(Comparator.comparing((JsonObject e) -> str(e, "date_start") + str(e, "hour_start")));
        return ok(pickAll(events, "id", "title", "lead", "date_start", "date_end", "hour_start", "hour_end"));
    }

    private Reply calendarDetails(JsonObject q) {
        JsonObject e = find(list("events"), "id", num(q, "id"), q);
        return e == null ? notFound("Nie znaleziono wydarzenia") : ok(eventDetails(e));
    }

    private Reply offlineCalendar(JsonObject q) {
        JsonArray all = new JsonArray();
        for (JsonObject e : byLang("events", q)) {
            all.add(eventDetails(e));
        }
        return ok(all);
    }

    private JsonObject eventDetails(JsonObject e) {
        JsonObject d = pick(e, "id", "title", "description", "media", "lead", "date_start", "hour_start", "date_end", "hour_end", "latitude");
        LocalDateTime start = LocalDate.parse(str(e, "date_start")).atTime(Integer.parseInt(str(e, "hour_start").substring(0, 2)),
                Integer.parseInt(str(e, "hour_start").substring(3, 5)));
        d.addProperty("timestamp_start", start.atZone(ZoneId.systemDefault()).toEpochSecond());
        return d;
    }

    // ---- guide (nested categories and items), search, plans

    private Reply categoriesList(JsonObject q) {
        Integer parent = num(q, "id");
        int id = parent == null ? 0 : parent;
        if (id != 0 && find(byLang(nested("categories"), q), "id", id, q) == null) {
            return notFound("Nie znaleziono kategorii");
        }
        JsonArray categories = new JsonArray();
        for (JsonObject c : byLang(nested("categories"), q)) {
            if (num(c, "id_parent") == id) {
                categories.add(pick(c, "id", "title", "image"));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject s : byLang(nested("items"), q)) {
            if (num(s, "id_parent") == id) {
                JsonObject item = pick(s, "id", "title");
                JsonArray media = s.getAsJsonArray("media");
                if (media != null && media.size() > 0) {
                    item.add("media", media.get(0));
                }
                items.add(item);
            }
        }
        JsonObject content = new JsonObject();
        content.add("categories", categories);
        content.add("items", items);
        return ok(content);
    }

    private Reply exhibitDetails(JsonObject q) {
        JsonObject s = q.has("number") ? find(nested("items"), "number", num(q, "number"), q) : find(nested("items"), "id", num(q, "id"), q);
        if (s == null) {
            JsonObject error = new JsonObject();
            error.addProperty("status", "0");
            error.addProperty("error", "Nie znaleziono obiektu");
            return new Reply(418, error);
        }
        return ok(pick(s, "id", "title", "description=direction", "media", "latitude", "youtube_url", "audioguide"));
    }

    private Reply search(JsonObject q) {
        String phrase = str(q, "search_string");
        JsonArray found = new JsonArray();
        if (empty(phrase)) {
            return ok(found);
        }
        String needle = phrase.toLowerCase(Locale.ROOT);
        for (JsonObject s : byLang(nested("items"), q)) {
            String text = plain(str(s, "direction"));
            if (str(s, "title").toLowerCase(Locale.ROOT).contains(needle) || text.toLowerCase(Locale.ROOT).contains(needle)) {
                JsonObject r = pick(s, "id", "title");
                r.addProperty("description", text);
                found.add(r);
            }
        }
        return ok(found);
    }

    private Reply offlineCategories(JsonObject q) {
        JsonObject content = new JsonObject();
        content.add("categories", pickAll(byLang(nested("categories"), q), "id", "id_parent", "lang", "title", "desc", "image"));
        content.add("items", pickAll(byLang(nested("items"), q), "id", "id_parent", "title", "direction", "lang", "youtube_url", "number",
                "audioguide", "beacon", "latitude", "media"));
        return ok(content);
    }

    private Reply offlineStatus() {
        JsonArray modules = new JsonArray();
        for (int module : new int[]{4, 5, 15}) {
            JsonObject m = new JsonObject();
            m.addProperty("module_id", module);
            m.addProperty("last_update", loadTime / 1000);
            modules.add(m);
        }
        return ok(modules);
    }

    /** Type 0 groups the guide's located items by category, 1 the news, 2 the events; 3 is all. */
    private Reply planMaps(JsonObject q) {
        Integer type = num(q, "type");
        JsonArray groups = new JsonArray();
        if (type == null || type == 0 || type == 3) {
            for (JsonObject c : byLang(nested("categories"), q)) {
                JsonArray places = new JsonArray();
                for (JsonObject s : byLang(nested("items"), q)) {
                    if (num(s, "id_parent").equals(num(c, "id"))) {
                        addPlace(places, s, "title", 0);
                    }
                }
                addGroup(groups, str(c, "title"), places);
            }
        }
        if (type == null || type == 1 || type == 3) {
            JsonArray places = new JsonArray();
            for (JsonObject n : byLang("news", q)) {
                addPlace(places, n, "title", 1);
            }
            addGroup(groups, moduleName(6, q), places);
        }
        if (type == null || type == 2 || type == 3) {
            JsonArray places = new JsonArray();
            for (JsonObject e : byLang("events", q)) {
                addPlace(places, e, "title", 2);
            }
            addGroup(groups, moduleName(5, q), places);
        }
        return ok(groups);
    }

    private static void addPlace(JsonArray places, JsonObject record, String nameKey, int type) {
        if (!empty(str(record, "latitude"))) {
            JsonObject place = new JsonObject();
            place.addProperty("id", num(record, "id"));
            place.addProperty("name", str(record, nameKey));
            place.addProperty("location", str(record, "latitude"));
            place.addProperty("type", type);
            places.add(place);
        }
    }

    private static void addGroup(JsonArray groups, String name, JsonArray places) {
        if (places.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("name", name);
            group.add("items", places);
            groups.add(group);
        }
    }

    private String moduleName(int id, JsonObject q) {
        for (JsonElement m : data.getAsJsonObject("app").getAsJsonArray("modules")) {
            if (num(m.getAsJsonObject(), "id_module") == id) {
                for (JsonElement t : m.getAsJsonObject().getAsJsonArray("lang")) {
                    if (langOk(t.getAsJsonObject(), q)) {
                        return str(t.getAsJsonObject(), "translate");
                    }
                }
                return str(m.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    // ---- coupons and stamp campaigns

    private Reply couponsList(JsonObject q) {
        String uuid = str(q, "uuid");
        JsonArray coupons = new JsonArray();
        for (JsonObject c : byLang("coupons", q)) {
            int id = num(c, "id_coupon");
            boolean shown = campaignOf(c) != 0
                    ? counts(earnedCoupons, uuid).getOrDefault(id, 0) > 0
                    : repeatable(c) || !set(usedCoupons, uuid).contains(id);
            if (shown && !expired(str(c, "expiration_date"))) {
                coupons.add(pick(c, "id_coupon", "from_campaign", "discount", "discount_type", "title", "expiration_date", "image"));
            }
        }
        return ok(coupons);
    }

    private Reply couponDetails(JsonObject q) {
        JsonObject c = find(list("coupons"), "id_coupon", num(q, "id"), q);
        return c == null ? notFound("Nie znaleziono kuponu")
                : ok(pick(c, "id_coupon", "from_campaign", "discount", "discount_type", "title", "desc", "expiration_date", "image", "code", "repeated"));
    }

    private Reply useCoupon(JsonObject q) {
        String uuid = str(q, "uuid");
        JsonObject c = find(list("coupons"), "id_coupon", num(q, "coupon_id"), q);
        if (c == null) {
            return new Reply(418, basic("true", "Nie znaleziono kuponu"));
        }
        int id = num(c, "id_coupon");
        if (expired(str(c, "expiration_date"))) {
            return new Reply(418, basic("true", "Kupon stracił ważność"));
        }
        if (campaignOf(c) != 0) {
            Map<Integer, Integer> earned = counts(earnedCoupons, uuid);
            if (earned.getOrDefault(id, 0) == 0) {
                return new Reply(418, basic("true", set(usedCoupons, uuid).contains(id)
                        ? "Kupon został już wykorzystany" : "Kupon nie został jeszcze zdobyty"));
            }
            earned.put(id, earned.get(id) - 1);
        } else if (!repeatable(c) && set(usedCoupons, uuid).contains(id)) {
            return new Reply(418, basic("true", "Kupon został już wykorzystany"));
        }
        set(usedCoupons, uuid).add(id);
        return ok(basic("false", "Kupon wykorzystany"));
    }

    private Reply campaignList(JsonObject q) {
        JsonArray campaigns = new JsonArray();
        for (JsonObject c : byLang("campaigns", q)) {
            if (!expired(str(c, "camp_expiries"))) {
                campaigns.add(pick(c, "camp_id", "camp_img", "camp_title", "camp_expiries"));
            }
        }
        return ok(campaigns);
    }

    private Reply campaignDetails(JsonObject q) {
        JsonObject c = find(list("campaigns"), "camp_id", num(q, "id"), q);
        if (c == null) {
            return notFound("Nie znaleziono kampanii");
        }
        JsonObject d = pick(c, "camp_desc", "camp_title", "camp_img", "camp_repeated", "major", "minor", "stamp_amount", "stamp_img");
        d.addProperty("stamp_collected", String.valueOf(counts(stamps, str(q, "uuid")).getOrDefault(num(c, "camp_id"), 0)));
        return ok(d);
    }

    /** By id (a beacon or the stamp button) or by code, with or without the campaign's id. */
    private Reply addStamp(JsonObject q, boolean byCode) {
        String uuid = str(q, "uuid");
        Integer id = num(q, "id");
        String code = str(q, "code");
        JsonObject c = id != null ? find(list("campaigns"), "camp_id", id, q) : null;
        if (byCode && id == null && code != null) {
            for (JsonObject candidate : list("campaigns")) {
                if (code.equalsIgnoreCase(str(candidate, "stamp_code"))) {
                    c = candidate;
                }
            }
        }
        if (c == null) {
            return ok(stampResult("true", byCode ? "Nieprawidłowy kod pieczątki" : "Nie znaleziono kampanii", new JsonArray()));
        }
        if (byCode && (code == null || !code.equalsIgnoreCase(str(c, "stamp_code")))) {
            return ok(stampResult("true", "Nieprawidłowy kod pieczątki", new JsonArray()));
        }
        if (expired(str(c, "camp_expiries"))) {
            return ok(stampResult("true", "Kampania już się zakończyła", new JsonArray()));
        }
        int campaign = num(c, "camp_id");
        int amount = num(c, "stamp_amount");
        boolean repeated = "true".equalsIgnoreCase(str(c, "camp_repeated"));
        Map<Integer, Integer> collected = counts(stamps, uuid);
        int now = collected.getOrDefault(campaign, 0);
        if (now >= amount && !repeated) {
            return ok(stampResult("true", "Karta jest już pełna", new JsonArray()));
        }
        now++;
        JsonArray coupons = new JsonArray();
        if (now >= amount) {
            Integer couponId = num(c, "coupon_id");
            if (couponId != null && couponId != 0) {
                Map<Integer, Integer> earned = counts(earnedCoupons, uuid);
                earned.put(couponId, earned.getOrDefault(couponId, 0) + 1);
                JsonObject coupon = new JsonObject();
                coupon.addProperty("id", couponId);
                JsonObject entry = new JsonObject();
                entry.add("coupon", coupon);
                coupons.add(entry);
            }
            if (repeated) {
                now = 0;
            }
        }
        collected.put(campaign, now);
        return ok(stampResult("false", "Dodano pieczątkę", coupons));
    }

    private static JsonObject stampResult(String error, String status, JsonArray coupons) {
        JsonObject result = new JsonObject();
        result.add("couponsList", coupons);
        result.add("response", basic(error, status));
        return result;
    }

    private static int campaignOf(JsonObject coupon) {
        Integer campaign = num(coupon, "from_campaign");
        return campaign == null ? 0 : campaign;
    }

    private static boolean repeatable(JsonObject coupon) {
        return "true".equalsIgnoreCase(str(coupon, "repeated"));
    }

    // ---- quizzes and quests

    private Reply quizList(JsonObject q) {
        JsonArray quizzes = new JsonArray();
        for (JsonObject quiz : byLang("quizzes", q)) {
            JsonObject copy = quiz.deepCopy();
            copy.remove("questions");
            copy.remove("lang");
            quizzes.add(copy);
        }
        return ok(quizzes);
    }

    /** Stored as answers plus the 1-based numbers of the right ones; sent as answer_N and correct_answer_N (1 or 0). */
    private Reply quizQuestions(JsonObject q) {
        JsonObject quiz = find(list("quizzes"), "id", num(q, "id_quiz"), q);
        if (quiz == null) {
            return notFound("Nie znaleziono quizu");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement e : quiz.getAsJsonArray("questions")) {
            JsonObject stored = e.getAsJsonObject();
            JsonObject question = pick(stored, "question", "media");
            JsonArray answers = stored.getAsJsonArray("answers");
            Set<Integer> correct = new HashSet<>();
            for (JsonElement n : stored.getAsJsonArray("correct")) {
                correct.add(n.getAsInt());
            }
            for (int i = 1; i <= answers.size(); i++) {
                question.add("answer_" + i, answers.get(i - 1));
                question.addProperty("correct_answer_" + i, correct.contains(i) ? 1 : 0);
            }
            questions.add(question);
        }
        return ok(questions);
    }

    private Reply questDetails(JsonObject q) {
        JsonObject quest = find(list("quests"), "id", num(q, "id_quest"), q);
        return quest == null ? notFound("Nie znaleziono gry")
                : ok(pick(quest, "id", "title", "description", "media", "image", "desc", "length_hours", "password", "length_meters", "points"));
    }

    // ---- routes

    private Reply routeList(JsonObject q) {
        Integer parent = num(q, "id");
        int id = parent == null ? 0 : parent;
        JsonArray categories = new JsonArray();
        for (JsonObject c : byLang(routes("categories"), q)) {
            if (num(c, "id_parent") == id) {
                categories.add(pick(c, "id", "title", "image"));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonObject r : byLang(routes("items"), q)) {
            if (num(r, "category_id") == id) {
                items.add(pick(r, "id", "title", "image", "color", "start_point", "duration", "length"));
            }
        }
        JsonObject summary = new JsonObject();
        summary.add("categories", categories);
        summary.add("items", items);
        return ok(summary);
    }

    private Reply routeDetails(JsonObject q) {
        JsonObject r = find(routes("items"), "id", num(q, "id"), q);
        return r == null ? notFound("Nie znaleziono trasy")
                : ok(pick(r, "id", "title", "description=desc", "media", "points", "out_of_route_sound", "audioguide", "youtube=youtube_url",
                "duration", "length", "color", "image", "desc"));
    }

    private Reply offlineRoutes(JsonObject q) {
        JsonObject bundle = new JsonObject();
        bundle.add("categories", pickAll(byLang(routes("categories"), q), "id", "id_parent", "lang", "title", "desc", "image"));
        bundle.add("items", pickAll(byLang(routes("items"), q), "id", "category_id", "title", "lang", "desc", "image", "youtube_url", "audioguide",
                "out_of_route_sound", "media", "duration", "color", "length", "start_point", "points"));
        return ok(bundle);
    }

    // ---- notifications and tags

    private Reply notificationList(JsonObject q) {
        List<JsonObject> all = byLang("notifications", q);
        all.sort(Comparator.comparing((JsonObject n) -> str(n, "time")).reversed());
        Integer asked = num(q, "page");
        int page = asked == null || asked < 1 ? 1 : asked;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            rows.add(pick(all.get(i), "title", "message", "time", "image_url", "tags"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        result.add("list", rows);
        return ok(result);
    }

    private Reply firebase(JsonObject q) {
        String token = str(q, "firebase_token");
        if (empty(token)) {
            return new Reply(418, basic("true", "Brak tokenu"));
        }
        firebaseTokens.put(str(q, "uuid"), token);
        return ok(basic("false", "Zapisano token"));
    }

    synchronized String firebaseToken(String uuid) {
        return firebaseTokens.get(uuid);
    }

    synchronized List<byte[]> reportPhotos(int report) {
        return reportPhotos.getOrDefault(report, new ArrayList<>());
    }

    /** Subscribes, or unsubscribes a tag already subscribed. */
    private Reply subscribeTag(JsonObject q) {
        Integer tag = num(q, "tag_id");
        if (tag == null || find(list("tags"), "id", tag, q) == null) {
            return new Reply(418, basic("true", "Nie znaleziono tematu"));
        }
        return ok(basic("false", toggle(tagSubscriptions, str(q, "uuid"), tag) ? "Zapisano" : "Wypisano"));
    }

    // ---- garbage collection

    private Reply garbageSearch(JsonObject q) {
        String phrase = str(q, "search_string");
        String needle = phrase == null ? "" : phrase.toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonObject region : list("garbage")) {
            for (JsonElement e : region.getAsJsonArray("streets")) {
                JsonObject street = e.getAsJsonObject();
                String path = str(region, "region_name") + ", " + str(street, "street_name");
                if (path.toLowerCase(Locale.ROOT).contains(needle)) {
                    JsonObject item = pick(street, "street_id", "street_name");
                    item.addProperty("region_id", str(region, "region_id"));
                    item.addProperty("region_name", str(region, "region_name"));
                    item.addProperty("full_path", path);
                    found.add(item);
                }
            }
        }
        if (found.size() == 0 && !needle.isEmpty()) {
            return new Reply(418, garbageError("0", "Nie znaleziono ulicy: " + phrase));
        }
        return ok(found);
    }

    private Reply subscribeGarbage(JsonObject q) {
        Integer region = num(q, "tag_id");
        if (region == null || find(list("garbage"), "region_id", region, q) == null) {
            return new Reply(418, garbageError("1", "Nie znaleziono rejonu"));
        }
        return ok(basic("false", toggle(garbageSubscriptions, str(q, "uuid"), region) ? "Zapisano" : "Wypisano"));
    }

    /** For each kind of waste: the last collection day and the next three, from its first day and interval. */
    private Reply garbagePlanned(JsonObject q) {
        JsonObject region = find(list("garbage"), "region_id", num(q, "id_tag"), q);
        if (region == null) {
            return new Reply(418, garbageError("1", "Nie znaleziono harmonogramu dla tego rejonu"));
        }
        LocalDate today = LocalDate.now();
        JsonArray kinds = new JsonArray();
        for (JsonElement e : region.getAsJsonArray("types")) {
            JsonObject type = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(str(type, "first"));
            int every = num(type, "every_days");
            while (!day.plusDays(every).isAfter(today)) {
                day = day.plusDays(every);
            }
            if (!day.isBefore(today)) {
                day = day.minusDays(every);
            }
            JsonArray dates = new JsonArray();
            for (int i = 0; i < 4; i++, day = day.plusDays(every)) {
                JsonObject date = new JsonObject();
                date.addProperty("date", day + " 07:00:00");
                date.addProperty("days_to", ChronoUnit.DAYS.between(today, day));
                dates.add(date);
            }
            JsonObject kind = pick(type, "title", "image_url");
            kind.add("list", dates);
            kinds.add(kind);
        }
        return ok(kinds);
    }

    private static JsonObject garbageError(String status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("error", message);
        error.addProperty("message", message);
        return error;
    }

    // ---- affiliation codes

    /** 418 with status 0 for an unknown code, 1 for an expired offer, 2 when none are left. */
    private Reply affiliation(JsonObject q) {
        String code = str(q, "code");
        String uuid = str(q, "uuid");
        JsonObject offer = null;
        for (JsonObject a : list("affiliations")) {
            if (code != null && code.equalsIgnoreCase(str(a, "entry_code"))) {
                offer = a;
            }
        }
        if (offer == null) {
            return new Reply(418, affiliationError(0, "Nieprawidłowy kod"));
        }
        if (expired(str(offer, "valid_until"))) {
            return new Reply(418, affiliationError(1, "Oferta wygasła"));
        }
        int id = num(offer, "id");
        Set<String> users = affiliationUsers.computeIfAbsent(id, k -> new HashSet<>());
        if (!users.contains(uuid)) {
            if (affiliationStock.get(id) <= 0) {
                return new Reply(418, affiliationError(2, "Pula kodów wyczerpana"));
            }
            affiliationStock.put(id, affiliationStock.get(id) - 1);
            users.add(uuid);
        }
        return ok(pick(offer, "id", "title", "direction", "discount", "discount_type", "image", "code"));
    }

    private static JsonObject affiliationError(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("error", message);
        return error;
    }

    // ---- awards

    private Reply awardScan(JsonObject q) {
        Integer object = num(q, "code");
        if (object == null || !awardObjects().contains(object)) {
            return new Reply(418, basic("true", "Ten obiekt nie bierze udziału w akcji"));
        }
        set(awardScans, str(q, "uuid")).add(object);
        return ok(basic("false", "Zeskanowano obiekt"));
    }

    private JsonObject awardSum(String uuid) {
        Set<Integer> objects = awardObjects();
        int scanned = 0;
        for (Integer o : set(awardScans, uuid)) {
            if (objects.contains(o)) {
                scanned++;
            }
        }
        int percents = objects.isEmpty() ? 0 : scanned * 100 / objects.size();
        JsonObject sum = new JsonObject();
        sum.addProperty("scanned_objects", scanned);
        sum.addProperty("scanned_all_objects", objects.size());
        sum.addProperty("scanned_percents", percents);
        sum.addProperty("code", percents >= num(data.getAsJsonObject("awards"), "threshold") ? awardCode(uuid) : "");
        return sum;
    }

    private Reply awardOrder(JsonObject q) {
        String uuid = str(q, "uuid");
        if (awardSum(uuid).get("code").getAsString().isEmpty()) {
            return new Reply(418, basic("true", "Zeskanowano za mało obiektów"));
        }
        if (!awardCode(uuid).equals(str(q, "code"))) {
            return new Reply(418, basic("true", "Nieprawidłowy kod"));
        }
        if (awardOrders.contains(uuid)) {
            return new Reply(418, basic("true", "Nagroda została już odebrana"));
        }
        JsonObject prize = null;
        for (JsonElement e : data.getAsJsonObject("awards").getAsJsonArray("prizes")) {
            if (prize == null || langOk(e.getAsJsonObject(), q) && !langOk(prize, q)) {
                prize = e.getAsJsonObject();
            }
        }
        awardOrders.add(uuid);
        return ok(pick(prize, "id", "title", "description", "img", "active", "sort", "lang"));
    }

    private Set<Integer> awardObjects() {
        Set<Integer> objects = new HashSet<>();
        for (JsonElement e : data.getAsJsonObject("awards").getAsJsonArray("objects")) {
            objects.add(e.getAsInt());
        }
        return objects;
    }

    /** A 13-digit EAN code of the device, with its check digit. */
    private static String awardCode(String uuid) {
        String digits = "2" + String.format(Locale.ROOT, "%011d", (uuid == null ? 0 : uuid.hashCode() & 0x7fffffff) % 100_000_000_000L);
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (digits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        return digits + (10 - sum % 10) % 10;
    }

    // ---- reports

    private Reply reportCategories(JsonObject q) {
        List<JsonObject> categories = byLang("report_categories", q);
        categories.sort(Comparator.comparing((JsonObject c) -> num(c, "order")));
        return ok(pickAll(categories, "id", "name", "lang", "order"));
    }

    private Reply createReport(JsonObject q) {
        Integer type = num(q, "id_type");
        JsonObject reply = new JsonObject();
        if (type == null || find(list("report_categories"), "id", type, q) == null) {
            reply.addProperty("id_sub", 0);
            reply.addProperty("status", "Nieznany rodzaj zgłoszenia");
            reply.addProperty("error", "true");
            return new Reply(418, reply);
        }
        if (empty(str(q, "description"))) {
            reply.addProperty("id_sub", 0);
            reply.addProperty("status", "Opis zgłoszenia jest wymagany");
            reply.addProperty("error", "true");
            return new Reply(418, reply);
        }
        int id = submissions.size() + 1;
        JsonObject submission = q.deepCopy();
        submission.addProperty("images", 0);
        submissions.put(id, submission);
        reply.addProperty("id_sub", id);
        reply.addProperty("status", "Zgłoszenie przyjęte");
        reply.addProperty("error", "false");
        return ok(reply);
    }

    // ---- helpers

    private List<JsonObject> list(String key) {
        return objects(data.getAsJsonArray(key));
    }

    private List<JsonObject> nested(String key) {
        return objects(data.getAsJsonObject("nested").getAsJsonArray(key));
    }

    private List<JsonObject> routes(String key) {
        return objects(data.getAsJsonObject("routes").getAsJsonArray(key));
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement e : array) {
            objects.add(e.getAsJsonObject());
        }
        return objects;
    }

    private List<JsonObject> byLang(String key, JsonObject q) {
        return byLang(list(key), q);
    }

    private static List<JsonObject> byLang(List<JsonObject> records, JsonObject q) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject r : records) {
            if (langOk(r, q)) {
                kept.add(r);
            }
        }
        return kept;
    }

    /** A record without a language, or a request without one, matches any. */
    private static boolean langOk(JsonObject record, JsonObject q) {
        String want = str(q, "lang");
        String has = str(record, "lang");
        return want == null || has == null || want.equals(has);
    }

    /** The record with this id, in the request's language if it has one there. */
    private static JsonObject find(List<JsonObject> records, String key, Integer id, JsonObject q) {
        JsonObject found = null;
        for (JsonObject r : records) {
            if (id != null && id.equals(num(r, key)) && (found == null || langOk(r, q) && !langOk(found, q))) {
                found = r;
            }
        }
        return found;
    }

    /** Copies the named fields; "to=from" copies the field from under the name to. */
    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            String to = key.contains("=") ? key.substring(0, key.indexOf('=')) : key;
            String from = key.contains("=") ? key.substring(key.indexOf('=') + 1) : key;
            if (source.has(from)) {
                copy.add(to, source.get(from).deepCopy());
            }
        }
        return copy;
    }

    private static JsonArray pickAll(List<JsonObject> records, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject r : records) {
            array.add(pick(r, keys));
        }
        return array;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** A number, or a string holding only a number; anything else is null. */
    private static Integer num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            return p.getAsInt();
        }
        return p.isString() ? parseInt(p.getAsString().trim()) : null;
    }

    private static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean expired(String date) {
        return !empty(date) && LocalDate.parse(date).isBefore(LocalDate.now());
    }

    private static String plain(String html) {
        return html == null ? "" : html.replaceAll("<[^>]*>", "").trim();
    }

    private static JsonObject basic(String error, String status) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("status", status);
        return o;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply notFound(String message) {
        return new Reply(418, basic("true", message));
    }

    private static Set<Integer> set(Map<String, Set<Integer>> byDevice, String uuid) {
        return byDevice.computeIfAbsent(String.valueOf(uuid), k -> new TreeSet<>());
    }

    private static Map<Integer, Integer> counts(Map<String, Map<Integer, Integer>> byDevice, String uuid) {
        return byDevice.computeIfAbsent(String.valueOf(uuid), k -> new HashMap<>());
    }

    private static JsonArray ints(Map<String, Set<Integer>> byDevice, String uuid) {
        JsonArray array = new JsonArray();
        for (Integer i : set(byDevice, uuid)) {
            array.add(i);
        }
        return array;
    }

    /** True when the id is subscribed afterwards. */
    private static boolean toggle(Map<String, Set<Integer>> byDevice, String uuid, int id) {
        Set<Integer> ids = set(byDevice, uuid);
        if (ids.remove(id)) {
            return false;
        }
        ids.add(id);
        return true;
    }
}
