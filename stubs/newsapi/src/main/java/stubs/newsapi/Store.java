package stubs.newsapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * The news API stand-in's state: content seeded from newsapi-seed.json, and what callers change
 * (accounts, tokens, follows, likes, comments, posts, votes, favourites, chats, subscriptions).
 * It also turns that state into the JSON shapes of the app's data classes.
 */
final class Store {
    static final long MINUTE = 60_000L;

    private final Supplier<String> imageBase;
    final long started = System.currentTimeMillis();
    private int nextId = 1000;

    final Map<String, JsonObject> configs = new LinkedHashMap<>();
    JsonObject version = new JsonObject();
    /** The number a phone dials to be verified by call (patron/verifyCode/call). */
    String callNumber;
    final List<JsonObject> channels = new ArrayList<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Everything that can be followed (FollowLabelData): authors, podcasts, topics, teams, users... */
    final Map<String, JsonObject> labels = new LinkedHashMap<>();
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    final Map<String, JsonObject> tribes = new LinkedHashMap<>();
    final Map<String, JsonObject> locations = new LinkedHashMap<>();
    final Map<String, JsonObject> coverages = new LinkedHashMap<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    final Map<String, JsonObject> teams = new LinkedHashMap<>();
    final List<JsonObject> players = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();

    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, Set<String>> tribeMembers = new HashMap<>();
    final Map<String, Set<String>> pinned = new HashMap<>();
    final Map<String, Map<String, String>> votes = new HashMap<>();
    final Map<String, Map<String, String>> favourites = new HashMap<>();
    final Map<String, Set<String>> subscriptions = new HashMap<>();
    final Map<String, Map<String, String>> matchVotes = new HashMap<>();
    final Map<String, List<String>> hobbies = new HashMap<>();
    final Map<String, Integer> cursors = new HashMap<>();
    final Map<String, Long> lastPull = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> pending = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final List<JsonObject> chats = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** The time of the newest message each user has seen. */
    final Map<String, Long> noticesRead = new HashMap<>();
    final Map<String, Integer> pushSetting = new HashMap<>();
    final Map<String, String> pushTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> shortUrls = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> badges = new ArrayList<>();
    /** When each user first held each badge (user -> badge id -> time), and the badges already announced. */
    final Map<String, Map<String, Long>> badgeTimes = new HashMap<>();
    final Map<String, Set<String>> badgesAnnounced = new HashMap<>();
    final Map<String, String> countryByIp = new HashMap<>();
    final Map<String, String> addresses = new HashMap<>();
    final Map<String, String> decodedVideos = new HashMap<>();

    Store(Supplier<String> imageBase) {
        this.imageBase = imageBase;
    }

    // ---- seed

    synchronized void load(JsonObject seed) {
        // a value held as JSON goes out as its text, as the app's readers parse it
        seed.getAsJsonObject("configs").entrySet().forEach(e -> configs.put(e.getKey(),
                config(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString())));
        version = seed.getAsJsonObject("version");
        callNumber = s(seed, "callNumber");
        each(seed, "channels", channels::add);
        // the interests a new user picks from: the channels after For You; queryUserHobbies lists those the user picked
        JsonArray hobbies = new JsonArray();
        channels.stream().skip(1).forEach(c -> {
            JsonObject h = new JsonObject();
            h.addProperty("id", s(c, "channelId"));
            h.addProperty("name", s(c, "channelName"));
            h.addProperty("type", "channel");
            hobbies.add(h);
        });
        configs.putIfAbsent("user_hobby_config", config("user_hobby_config", hobbies.toString()));
        each(seed, "users", u -> {
            users.put(s(u, "id"), u);
            labels.put(s(u, "id"), label(s(u, "id"), s(u, "nickname"), "User", null, null, s(u, "bio")));
        });
        each(seed, "authors", a -> labels.put(s(a, "id"), label(s(a, "id"), s(a, "name"), s(a, "type"), null, s(a, "channel"), s(a, "desc"))));
        each(seed, "topics", t -> labels.put(s(t, "id"), label(s(t, "id"), s(t, "name"), "Tag", null, s(t, "channel"), s(t, "desc"))));
        JsonArray leagues = new JsonArray();
        each(seed, "competitions", c -> {
            labels.put(s(c, "id"), label(s(c, "id"), s(c, "name"), "Tag", "1", "football", s(c, "name")));
            JsonObject l = new JsonObject();
            l.addProperty("followId", s(c, "id"));
            l.addProperty("competitionName", s(c, "name"));
            l.addProperty("competitionLogo", img(s(c, "id")));
            leagues.add(l);
        });
        // the match list's league tabs: the common config names the competitions held
        configs.putIfAbsent("football_league_list_v2", config("football_league_list_v2", leagues.toString()));
        each(seed, "teams", t -> {
            teams.put(s(t, "id"), t);
            labels.put(s(t, "id"), label(s(t, "id"), s(t, "name"), "Tag", "2", "football", s(t, "name")));
        });
        each(seed, "players", players::add);
        each(seed, "locations", l -> locations.put(s(l, "id"), l));
        each(seed, "coverages", c -> {
            coverages.put(s(c, "id"), c);
            labels.put(s(c, "id"), label(s(c, "id"), s(c, "name"), "SpCoverage", null, null, s(c, "desc")));
        });
        each(seed, "tribes", t -> {
            tribes.put(s(t, "id"), t);
            tribeMembers.put(s(t, "id"), new LinkedHashSet<>(strings(t.getAsJsonArray("members"))));
        });
        each(seed, "podcasts", p -> {
            labels.put(s(p, "id"), label(s(p, "id"), s(p, "name"), "Audio", null, s(p, "channel"), s(p, "desc")));
            int n = 0;
            for (JsonElement e : p.getAsJsonArray("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                ep.addProperty("kind", "audio");
                ep.addProperty("author", s(p, "id"));
                ep.addProperty("channel", s(p, "channel"));
                ep.addProperty("body", s(p, "desc"));
                ep.addProperty("ago", i(ep, "ago", 60 * 24 * ++n));
                addArticle(ep);
            }
        });
        each(seed, "articles", this::addArticle);
        each(seed, "comments", c -> {
            JsonObject a = articles.get(s(c, "post"));
            addComment(s(c, "post"), s(c, "user"), s(c, "text"), null, started - i(c, "ago", 30) * MINUTE);
            if (a != null && c.has("likes")) likes.put("c" + comments.get(comments.size() - 1).get("commentId").getAsString(), new LinkedHashSet<>(strings(c.getAsJsonArray("likes"))));
        });
        each(seed, "matches", m -> matches.put(s(m, "id"), m));
        each(seed, "follows", f -> follows.computeIfAbsent(s(f, "user"), k -> new LinkedHashSet<>()).addAll(strings(f.getAsJsonArray("ids"))));
        // chats in the order sent; "read" marks those the receiver has seen
        each(seed, "chats", c -> {
            c.addProperty("messageId", chats.size() + 1L);
            c.addProperty("type", i(c, "type", 1));
            c.addProperty("time", started - i(c, "ago", 30) * MINUTE);
            chats.add(c);
        });
        each(seed, "badges", badges::add);
        if (seed.has("countryByIp")) seed.getAsJsonObject("countryByIp").entrySet().forEach(e -> countryByIp.put(e.getKey(), e.getValue().getAsString()));
        channelConfigs();
    }

    /**
     * The channel lists that screens show, for the language of the seed's content (en): the podcast
     * home's channels, the video tabs, the tribe tabs and the topic tabs name the seed's channels
     * that hold podcasts, videos, tribes and topics, in the form each reader parses.
     */
    private void channelConfigs() {
        JsonArray listening = new JsonArray(), videos = new JsonArray(), tribeTabs = new JsonArray(), topicTabs = new JsonArray();
        for (JsonObject c : channels) {
            String id = s(c, "channelId"), name = s(c, "channelName");
            List<String> pods = labels.values().stream().filter(l -> "Audio".equals(s(l, "followType")) && id.equals(s(l, "channel")))
                    .map(l -> s(l, "id")).collect(Collectors.toList());
            if (!pods.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", id);
                o.addProperty("displayName", name);
                o.addProperty("iconUrl", img("channel-" + id));
                o.add("category1", arr(pods));
                listening.add(o);
            }
            // the first channel (For You) lists every video
            if (c == channels.get(0) || !find(a -> kind(a, "video") && id.equals(s(a, "channel"))).isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("channel", id);
                o.addProperty("displayName", name);
                o.addProperty("imgUrl", img("channel-" + id));
                o.add("categories", arr(List.of(id)));
                videos.add(o);
            }
            JsonObject tab = c.deepCopy();
            tab.addProperty("imgUrl", img("channel-" + id));
            tab.addProperty("show", true);
            if (tribes.values().stream().anyMatch(t -> id.equals(s(t, "channel")))) tribeTabs.add(tab);
            if (labels.values().stream().anyMatch(l -> "Tag".equals(s(l, "followType")) && s(l, "bizType") == null && id.equals(s(l, "channel")))) topicTabs.add(tab);
        }
        JsonObject home = new JsonObject();
        home.add("listening", listening);
        configs.putIfAbsent("app_channel_listening_en", config("app_channel_listening_en", home.toString()));
        configs.putIfAbsent("video_channels_en", config("video_channels_en", videos.toString()));
        configs.putIfAbsent("tribe_channels_version_en", config("tribe_channels_version_en", tribeTabs.toString()));
        configs.putIfAbsent("topic_channels_version_en", config("topic_channels_version_en", topicTabs.toString()));
    }

    private void addArticle(JsonObject a) {
        a.addProperty("time", started - i(a, "ago", 60) * MINUTE);
        if (a.has("likes")) likes.put(s(a, "id"), new LinkedHashSet<>(strings(a.getAsJsonArray("likes"))));
        articles.put(s(a, "id"), a);
    }

    private static void each(JsonObject o, String key, java.util.function.Consumer<JsonObject> f) {
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> f.accept(e.getAsJsonObject()));
    }

    // ---- small helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int i(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a != null) a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(o instanceof JsonElement ? (JsonElement) o : NewsApiServer.GSON.toJsonTree(o));
        return a;
    }

    static JsonObject base(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("bizCode", code);
        o.addProperty("message", message);
        // no data goes out as no field: Gson reads a null into a JsonObject field as an error
        if (data != null) o.add("data", NewsApiServer.GSON.toJsonTree(data));
        return o;
    }

    static JsonObject circle(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("resultDesc", message);
        o.add("data", NewsApiServer.GSON.toJsonTree(data));
        return o;
    }

    synchronized String newId(String prefix) {
        return prefix + (++nextId);
    }

    /** https://host[:port]/ of this server, for the links and media it names. */
    String root() {
        String b = imageBase.get();
        return b.substring(0, b.length() - "img/".length());
    }

    String img(String key) {
        return imageBase.get() + key + ".png";
    }

    static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    /** Items after the one whose id is lastId (all from the start when lastId is absent or unknown). */
    static <T> List<T> after(List<T> items, String lastId, int count, Function<T, String> id) {
        int from = 0;
        if (lastId != null) {
            for (int k = 0; k < items.size(); k++) {
                if (lastId.equals(id.apply(items.get(k)))) {
                    from = k + 1;
                    break;
                }
            }
        }
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(items.size(), from + (count <= 0 ? 10 : count))));
    }

    /** Page number page (from 1) of size items. */
    static <T> List<T> page(List<T> items, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(items.size(), from + size)));
    }

    // ---- accounts and tokens

    synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token.startsWith("Bearer ") ? token.substring(7) : token);
    }

    synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) {
            if (phone != null && (phone.equals(s(u, "phone")) || phone.equals(s(u, "email")))) return u;
        }
        return null;
    }

    synchronized JsonObject createUser(String phone, String password) {
        String id = newId("u");
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty(phone != null && phone.contains("@") ? "email" : "phone", phone);
        u.addProperty("password", password);
        u.addProperty("nickname", "user" + id.substring(1));
        users.put(id, u);
        labels.put(id, label(id, s(u, "nickname"), "User", null, null, null));
        return u;
    }

    /** New access and refresh tokens for the user, in the shape the login callbacks read. */
    synchronized JsonObject session(JsonObject u) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, s(u, "id"));
        refreshTokens.put(refresh, s(u, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        o.addProperty("userId", s(u, "id"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("phone", s(u, "phone"));
        o.addProperty("avatarUrl", img("avatar-" + s(u, "id")));
        return o;
    }

    /** Issues a verification code for phone (or e-mail); the pending step is keyed by the returned token. */
    synchronized String issueCode(String phone, String purpose, String password, String existingToken) {
        String token = existingToken != null && pending.containsKey(existingToken) ? existingToken : UUID.randomUUID().toString();
        String code = String.format("%04d", ThreadLocalRandom.current().nextInt(10000));
        JsonObject p = pending.computeIfAbsent(token, k -> new JsonObject());
        p.addProperty("phone", phone);
        p.addProperty("purpose", purpose);
        p.addProperty("code", code);
        p.addProperty("expires", System.currentTimeMillis() + 10 * MINUTE);
        if (password != null) p.addProperty("password", password);
        lastCodes.put(phone, code);
        System.out.println("[newsapi] verification code for " + phone + " (" + purpose + "): " + code);
        return token;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** 10000 when code is the one issued under token, 11700 when wrong, 11810 when expired or unknown. */
    synchronized int checkCode(String token, String code) {
        JsonObject p = token == null ? null : pending.get(token);
        if (p == null || p.get("expires").getAsLong() < System.currentTimeMillis()) return 11810;
        return s(p, "code").equals(code) ? 10000 : 11700;
    }

    /** A guest account for a device (patron/automaticLogin): the same device gets the same guest back. */
    synchronized JsonObject guest(String deviceId) {
        if (deviceId != null) {
            for (JsonObject u : users.values()) if (deviceId.equals(s(u, "guestDevice"))) return u;
        }
        JsonObject u = createUser(null, null);
        u.remove("phone");
        u.addProperty("guest", true);
        if (deviceId != null) u.addProperty("guestDevice", deviceId);
        return u;
    }

    /** The badges (UserBadge) with whether the user holds each, worked out from what the user has done. */
    synchronized List<JsonObject> badgesOf(String uid) {
        Map<String, Long> times = badgeTimes.computeIfAbsent(uid, k -> new HashMap<>());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : badges) {
            int n;
            switch (s(b, "count")) {
                case "posts": n = find(a -> uid.equals(s(a, "user"))).size(); break;
                case "comments": n = (int) comments.stream().filter(c -> uid.equals(s(c, "userId")) && !c.has("deleted")).count(); break;
                default: n = followers(uid);
            }
            if (n >= i(b, "min", 1)) times.putIfAbsent(s(b, "id"), System.currentTimeMillis());
            JsonObject o = new JsonObject();
            o.addProperty("badgeId", b.get("id").getAsLong());
            o.addProperty("name", s(b, "name"));
            o.addProperty("notice", s(b, "notice"));
            o.addProperty("badgeType", i(b, "type", 1));
            o.addProperty("imgUrl", img("badge-" + s(b, "id")));
            o.addProperty("obtainStatus", times.containsKey(s(b, "id")));
            o.addProperty("obtainTime", times.getOrDefault(s(b, "id"), 0L));
            out.add(o);
        }
        return out;
    }

    // ---- shapes of the app's data classes

    static JsonObject label(String id, String name, String followType, String bizType, String channel, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("displayName", name);
        o.addProperty("followType", followType);
        o.addProperty("bizType", bizType);
        o.addProperty("channel", channel);
        o.addProperty("desc", desc);
        return o;
    }

    static JsonObject config(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("configKey", key);
        o.addProperty("configValue", value);
        return o;
    }

    boolean follows(String who, String id) {
        Set<String> f = follows.get(who);
        return f != null && f.contains(id);
    }

    int followers(String id) {
        int n = 0;
        for (Set<String> f : follows.values()) if (f.contains(id)) n++;
        return n;
    }

    /** FollowLabelData for a followable id, with counts and the caller's follow state. */
    synchronized JsonObject labelOut(String id, String who) {
        JsonObject base = labels.get(id);
        if (base == null) return null;
        JsonObject o = base.deepCopy();
        o.addProperty("logo", img("logo-" + id));
        o.addProperty("backgroundPic", img("bg-" + id));
        o.addProperty("isFollowed", follows(who, id));
        o.addProperty("canFollowed", !id.equals(who));
        o.addProperty("followerCount", followers(id));
        List<JsonObject> related = related(id);
        o.addProperty("contentNum", related.size());
        o.addProperty("count", related.size());
        o.addProperty("postNum", related.size());
        o.addProperty("viewNum", related.stream().mapToInt(a -> i(a, "views", 0)).sum());
        o.addProperty("lastUpdateTime", related.isEmpty() ? started : related.get(0).get("time").getAsLong());
        o.addProperty("type", "User".equals(s(o, "followType")) ? 1 : 0);
        return o;
    }

    List<JsonObject> labelsOut(Collection<String> ids, String who) {
        return ids.stream().map(id -> labelOut(id, who)).filter(x -> x != null).collect(Collectors.toList());
    }

    /** Articles newest first, that pass the filter. */
    synchronized List<JsonObject> find(Predicate<JsonObject> p) {
        return articles.values().stream().filter(p).sorted(Comparator.comparingLong((JsonObject a) -> a.get("time").getAsLong()).reversed())
                .collect(Collectors.toList());
    }

    static boolean kind(JsonObject a, String... kinds) {
        String k = s(a, "kind");
        for (String x : kinds) if (x.equals(k)) return true;
        return false;
    }

    /** Content that belongs to a followable id: its author or poster, topics, tribe, location or coverage. */
    List<JsonObject> related(String id) {
        return find(a -> id.equals(s(a, "author")) || id.equals(s(a, "user")) || id.equals(s(a, "tribe"))
                || id.equals(s(a, "location")) || strings(a.getAsJsonArray("topics")).contains(id));
    }

    int commentCount(String postId) {
        int n = 0;
        for (JsonObject c : comments) if (postId.equals(s(c, "postId")) && !c.has("deleted")) n++;
        return n;
    }

    JsonObject publisher(JsonObject a, String who) {
        String id = a.has("user") ? s(a, "user") : s(a, "author");
        JsonObject l = labels.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("authorId", id);
        o.addProperty("name", l == null ? id : s(l, "name"));
        o.addProperty("logo", img("logo-" + id));
        o.addProperty("authorLogo", img("logo-" + id));
        o.addProperty("type", l == null ? null : s(l, "followType"));
        o.addProperty("canFollow", !id.equals(who));
        o.addProperty("isFollow", follows(who, id));
        return o;
    }

    /** ListArticle.getType's styles: 201 one video, 5 a post (52 a repost), 400 an episode, 600 a vote, 500 a live, 0-2 news by pictures. */
    static int showStyle(JsonObject a) {
        switch (s(a, "kind")) {
            case "video": return 201;
            case "micro": return a.has("repostOf") ? 52 : a.has("videos") ? 6 : 5;
            case "audio": return 400;
            case "vote": return 600;
            case "live": return 500;
            default: return i(a, "images", 0) >= 3 ? 2 : Math.min(i(a, "images", 0), 1);
        }
    }

    static int contentType(JsonObject a) {
        switch (s(a, "kind")) {
            case "video": case "live": return 1;
            case "micro": return 2;
            case "audio": return 3;
            case "vote": return 4;
            default: return 0;
        }
    }

    /** ListArticle for one stored item, as the caller who sees it. */
    synchronized JsonObject article(JsonObject a, String who) {
        String id = s(a, "id");
        JsonObject o = new JsonObject();
        long t = a.get("time").getAsLong();
        o.addProperty("id", id);
        o.addProperty("sid", id);
        o.addProperty("topicId", id);
        o.addProperty("commentId", id);
        o.addProperty("showStyle", showStyle(a));
        o.addProperty("contentType", contentType(a));
        o.addProperty("title", s(a, "title"));
        o.addProperty("showTitle", s(a, "title"));
        o.addProperty("body", s(a, "body"));
        o.addProperty("releaseTime", time(t));
        o.addProperty("postTime", t);
        o.addProperty("updateTime", t);
        o.addProperty("originUrl", root() + "a/" + id);
        List<String> imgs = new ArrayList<>();
        for (int k = 0; k < i(a, "images", 0); k++) imgs.add(img("img-" + id + "-" + k));
        if (a.has("uploaded")) imgs.addAll(strings(a.getAsJsonArray("uploaded")));
        if (imgs.isEmpty() && kind(a, "live", "video")) imgs.add(img("cover-" + id));
        o.add("imgUrls", arr(imgs));
        // a live (YoutubeLiveViewHolder): 11 upcoming, 12 on now, 13 ended
        if (kind(a, "live")) o.addProperty("subStyle", t > System.currentTimeMillis() ? 11 : System.currentTimeMillis() - t < 180 * MINUTE ? 12 : 13);
        o.addProperty("commentNum", commentCount(id));
        Set<String> l = likes.getOrDefault(id, Set.of());
        o.addProperty("likeNum", l.size());
        o.addProperty("like", l.contains(who) ? "1" : "0");
        o.addProperty("viewNum", i(a, "views", 0));
        o.addProperty("showViewNum", true);
        o.addProperty("shareNum", i(a, "shares", 0));
        o.addProperty("repostNum", find(x -> id.equals(s(x, "repostOf"))).size());
        o.add("publisher", publisher(a, who));
        o.add("follows", arr(labelsOut(strings(a.getAsJsonArray("topics")), who)));
        JsonArray tags = new JsonArray();
        for (String tid : strings(a.getAsJsonArray("topics"))) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", tid);
            tag.addProperty("tag", labels.containsKey(tid) ? s(labels.get(tid), "name") : tid);
            tag.addProperty("type", "Tag");
            tags.add(tag);
        }
        o.add("hashTag", tags);
        if (a.has("tribe") && tribes.containsKey(s(a, "tribe"))) {
            o.add("tribeInfo", tribe(s(a, "tribe"), who));
            o.addProperty("isTop", pinned.getOrDefault(s(a, "tribe"), Set.of()).contains(id));
        }
        if (a.has("location") && locations.containsKey(s(a, "location"))) o.add("location", locations.get(s(a, "location")));
        switch (s(a, "kind")) {
            case "video": case "live": o.add("videos", arr(List.of(video(a, who)))); break;
            case "audio": o.add("audioVO", audio(a, who)); break;
            case "vote": o.add("voteVO", vote(a, who)); break;
            case "micro": {
                JsonArray blogs = new JsonArray();
                for (String v : strings(a.getAsJsonArray("videos"))) {
                    JsonObject m = new JsonObject();
                    m.addProperty("type", 2);
                    m.addProperty("originUrl", v);
                    m.addProperty("thumbnail", imgs.isEmpty() ? null : imgs.get(0));
                    blogs.add(m);
                }
                for (String u : a.has("videos") ? List.<String>of() : imgs) {
                    JsonObject m = new JsonObject();
                    m.addProperty("type", 1);
                    m.addProperty("originUrl", u);
                    m.addProperty("thumbnail", u);
                    m.addProperty("width", 96);
                    m.addProperty("height", 96);
                    blogs.add(m);
                }
                if (a.has("link")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("type", 4);
                    m.addProperty("linkUrl", s(a, "link"));
                    m.addProperty("linkTitle", s(a, "link"));
                    blogs.add(m);
                }
                o.add("microblogVOS", blogs);
                break;
            }
            default:
        }
        if (a.has("repostOf") && articles.containsKey(s(a, "repostOf"))) o.add("originContent", article(articles.get(s(a, "repostOf")), who));
        JsonObject hot = topComments(id, null, who).stream().findFirst().orElse(null);
        if (hot != null) {
            JsonObject h = new JsonObject();
            h.addProperty("articleId", id);
            h.addProperty("commentId", s(hot, "commentId"));
            h.addProperty("hotCommentText", s(hot, "text"));
            h.addProperty("postUserId", s(hot, "replyerUserId"));
            h.addProperty("replyerNickName", s(hot, "replyerNickName"));
            o.add("hotComment", h);
        }
        return o;
    }

    List<JsonObject> articles(List<JsonObject> items, String who) {
        return items.stream().map(a -> article(a, who)).collect(Collectors.toList());
    }

    synchronized JsonObject video(JsonObject a, String who) {
        String id = s(a, "id");
        int secs = i(a, "minutes", 3) * 60 + 17;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", s(a, "title"));
        o.addProperty("text", s(a, "body"));
        o.addProperty("videoUrl", root() + "media/" + id + ".mp4");
        o.addProperty("videoDownloadUrl", root() + "media/" + id + ".mp4");
        o.add("coverUrls", arr(List.of(img("cover-" + id))));
        o.add("publisher", publisher(a, who));
        o.addProperty("duration", String.format("%02d:%02d", secs / 60, secs % 60));
        o.addProperty("durationNum", secs * 1000L);
        o.addProperty("releaseTime", time(a.get("time").getAsLong()));
        o.addProperty("postTime", a.get("time").getAsLong());
        o.addProperty("commentId", id);
        o.addProperty("topicId", id);
        o.addProperty("commentNum", commentCount(id));
        Set<String> l = likes.getOrDefault(id, Set.of());
        o.addProperty("likeNum", l.size());
        o.addProperty("like", l.contains(who) ? "1" : "0");
        o.addProperty("contentType", 1);
        o.addProperty("width", 1280);
        o.addProperty("height", 720);
        o.addProperty("viewNum", i(a, "views", 0));
        o.addProperty("shareNum", i(a, "shares", 0));
        o.addProperty("language", "en");
        return o;
    }

    synchronized JsonObject audio(JsonObject a, String who) {
        String id = s(a, "id");
        int secs = i(a, "minutes", 20) * 60;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", s(a, "title"));
        o.addProperty("description", s(a, "body"));
        o.addProperty("audioUrl", root() + "media/" + id + ".mp3");
        o.addProperty("audioTime", secs);
        o.addProperty("audioSize", secs * 16f);
        o.addProperty("duration", String.format("%02d:%02d", secs / 60, secs % 60));
        o.add("publisher", publisher(a, who));
        o.add("coverUrls", arr(List.of(img("cover-" + s(a, "author")))));
        o.addProperty("commentId", id);
        o.addProperty("topicId", id);
        o.addProperty("commentNum", commentCount(id));
        Set<String> l = likes.getOrDefault(id, Set.of());
        o.addProperty("likeNum", l.size());
        o.addProperty("like", l.contains(who) ? "1" : "0");
        o.addProperty("viewNum", i(a, "views", 0));
        o.addProperty("contentType", 3);
        o.addProperty("showStyle", 400);
        o.addProperty("postTime", String.valueOf(a.get("time").getAsLong()));
        o.addProperty("shareNum", i(a, "shares", 0));
        return o;
    }

    synchronized JsonObject vote(JsonObject a, String who) {
        String id = s(a, "id");
        Map<String, String> cast = votes.getOrDefault(id, Map.of());
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", s(a, "title"));
        o.addProperty("desc", s(a, "body"));
        o.addProperty("contentType", 4);
        o.addProperty("topicId", id);
        o.addProperty("postTime", a.get("time").getAsLong());
        o.add("publisher", publisher(a, who));
        o.addProperty("isVoted", cast.containsKey(who));
        o.addProperty("selectId", cast.get(who));
        o.addProperty("status", 1);
        o.addProperty("commentNum", commentCount(id));
        int total = cast.size();
        JsonArray opts = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("options")) {
            JsonObject opt = e.getAsJsonObject();
            int n = (int) cast.values().stream().filter(v -> v.equals(s(opt, "id"))).count();
            JsonObject x = new JsonObject();
            x.addProperty("optionId", s(opt, "id"));
            x.addProperty("optionDesc", s(opt, "text"));
            x.addProperty("count", n);
            x.addProperty("totalCount", total);
            x.addProperty("isSelected", s(opt, "id").equals(cast.get(who)));
            x.addProperty("isVoted", cast.containsKey(who));
            x.addProperty("canVoted", !cast.containsKey(who));
            x.addProperty("percent", total == 0 ? 0f : n * 100f / total);
            opts.add(x);
        }
        o.add("options", opts);
        return o;
    }

    synchronized JsonObject tribe(String id, String who) {
        JsonObject t = tribes.get(id);
        if (t == null) return null;
        Set<String> members = tribeMembers.get(id);
        List<JsonObject> posts = related(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", s(t, "name"));
        o.addProperty("logo", img("tribe-" + id));
        o.addProperty("background", img("bg-" + id));
        o.addProperty("description", s(t, "description"));
        o.addProperty("rule", s(t, "rule"));
        o.addProperty("role", strings(t.getAsJsonArray("admins")).contains(who) ? 1 : members.contains(who) ? 2 : 0);
        o.addProperty("members", members.size());
        o.addProperty("posts", posts.size());
        o.addProperty("isJoined", members.contains(who));
        o.addProperty("lastUpdateTime", posts.isEmpty() ? started : posts.get(0).get("time").getAsLong());
        return o;
    }

    List<JsonObject> tribesOut(Collection<String> ids, String who) {
        return ids.stream().map(id -> tribe(id, who)).filter(x -> x != null).collect(Collectors.toList());
    }

    synchronized JsonObject account(String id, String who) {
        JsonObject u = users.get(id);
        if (u == null) return null;
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "nickname", "bio", "phone", "email", "birthday", "firstName", "lastName", "area", "state", "phoneCountryCode")) {
            o.addProperty(k, s(u, k));
        }
        o.addProperty("gender", i(u, "gender", -1));
        o.addProperty("avatar", u.has("avatar") ? s(u, "avatar") : img("avatar-" + id));
        o.addProperty("followers", followers(id));
        o.addProperty("following", follows.getOrDefault(id, Set.of()).size());
        o.addProperty("tribes", (int) tribeMembers.values().stream().filter(m -> m.contains(id)).count());
        o.addProperty("posts", find(a -> id.equals(s(a, "user"))).size());
        o.addProperty("beLike", find(a -> id.equals(s(a, "user"))).stream().mapToInt(a -> likes.getOrDefault(s(a, "id"), Set.of()).size()).sum());
        o.addProperty("isFollowed", follows(who, id));
        o.addProperty("isVIP", u.has("vip") && u.get("vip").getAsBoolean());
        o.addProperty("role", i(u, "role", 0));
        return o;
    }

    // ---- comments

    synchronized JsonObject addComment(String postId, String userId, String text, String parentId, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("commentId", newId(""));
        c.addProperty("postId", postId);
        c.addProperty("userId", userId);
        c.addProperty("text", text);
        c.addProperty("parent", parentId);
        c.addProperty("time", time);
        comments.add(c);
        return c;
    }

    synchronized JsonObject comment(JsonObject c, String who, boolean withReplies) {
        String id = s(c, "commentId");
        JsonObject u = users.get(s(c, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("commentId", id);
        o.addProperty("postId", s(c, "postId"));
        o.addProperty("replyerUserId", s(c, "userId"));
        o.addProperty("postUserId", s(c, "userId"));
        o.addProperty("replyerNickName", u == null ? s(c, "userId") : s(u, "nickname"));
        o.addProperty("replyerAvatarUrl", img("avatar-" + s(c, "userId")));
        JsonObject a = articles.get(s(c, "postId"));
        o.addProperty("postAuthorId", a == null ? null : a.has("user") ? s(a, "user") : s(a, "author"));
        if (c.has("toUser") && users.containsKey(s(c, "toUser"))) o.addProperty("toNickName", s(users.get(s(c, "toUser")), "nickname"));
        o.addProperty("text", s(c, "text"));
        long t = c.get("time").getAsLong();
        o.addProperty("createTime", time(t));
        o.addProperty("createTimestamp", t);
        Set<String> l = likes.getOrDefault("c" + id, Set.of());
        o.addProperty("likeCount", String.valueOf(l.size()));
        o.addProperty("like", l.contains(who) ? "1" : "0");
        List<JsonObject> replies = comments.stream().filter(r -> id.equals(s(r, "parent")) && !r.has("deleted")).collect(Collectors.toList());
        o.addProperty("replyCnt", replies.size());
        o.addProperty("commentCount", String.valueOf(replies.size()));
        o.addProperty("isDelete", c.has("deleted") ? 1 : 0);
        o.addProperty("toDelete", who != null && who.equals(s(c, "userId")) ? "1" : "0");
        if (withReplies) o.add("replies", arr(replies.stream().limit(3).map(r -> comment(r, who, false)).collect(Collectors.toList())));
        return o;
    }

    /** Top-level comments of a post (or the replies of comment parent), newest first. */
    synchronized List<JsonObject> commentsOf(String postId, String parent) {
        List<JsonObject> out = comments.stream().filter(c -> !c.has("deleted") && (parent == null
                ? postId.equals(s(c, "postId")) && s(c, "parent") == null : parent.equals(s(c, "parent")))).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    /** The most liked comments of a post (those with at least one like), at most three. */
    synchronized List<JsonObject> topComments(String postId, String parent, String who) {
        return commentsOf(postId, parent).stream().filter(c -> !likes.getOrDefault("c" + s(c, "commentId"), Set.of()).isEmpty())
                .sorted(Comparator.comparingInt((JsonObject c) -> likes.getOrDefault("c" + s(c, "commentId"), Set.of()).size()).reversed())
                .limit(3).map(c -> comment(c, who, true)).collect(Collectors.toList());
    }

    /** The app's deep link that opens a stored item (DeepLinkRouter's hosts). */
    static String link(JsonObject a) {
        if (a == null) return null;
        String id = s(a, "id");
        switch (s(a, "kind")) {
            case "micro": return "morebuzz://micro_blog_detail?id=" + id;
            case "video": return "morebuzz://news_video_detail?id=" + id;
            case "live": return "morebuzz://news_live_detail?id=" + id;
            case "audio": return "morebuzz://news_listening_detail?id=" + id;
            case "vote": return "morebuzz://vote_detail?id=" + id;
            default: return "morebuzz://news_article_detail?id=" + id;
        }
    }

    /**
     * A message in toUser's inbox (the app's Message): type 1 a comment or reply, 4 a like, 7 a follow.
     * about is the comment that was replied to or liked (null when it was the post itself); reply is
     * the new comment's text; firstCommentId the thread (top-level comment) that replies_detail opens.
     */
    synchronized void notice(String toUser, String fromUser, int type, String postId, JsonObject about, String reply, String firstCommentId) {
        if (toUser == null || toUser.equals(fromUser) || !users.containsKey(toUser)) return;
        JsonObject a = postId == null ? null : articles.get(postId);
        JsonObject from = users.get(fromUser);
        String name = from != null ? s(from, "nickname") : fromUser;
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("messageId", newId("m"));
        m.addProperty("toUserId", toUser);
        m.addProperty("userId", fromUser);
        m.addProperty("name", name);
        m.addProperty("type", type);
        m.addProperty("typeName", type == 1 ? "comment" : type == 4 ? "like" : "follow");
        m.addProperty("addTime", now);
        m.addProperty("role", from == null ? 0 : i(from, "role", 0));
        JsonObject d = new JsonObject();
        d.addProperty("postId", postId);
        d.addProperty("firstCommentId", firstCommentId);
        d.addProperty("contentId", postId);
        d.addProperty("title", a == null ? null : s(a, "title"));
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("avatar", from != null && from.has("avatar") ? s(from, "avatar") : img("avatar-" + fromUser));
        info.addProperty("avatarRedirectUrl", "morebuzz://user_info?id=" + fromUser);
        info.addProperty("displayTime", now);
        info.addProperty("inter", type == 1 ? (about == null ? "commented on your post" : "replied to your comment")
                : type == 4 ? (about == null ? "liked your post" : "liked your comment") : "followed you");
        String quoted = about != null ? s(about, "text") : a == null ? null : s(a, "body") != null ? s(a, "body") : s(a, "title");
        info.addProperty("ctt", quoted == null ? "" : quoted);
        info.addProperty("reply", reply);
        info.addProperty("directUrl", type == 7 ? "morebuzz://user_info?id=" + fromUser
                : firstCommentId != null ? "morebuzz://replies_detail?postId=" + postId + "&commentId=" + firstCommentId : link(a));
        info.addProperty("rePostUrl", link(a));
        List<String> pics = new ArrayList<>();
        if (a != null && about == null) {
            if (i(a, "images", 0) > 0) pics.add(img("img-" + postId + "-0"));
            if (a.has("uploaded")) pics.addAll(strings(a.getAsJsonArray("uploaded")));
        }
        info.add("url", arr(pics.stream().limit(1).collect(Collectors.toList())));
        d.add("info", info);
        m.add("detail", d);
        notices.add(m);
    }

    synchronized JsonObject storedComment(String commentId) {
        if (commentId == null) return null;
        for (JsonObject c : comments) if (commentId.equals(s(c, "commentId"))) return c;
        return null;
    }

    // ---- football

    /** A match as the app's Match class, with status and score worked out from the clock and its goals. */
    synchronized JsonObject match(JsonObject m, String who) {
        long start = started + (long) (i(m, "day", 0) * 24 * 60 + i(m, "hour", 0) * 60) * MINUTE;
        long now = System.currentTimeMillis();
        int minute = (int) ((now - start) / MINUTE);
        String status = m.has("status") ? s(m, "status") : now < start ? "Fixture" : minute < 110 ? "Playing" : "Played";
        int home = 0, away = 0;
        for (JsonObject g : goals(m, minute, status)) if ("home".equals(s(g, "side"))) home++; else away++;
        JsonObject h = teams.get(s(m, "home")), a = teams.get(s(m, "away"));
        JsonObject o = new JsonObject();
        o.addProperty("matchId", s(m, "id"));
        o.addProperty("matchIndex", String.valueOf(start));
        o.addProperty("competitionId", s(m, "competition"));
        o.addProperty("competitionFollowId", s(m, "competition"));
        o.addProperty("competitionName", s(labels.get(s(m, "competition")), "name"));
        o.addProperty("homeFollowId", s(m, "home"));
        o.addProperty("homeName", s(h, "name"));
        o.addProperty("homeLogo", img("logo-" + s(m, "home")));
        o.addProperty("awayFollowId", s(m, "away"));
        o.addProperty("awayName", s(a, "name"));
        o.addProperty("awayLogo", img("logo-" + s(m, "away")));
        boolean begun = !"Fixture".equals(status) && !"Postponed".equals(status) && !"Cancel".equals(status);
        o.addProperty("homeScore", begun ? String.valueOf(home) : "");
        o.addProperty("awayScore", begun ? String.valueOf(away) : "");
        o.addProperty("matchStatus", status);
        o.addProperty("playingShowTime", "Playing".equals(status) ? Math.min(minute, 90) + "'" : "");
        o.addProperty("startTime", String.valueOf(start));
        o.addProperty("startTimestr", time(start));
        o.addProperty("groupTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(start)));
        o.addProperty("postId", "match-" + s(m, "id"));
        o.addProperty("subscribe", subscriptions.getOrDefault(who, Set.of()).contains(s(m, "id")));
        o.addProperty("language", "en");
        return o;
    }

    /** The goals of a match up to the current minute of play. */
    List<JsonObject> goals(JsonObject m, int minute, String status) {
        List<JsonObject> out = new ArrayList<>();
        if (!m.has("events") || "Fixture".equals(status)) return out;
        for (JsonElement e : m.getAsJsonArray("events")) {
            JsonObject g = e.getAsJsonObject();
            if ("Goal".equals(s(g, "type")) && ("Played".equals(status) || i(g, "minute", 0) <= minute)) out.add(g);
        }
        return out;
    }

    synchronized List<JsonObject> matchesOut(Predicate<JsonObject> p, String who) {
        return matches.values().stream().filter(p).map(m -> match(m, who))
                .sorted(Comparator.comparingLong(o -> Long.parseLong(s(o, "matchIndex")))).collect(Collectors.toList());
    }

    /** A stored item as a plain web page: its title and text. */
    synchronized String page(String id) {
        JsonObject a = articles.get(id);
        if (a == null) return null;
        String title = esc(s(a, "title")), body = esc(s(a, "body"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    byte[] upload(String name) {
        synchronized (this) {
            return uploads.get(name);
        }
    }
}
