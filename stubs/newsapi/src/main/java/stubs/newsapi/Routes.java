package stubs.newsapi;

import static stubs.newsapi.Store.arr;
import static stubs.newsapi.Store.kind;
import static stubs.newsapi.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The endpoints of the app's Retrofit services (news/network/ApiService, football/net/
 * FootballApiService, publication/net/ApiService, lannetro/net/ApiService, search/net/
 * SearchApiService), each answered from the Store.
 */
final class Routes {
    interface Handler {
        Object run(NewsApiServer.Req r, String who, String uid);
    }

    private final Store st;
    private final Map<String, Handler> table = new HashMap<>();

    Routes(Store st) {
        this.st = st;
        content();
        social();
        accounts();
        listening();
        football();
        search();
        misc();
    }

    /** The answer to a request, or null when no endpoint has that method and path. */
    Object answer(NewsApiServer.Req r) {
        String key = r.method + " " + r.path;
        Handler h = table.get(key);
        if (h == null) {
            List<String> parts = r.pathParts();
            // patron/account/{accountId}/complete..., patron/account/info/{property}
            if (parts.size() == 4 && parts.get(0).equals("patron") && parts.get(1).equals("account")) {
                boolean info = parts.get(2).equals("info");
                r.vars = info ? parts.get(3) : parts.get(2);
                h = table.get(r.method + " patron/account/" + (info ? "info/*" : "*/" + parts.get(3)));
            }
        }
        if (h == null) return null;
        // the token goes in Authorization; circle (quanzi) calls also carry it as userToken
        String uid = st.userOf(r.header("Authorization"));
        if (uid == null) uid = st.userOf(r.header("userToken"));
        String device = r.header("DeviceId");
        String who = uid != null ? uid : device != null && !device.isEmpty() ? "dev:" + device : "anon";
        synchronized (st) {
            return h.run(r, who, uid);
        }
    }

    private void on(String methodAndPaths, Handler h) {
        String[] p = methodAndPaths.split(" ");
        for (int k = 1; k < p.length; k++) table.put(p[0] + " " + p[k], h);
    }

    static JsonObject ok(Object data) {
        return Store.base(10000, "success", data);
    }

    static JsonObject fail(int code, String message) {
        return Store.base(code, message, null);
    }

    static JsonObject cok(Object data) {
        return Store.circle(100, "success", data);
    }

    static final JsonObject LOGIN = fail(11401, "please log in");

    /** Circle (quanzi) calls: 204 tells the app its token expired, 203 that there is none. */
    static JsonObject circleLogin(NewsApiServer.Req r) {
        return r.header("Authorization") != null ? Store.circle(204, "token expired", null) : Store.circle(203, "please log in", null);
    }

    private JsonObject art(String id, String who) {
        JsonObject a = st.articles.get(id);
        return a == null ? null : st.article(a, who);
    }

    private static boolean matches(String text, String q) {
        if (text == null || q == null) return false;
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : q.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!t.contains(w)) return false;
        return true;
    }

    private List<JsonObject> channelItems(String channel, Predicate<JsonObject> p) {
        boolean all = channel == null || channel.equals(s(st.channels.get(0), "channelId"));
        return st.find(a -> p.test(a) && (all || channel.equals(s(a, "channel"))));
    }

    /** Feed paging without a cursor in the request: each caller's position per feed is kept here. */
    private List<JsonObject> feed(String key, List<JsonObject> items, boolean first, int count) {
        int at = first ? 0 : st.cursors.getOrDefault(key, 0);
        if (at >= items.size()) at = 0;
        st.cursors.put(key, at + count);
        return new ArrayList<>(items.subList(at, Math.min(items.size(), at + count)));
    }

    private static JsonArray jsonArray(NewsApiServer.Req r) {
        if (r.json == null) return new JsonArray();
        if (r.json.isJsonArray()) return r.json.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(r.json);
        return a;
    }

    private static String field(JsonElement e, String... names) {
        if (e == null || !e.isJsonObject()) return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
        for (String n : names) if (s(e.getAsJsonObject(), n) != null) return s(e.getAsJsonObject(), n);
        return null;
    }

    // ---- articles, videos, channels, feeds

    private void content() {
        Handler detail = (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("id"));
            if (a == null) return fail(10404, "no such content");
            a.addProperty("views", Store.i(a, "views", 0) + 1);
            return ok(st.article(a, who));
        };
        on("GET contentQuery/article contentQuery/content/static contentQuery/media/info contentQuery/microblogs contentQuery/live contentQuery/video_mix", detail);
        on("GET contentQuery/content/dynamic", (r, who, uid) -> {
            JsonObject a = art(r.q("id"), who);
            return a == null ? fail(10404, "no such content") : ok(a);
        });
        on("GET contentQuery/video", (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("id"));
            return a == null ? fail(10404, "no such video") : ok(st.video(a, who));
        });
        on("GET contentQuery/allChannels contentQuery/channelsWithFollow", (r, who, uid) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.channels) {
                JsonObject o = c.deepCopy();
                o.addProperty("imgUrl", st.img("channel-" + s(c, "channelId")));
                o.addProperty("show", true);
                o.addProperty("version", Store.i(st.version, "channels", 1));
                out.add(o);
            }
            return ok(out);
        });
        on("GET contentQuery/indexArticles", (r, who, uid) -> {
            String ch = r.q("channelId");
            List<JsonObject> items = channelItems(ch, a -> kind(a, "news", "micro", "vote", "video"));
            return ok(st.articles(feed(who + "|" + ch, items, !"false".equals(r.q("isFirstPage")), 10), who));
        });
        on("GET contentQuery/indexArticles/offline contentQuery/offlineArticles", (r, who, uid) ->
                ok(st.articles(channelItems(r.q("channelId"), a -> kind(a, "news")).stream().limit(r.i("count", 20)).collect(Collectors.toList()), who)));
        on("GET contentQuery/headlines/list", (r, who, uid) -> {
            List<JsonObject> all = channelItems(r.q("channel"), a -> a.has("headline"));
            List<JsonObject> page = Store.after(all, r.q("lastId"), r.i("count", 5), a -> s(a, "id"));
            JsonObject h = new JsonObject();
            h.add("headlines", arr(st.articles(page, who)));
            h.addProperty("showStyle", -11);
            h.addProperty("headlinesCount", all.size());
            return ok(h);
        });
        on("GET contentQuery/indexVideos", (r, who, uid) -> ok(feed(who + "|v|" + r.q("channel"), channelItems(r.q("channel"), a -> kind(a, "video")), false, 10)
                .stream().map(a -> st.video(a, who)).collect(Collectors.toList())));
        on("GET contentQuery/indexVideos_mix", (r, who, uid) -> ok(st.articles(feed(who + "|v|" + r.q("channel"), channelItems(r.q("channel"), a -> kind(a, "video")), false, 10), who)));
        on("GET contentQuery/lannetroVideos", (r, who, uid) -> ok(feed(who + "|lannetro", st.find(a -> kind(a, "video")), false, 10)
                .stream().map(a -> st.video(a, who)).collect(Collectors.toList())));
        on("GET contentQuery/relatedVideos", (r, who, uid) -> ok(relatedVideos(r.q("videoId"), null, 6).stream().map(a -> st.video(a, who)).collect(Collectors.toList())));
        on("GET contentQuery/relatedVideos_mix", (r, who, uid) -> ok(st.articles(relatedVideos(r.q("videoId"), r.q("lastId"), r.i("count", 6)), who)));
        on("GET contentQuery/recommendArticles contentQuery/original/recommendArticles", (r, who, uid) -> ok(st.articles(similar(r.q("articleId"), "news"), who)));
        on("GET contentQuery/microblogs/recommendArticles", (r, who, uid) -> ok(st.articles(similar(r.q("articleId"), "micro"), who)));
        on("GET contentQuery/followArticles contentQuery/authorArticles contentQuery/authorContents contentQuery/location/latest/contents contentQuery/topic/latest contentQuery/user/contents contentQuery/author/list",
                (r, who, uid) -> {
                    String id = r.q("followId") != null ? r.q("followId") : r.q("authorId") != null ? r.q("authorId")
                            : r.q("topicId") != null ? r.q("topicId") : r.q("pid") != null ? r.q("pid") : r.q("id");
                    // as for the account's info, an id that names no user names the caller
                    if (r.path.equals("contentQuery/user/contents") && (id == null || !st.users.containsKey(id))) id = uid;
                    List<JsonObject> items = id == null ? List.of() : st.related(id);
                    return ok(st.articles(Store.after(items, r.q("lastId"), r.i("count", 10), a -> s(a, "id")), who));
                });
        on("GET contentQuery/topic/hot", (r, who, uid) -> {
            List<JsonObject> items = new ArrayList<>(st.related(r.q("topicId")));
            items.sort(Comparator.comparingInt((JsonObject a) -> st.likes.getOrDefault(s(a, "id"), Set.of()).size() + st.commentCount(s(a, "id"))).reversed());
            return ok(st.articles(Store.after(items, r.q("lastId"), r.i("count", 10), a -> s(a, "id")), who));
        });
        on("GET contentQuery/live/list", (r, who, uid) -> {
            // a live's id lists the lives of its channel; else the id names an author or channel
            String id = st.articles.containsKey(r.q("id")) ? s(st.articles.get(r.q("id")), "channel") : r.q("id");
            List<JsonObject> items = st.find(a -> kind(a, "live") && (id == null || id.equals(s(a, "author")) || id.equals(s(a, "channel"))));
            if (r.i("sortType", 0) == 1) items.sort(Comparator.comparingInt((JsonObject a) -> Store.i(a, "views", 0)).reversed());
            return ok(st.articles(Store.after(items, r.q("lastId"), r.i("count", 10), a -> s(a, "id")), who));
        });
        on("GET contentQuery/authorVideos", (r, who, uid) -> ok(Store.after(st.find(a -> kind(a, "video") && r.q("id") != null && r.q("id").equals(s(a, "author"))),
                r.q("lastId"), r.i("count", 10), a -> s(a, "id")).stream().map(a -> st.video(a, who)).collect(Collectors.toList())));
        on("GET contentQuery/authorVideos_mix", (r, who, uid) -> ok(st.articles(Store.after(st.find(a -> kind(a, "video") && r.q("id") != null && r.q("id").equals(s(a, "author"))),
                r.q("lastId"), r.i("count", 10), a -> s(a, "id")), who)));
        on("GET contentQuery/location/info", (r, who, uid) -> {
            JsonObject l = st.locations.get(r.q("id"));
            return l == null ? fail(10404, "no such location") : ok(l);
        });
        on("GET contentQuery/reposted/list", (r, who, uid) -> ok(st.articles(Store.after(st.find(a -> r.q("id") != null && r.q("id").equals(s(a, "repostOf"))),
                r.q("lastId"), 10, a -> s(a, "id")), who)));
        on("GET contentQuery/specialCoverage/info", (r, who, uid) -> {
            JsonObject l = st.labelOut(r.q("id"), who);
            return l == null ? fail(10404, "no such coverage") : ok(l);
        });
        on("GET contentQuery/specialCoverage/list", (r, who, uid) -> {
            JsonObject c = st.coverages.get(r.q("id"));
            if (c == null) return fail(10404, "no such coverage");
            JsonArray groups = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("subtitles")) groups.add(group(e.getAsJsonObject(), null, 7, who));
            JsonObject o = new JsonObject();
            o.add("subtitles", groups);
            return ok(o);
        });
        on("GET contentQuery/specialCoverage/more", (r, who, uid) -> {
            JsonObject c = st.coverages.get(r.q("coverageId"));
            if (c == null) return fail(10404, "no such coverage");
            for (JsonElement e : c.getAsJsonArray("subtitles")) {
                if (s(e.getAsJsonObject(), "id").equals(r.q("subtitleId"))) return ok(group(e.getAsJsonObject(), r.q("lastId"), r.i("count", 10), who));
            }
            return fail(10404, "no such subtitle");
        });
        on("GET contentQuery/notification/list", (r, who, uid) -> ok(st.find(a -> kind(a, "news") && a.has("headline")).stream().limit(5).map(a -> {
            JsonObject n = new JsonObject();
            n.addProperty("id", s(a, "id"));
            n.addProperty("title", s(a, "title"));
            n.addProperty("detail", s(a, "body"));
            n.addProperty("picUrl", st.img("img-" + s(a, "id") + "-0"));
            n.addProperty("url", Store.link(a));
            n.addProperty("groupId", s(a, "channel"));
            return n;
        }).collect(Collectors.toList())));
        on("GET contentQuery/push/message", (r, who, uid) -> {
            long since = st.lastPull.getOrDefault(who, st.started - 120 * Store.MINUTE);
            st.lastPull.put(who, System.currentTimeMillis());
            return ok(st.find(a -> a.has("headline") && a.get("time").getAsLong() > since).stream().limit(3).map(a -> {
                JsonObject p = new JsonObject();
                p.addProperty("id", s(a, "id"));
                // The app's message types: "push" for an article or video (told apart by the link), "listening", "live".
                p.addProperty("type", kind(a, "audio") ? "listening" : kind(a, "live") ? "live" : "push");
                p.addProperty("title", s(a, "title"));
                p.addProperty("message", s(a, "body"));
                p.addProperty("detail", s(a, "body"));
                p.addProperty("picUrl", st.img("img-" + s(a, "id") + "-0"));
                p.addProperty("url", Store.link(a));
                p.addProperty("pushTime", a.get("time").getAsLong());
                p.addProperty("priority", 1);
                p.addProperty("duration", 0);
                return p;
            }).collect(Collectors.toList()));
        });
    }

    private JsonObject group(JsonObject sub, String lastId, int count, String who) {
        List<JsonObject> all = st.related(s(sub, "topic"));
        List<JsonObject> page = Store.after(all, lastId, count, a -> s(a, "id"));
        JsonObject g = new JsonObject();
        g.addProperty("subtitleId", s(sub, "id"));
        g.addProperty("subtitleName", s(sub, "name"));
        g.addProperty("hashtagId", s(sub, "id"));
        g.add("articles", arr(st.articles(page, who)));
        g.addProperty("hasMore", all.size() > page.size() + (lastId == null ? 0 : all.indexOf(st.articles.get(lastId)) + 1));
        return g;
    }

    private List<JsonObject> relatedVideos(String videoId, String lastId, int count) {
        JsonObject v = st.articles.get(videoId);
        List<JsonObject> items = st.find(a -> kind(a, "video") && !s(a, "id").equals(videoId));
        if (v != null) items.sort(Comparator.comparingInt(a -> s(a, "channel").equals(s(v, "channel")) ? 0 : 1));
        return Store.after(items, lastId, count, a -> s(a, "id"));
    }

    /** Same kind, same channel first, then sharing topics: the article's recommendations. */
    private List<JsonObject> similar(String id, String kind) {
        JsonObject a = st.articles.get(id);
        if (a == null) return st.find(x -> kind(x, kind)).stream().limit(5).collect(Collectors.toList());
        Set<String> topics = new LinkedHashSet<>(Store.strings(a.getAsJsonArray("topics")));
        List<JsonObject> items = st.find(x -> kind(x, kind) && !s(x, "id").equals(id));
        items.sort(Comparator.comparingInt((JsonObject x) -> {
            int score = s(x, "channel") != null && s(x, "channel").equals(s(a, "channel")) ? 1 : 0;
            for (String t : Store.strings(x.getAsJsonArray("topics"))) if (topics.contains(t)) score += 2;
            return score;
        }).reversed());
        return items.stream().limit(5).collect(Collectors.toList());
    }

    // ---- follows, tribes, comments, likes, votes, posts, favourites, chat

    private void social() {
        on("GET contentQuery/follow contentQuery/author", (r, who, uid) -> {
            JsonObject l = st.labelOut(r.q("id"), who);
            return l == null ? fail(10404, "nothing to follow under that id") : ok(l);
        });
        Handler follow = (r, who, uid) -> {
            Set<String> mine = st.follows.computeIfAbsent(who, k -> new LinkedHashSet<>());
            // each id with whether it is followed now
            JsonObject done = new JsonObject();
            for (JsonElement e : jsonArray(r)) {
                String id = field(e, "id", "followId");
                if (id == null || !st.labels.containsKey(id)) return fail(10404, "nothing to follow under " + id);
                if (r.method.equals("POST")) {
                    mine.add(id);
                    st.notice(id, who, 7, null, null, null, null);
                } else {
                    mine.remove(id);
                }
                done.addProperty(id, mine.contains(id));
            }
            return ok(done);
        };
        on("POST contentQuery/follows/withType", follow);
        on("DELETE contentQuery/follows/withType", follow);
        on("GET contentQuery/userFollows", (r, who, uid) -> {
            String pid = r.q("pid") != null ? r.q("pid") : who;
            List<String> ids = st.follows.getOrDefault(pid, Set.of()).stream().filter(id -> {
                JsonObject l = st.labels.get(id);
                if (l == null) return false;
                // the app's lists ask by scene: "Topics" for tags, "People" for users and authors
                String type = r.q("followType"), kind = s(l, "followType");
                boolean scene = "Topics".equals(type) ? "Tag".equals(kind) : "People".equals(type) && !"Tag".equals(kind);
                return (type == null || type.equals(kind) || scene)
                        && (r.q("bizType") == null || r.q("bizType").equals(s(l, "bizType")));
            }).collect(Collectors.toList());
            return ok(st.labelsOut(Store.after(ids, r.q("lastId"), r.i("count", 100), x -> x), who));
        });
        on("GET contentQuery/userFollowers", (r, who, uid) -> {
            String pid = r.q("pid") != null ? r.q("pid") : who;
            List<String> ids = st.follows.entrySet().stream().filter(e -> e.getValue().contains(pid) && st.labels.containsKey(e.getKey()))
                    .map(Map.Entry::getKey).sorted().collect(Collectors.toList());
            return ok(st.labelsOut(Store.after(ids, r.q("lastId"), r.i("count", 20), x -> x), who));
        });
        Handler recommend = (r, who, uid) -> {
            Set<String> exclude = new LinkedHashSet<>();
            if (r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("excludedIds")) {
                exclude.addAll(Store.strings(r.json.getAsJsonObject().getAsJsonArray("excludedIds")));
            }
            List<String> ids = st.labels.keySet().stream().filter(id -> !st.follows(who, id) && !id.equals(who) && !exclude.contains(id)
                    && !id.equals(r.q("followId")) && !id.equals(r.q("id"))).collect(Collectors.toList());
            ids.sort(Comparator.comparingInt(st::followers).reversed());
            return ok(st.labelsOut(ids.subList(0, Math.min(ids.size(), r.i("count", 10))), who));
        };
        on("GET contentQuery/recommendFollows/withType contentQuery/recommendFollows/personal/withType", recommend);
        on("POST contentQuery/infiniteFollows/update", recommend);
        on("GET contentQuery/popularFollows/withType", (r, who, uid) -> {
            List<String> ids = st.labels.keySet().stream().filter(id -> "Tag".equals(s(st.labels.get(id), "followType")) && s(st.labels.get(id), "bizType") == null)
                    .sorted(Comparator.comparingInt((String id) -> st.followers(id) * 100 + st.related(id).size()).reversed().thenComparing(x -> x))
                    .collect(Collectors.toList());
            return ok(st.labelsOut(Store.after(ids, r.q("lastId"), r.i("count", 10), x -> x), who));
        });
        on("GET contentQuery/channelFollows", (r, who, uid) -> {
            List<String> ids = st.labels.keySet().stream().filter(id -> r.q("channelId") == null || r.q("channelId").equals(s(st.labels.get(id), "channel")))
                    .collect(Collectors.toList());
            return ok(st.labelsOut(Store.after(ids, r.q("lastId"), r.i("count", 10), x -> x), who));
        });
        on("GET contentQuery/videoFollows", (r, who, uid) -> {
            List<String> ids = st.find(a -> kind(a, "video")).stream().map(a -> s(a, "author")).distinct().collect(Collectors.toList());
            return ok(st.labelsOut(Store.after(ids, r.q("lastId"), r.i("count", 10), x -> x), who));
        });
        // tribes
        on("GET contentQuery/userTribes", (r, who, uid) -> {
            String pid = r.q("pid") != null ? r.q("pid") : who;
            List<String> ids = st.tribeMembers.entrySet().stream().filter(e -> e.getValue().contains(pid)).map(Map.Entry::getKey).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.add("tribes", arr(st.tribesOut(ids.subList(Math.min(ids.size(), r.i("position", 0)), ids.size()), who)));
            o.addProperty("totalTribes", ids.size());
            return ok(o);
        });
        on("GET contentQuery/channelTribes", (r, who, uid) -> ok(st.tribesOut(Store.after(st.tribes.values().stream()
                .filter(t -> r.q("channelId") == null || r.q("channelId").equals(s(t, "channel"))).map(t -> s(t, "id")).collect(Collectors.toList()),
                r.q("lastId"), r.i("count", 10), x -> x), who)));
        on("GET contentQuery/tribe/ranking", (r, who, uid) -> {
            List<String> ids = new ArrayList<>(st.tribes.keySet());
            ids.sort(Comparator.comparingInt((String id) -> st.tribeMembers.get(id).size()).reversed().thenComparing(x -> x));
            return ok(st.tribesOut(Store.after(ids, r.q("lastId"), r.i("position", 10), x -> x), who));
        });
        on("GET contentQuery/recommend/tribe contentQuery/recommendTribes", (r, who, uid) -> ok(st.tribesOut(st.tribes.keySet().stream()
                .filter(id -> !st.tribeMembers.get(id).contains(who)).limit(r.i("count", 5)).collect(Collectors.toList()), who)));
        on("GET contentQuery/tribe/suggestion", (r, who, uid) -> {
            JsonObject o = new JsonObject();
            o.add("joined", arr(st.tribesOut(st.tribes.keySet().stream().filter(id -> st.tribeMembers.get(id).contains(who)).collect(Collectors.toList()), who)));
            o.add("recommend", arr(st.tribesOut(st.tribes.keySet().stream().filter(id -> !st.tribeMembers.get(id).contains(who)).collect(Collectors.toList()), who)));
            return ok(o);
        });
        on("GET contentQuery/tribe/info", (r, who, uid) -> {
            JsonObject t = st.tribes.get(r.q("id"));
            if (t == null) return fail(10404, "no such tribe");
            JsonObject o = new JsonObject();
            o.add("info", st.tribe(r.q("id"), who));
            o.add("adminList", arr(st.labelsOut(Store.strings(t.getAsJsonArray("admins")), who)));
            return ok(o);
        });
        on("GET contentQuery/tribe/famous", (r, who, uid) -> {
            Set<String> members = st.tribeMembers.get(r.q("id"));
            if (members == null) return fail(10404, "no such tribe");
            List<JsonObject> ranks = new ArrayList<>();
            for (String m : members) {
                List<JsonObject> posts = st.find(a -> m.equals(s(a, "user")) && r.q("id").equals(s(a, "tribe")));
                JsonObject o = new JsonObject();
                o.addProperty("id", m);
                o.addProperty("nickname", st.users.containsKey(m) ? s(st.users.get(m), "nickname") : m);
                o.addProperty("logo", st.img("avatar-" + m));
                o.addProperty("posts", posts.size());
                o.addProperty("likes", posts.stream().mapToInt(a -> st.likes.getOrDefault(s(a, "id"), Set.of()).size()).sum());
                o.addProperty("isFollowed", st.follows(who, m));
                o.addProperty("followType", "User");
                ranks.add(o);
            }
            ranks.sort(Comparator.comparingInt((JsonObject o) -> o.get("likes").getAsInt() * 10 + o.get("posts").getAsInt()).reversed());
            JsonObject self = null;
            for (int k = 0; k < ranks.size(); k++) {
                ranks.get(k).addProperty("rank", k + 1);
                if (who.equals(s(ranks.get(k), "id"))) self = ranks.get(k);
            }
            JsonObject o = new JsonObject();
            o.add("list", arr(ranks));
            o.add("selfRank", self);
            o.addProperty("rankNum", ranks.size());
            return ok(o);
        });
        on("GET contentQuery/tribe/latest", (r, who, uid) -> ok(st.articles(Store.after(tribePosts(r.q("tribeId")), r.q("lastId"), 10, a -> s(a, "id")), who)));
        on("GET contentQuery/tribe/hot", (r, who, uid) -> {
            List<JsonObject> items = tribePosts(r.q("tribeId"));
            items.sort(Comparator.comparingInt((JsonObject a) -> st.likes.getOrDefault(s(a, "id"), Set.of()).size() + st.commentCount(s(a, "id"))).reversed());
            return ok(st.articles(items.stream().limit(10).collect(Collectors.toList()), who));
        });
        // each tribe of the body with its result (TribeManager.toggleJoin reads the first one's)
        Handler join = (r, who, uid) -> {
            if (uid == null) return LOGIN;
            List<JsonObject> done = new ArrayList<>();
            for (JsonElement e : jsonArray(r)) {
                String id = field(e, "id", "tribeId");
                Set<String> m = st.tribeMembers.get(id);
                if (m == null) return fail(10404, "no such tribe");
                if (r.method.equals("POST")) m.add(uid); else m.remove(uid);
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("result", true);
                done.add(o);
            }
            return ok(done);
        };
        on("POST contentQuery/user/tribe/join", join);
        on("DELETE contentQuery/user/tribe/join", join);
        on("POST contentQuery/tribe/top", (r, who, uid) -> {
            JsonObject t = st.tribes.get(r.q("tribeId"));
            if (uid == null) return LOGIN;
            if (t == null || !Store.strings(t.getAsJsonArray("admins")).contains(uid)) return fail(12001, "only the tribe's admins pin posts");
            Set<String> p = st.pinned.computeIfAbsent(r.q("tribeId"), k -> new LinkedHashSet<>());
            if (r.i("type", 1) == 1) p.add(r.q("articleId")); else p.remove(r.q("articleId"));
            return ok(true);
        });
        // a tribe's admin (or the poster) takes a post out of the tribe; a refusal is data false with the reason
        on("DELETE quanzi/tribe/post", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            JsonObject t = st.tribes.get(r.q("tribeId"));
            JsonObject a = st.articles.get(r.q("contentId"));
            if (t == null || a == null || !r.q("tribeId").equals(s(a, "tribe"))) return Store.base(10000, "no such post in the tribe", false);
            if (!uid.equals(s(a, "user")) && !Store.strings(t.getAsJsonArray("admins")).contains(uid)) {
                return Store.base(10000, "only the tribe's admins remove posts", false);
            }
            a.remove("tribe");
            st.pinned.getOrDefault(r.q("tribeId"), new LinkedHashSet<>()).remove(r.q("contentId"));
            return ok(true);
        });
        // comments and likes (the circle service)
        // MatchPostInfoResponse: 406 when the post is gone, 426 when the comment whose replies are asked for is
        Handler postInfo = (r, who, uid) -> {
            String postId = r.q("postId");
            boolean matchPost = postId != null && postId.startsWith("match-") && st.matches.containsKey(postId.substring(6));
            if (postId == null || !matchPost && !st.articles.containsKey(postId)) return Store.circle(406, "no such post", null);
            JsonObject parent = st.storedComment(r.q("commentId"));
            if (r.q("commentId") != null && (parent == null || parent.has("deleted"))) return Store.circle(426, "no such comment", null);
            List<JsonObject> list = st.commentsOf(postId, r.q("commentId"));
            List<JsonObject> page = Store.after(list, r.q("lastId"), 20, c -> s(c, "commentId"));
            JsonObject post = new JsonObject();
            post.add("comments", arr(page.stream().map(c -> st.comment(c, who, true)).collect(Collectors.toList())));
            post.addProperty("commentCount", st.commentCount(postId));
            Set<String> l = st.likes.getOrDefault(postId, Set.of());
            post.addProperty("likeCount", l.size());
            post.addProperty("like", l.contains(who) ? "1" : "0");
            JsonObject o = Store.circle(100, "success", null);
            o.add("post", post);
            if (parent != null) o.add("comment", st.comment(parent, who, false));
            if (postId != null && postId.startsWith("match-")) {
                Map<String, String> v = st.matchVotes.getOrDefault(postId.substring(6), Map.of());
                o.addProperty("selectType", v.get(who));
                o.add("matchStatistics", matchVote(postId.substring(6), who).get("data"));
            }
            return o;
        };
        on("POST quanzi/postInfo", postInfo);
        on("GET quanzi/mixComments", postInfo);
        on("GET quanzi/newTopComments quanzi/hotComments", (r, who, uid) -> cok(st.topComments(r.q("postId"), null, who)));
        on("GET quanzi/like", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            String target = r.q("commentId") != null ? "c" + r.q("commentId") : r.q("postId");
            if (target == null) return Store.circle(201, "nothing to like", null);
            Set<String> l = st.likes.computeIfAbsent(target, k -> new LinkedHashSet<>());
            if ("1".equals(r.q("like"))) {
                if (l.add(uid)) {
                    JsonObject a = st.articles.get(r.q("postId"));
                    JsonObject c = st.storedComment(r.q("commentId"));
                    if (c != null) {
                        st.notice(s(c, "userId"), uid, 4, s(c, "postId"), c, null, s(c, "parent") != null ? s(c, "parent") : s(c, "commentId"));
                    } else if (a != null) {
                        st.notice(s(a, "user"), uid, 4, r.q("postId"), null, null, null);
                    }
                }
            } else {
                l.remove(uid);
            }
            JsonObject o = cok(null);
            o.addProperty("likeCount", l.size());
            return o;
        });
        on("POST quanzi/replyPosts", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            String text = r.q("text");
            if (text == null || r.q("postId") == null) return Store.circle(201, "empty comment", null);
            try {
                text = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException keepAsSent) {
                // a client that sent plain text
            }
            // a reply joins the thread of its top-level comment; toCommentId is the comment answered
            JsonObject thread = st.storedComment(r.q("commentId"));
            if (thread != null && s(thread, "parent") != null) thread = st.storedComment(s(thread, "parent"));
            if (r.q("commentId") != null && (thread == null || thread.has("deleted"))) return Store.circle(426, "no such comment", null);
            JsonObject answered = st.storedComment(r.q("toCommentId") != null ? r.q("toCommentId") : r.q("commentId"));
            JsonObject c = st.addComment(r.q("postId"), uid, text.trim(), thread == null ? null : s(thread, "commentId"), System.currentTimeMillis());
            String toUser = r.q("toUserId") != null ? r.q("toUserId") : answered != null ? s(answered, "userId") : null;
            if (toUser != null) c.addProperty("toUser", toUser);
            JsonObject a = st.articles.get(r.q("postId"));
            st.notice(toUser != null ? toUser : a == null ? null : s(a, "user"), uid, 1, r.q("postId"), answered, text.trim(),
                    thread != null ? s(thread, "commentId") : s(c, "commentId"));
            return cok(st.comment(c, who, false));
        });
        on("POST quanzi/comment/delete", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            for (JsonObject c : st.comments) {
                if (s(c, "commentId").equals(r.q("commentId"))) {
                    if (!uid.equals(s(c, "userId"))) return fail(12001, "not your comment");
                    c.addProperty("deleted", true);
                    return ok(null);
                }
            }
            return fail(10404, "no such comment");
        });
        on("GET quanzi/post/link", (r, who, uid) -> {
            JsonObject o = new JsonObject();
            o.addProperty("link", st.root() + "p/" + r.q("postId"));
            return ok(o);
        });
        on("GET quanzi/messages", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            List<JsonObject> mine = st.notices.stream().filter(m -> uid.equals(s(m, "toUserId"))).collect(Collectors.toList());
            java.util.Collections.reverse(mine);
            // reading the first page marks the messages read (the inbox's "notification" counter)
            if (!mine.isEmpty() && (r.q("lastId") == null || "first".equals(r.q("lastId")))) st.noticesRead.put(uid, mine.get(0).get("addTime").getAsLong());
            JsonObject o = cok(null);
            o.add("messages", arr(Store.after(mine, r.q("lastId"), 20, m -> s(m, "messageId"))));
            return o;
        });
        on("GET quanzi/userConfig", (r, who, uid) -> {
            if (r.q("isPush") != null) st.pushSetting.put(who, r.i("isPush", 1));
            JsonObject d = new JsonObject();
            d.addProperty("isPush", st.pushSetting.getOrDefault(who, 1));
            JsonObject o = cok(d);
            o.addProperty("isPush", st.pushSetting.getOrDefault(who, 1));
            return o;
        });
        // votes
        on("GET contentQuery/vote", (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("id"));
            return a == null || !kind(a, "vote") ? fail(10404, "no such vote") : ok(st.vote(a, who));
        });
        on("POST contentQuery/vote", (r, who, uid) -> {
            JsonElement b = r.json;
            String id = field(b, "id", "voteId", "contentId");
            String option = field(b, "optionId", "selectId");
            if (option == null && b != null && b.isJsonObject() && b.getAsJsonObject().has("optionIds")) {
                option = b.getAsJsonObject().getAsJsonArray("optionIds").get(0).getAsString();
            }
            JsonObject a = st.articles.get(id);
            if (a == null || !kind(a, "vote")) return fail(10404, "no such vote");
            final String chosen = option;
            boolean known = false;
            for (JsonElement e : a.getAsJsonArray("options")) known |= s(e.getAsJsonObject(), "id").equals(chosen);
            if (!known) return fail(10001, "no such option");
            Map<String, String> cast = st.votes.computeIfAbsent(id, k -> new LinkedHashMap<>());
            if (cast.containsKey(who)) return fail(12201, "already voted");
            cast.put(who, chosen);
            return ok(st.vote(a, who));
        });
        // posts
        on("POST ugc/user/post", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            JsonObject p = r.json != null && r.json.isJsonObject() ? r.json.getAsJsonObject() : new JsonObject();
            JsonObject a = new JsonObject();
            String id = st.newId("post");
            a.addProperty("id", id);
            a.addProperty("user", uid);
            a.addProperty("ago", 0);
            a.addProperty("kind", "micro");
            a.addProperty("body", s(p, "text"));
            a.addProperty("title", s(p, "text"));
            a.addProperty("channel", "for_you");
            if (s(p, "tribeId") != null) a.addProperty("tribe", s(p, "tribeId"));
            if (s(p, "link") != null) a.addProperty("link", s(p, "link"));
            JsonArray topics = new JsonArray();
            if (p.has("hashtags") && p.get("hashtags").isJsonArray()) {
                for (JsonElement h : p.getAsJsonArray("hashtags")) if (field(h, "id") != null) topics.add(field(h, "id"));
            }
            a.add("topics", topics);
            List<String> imgs = new ArrayList<>();
            if (p.has("images") && p.get("images").isJsonArray()) for (JsonElement e : p.getAsJsonArray("images")) imgs.add(field(e, "image"));
            if (p.has("thumnails") && p.get("thumnails").isJsonArray()) imgs.addAll(Store.strings(p.getAsJsonArray("thumnails")));
            a.add("uploaded", arr(imgs));
            if (p.has("videos") && p.get("videos").isJsonArray()) a.add("videos", p.getAsJsonArray("videos"));
            if (p.has("preSource") && p.get("preSource").isJsonObject()) a.addProperty("repostOf", field(p.get("preSource"), "id"));
            else if (s(p, "postId") != null) a.addProperty("repostOf", s(p, "postId"));
            a.addProperty("time", System.currentTimeMillis());
            st.articles.put(id, a);
            return ok(id);
        });
        on("POST ugc/user/delete", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            JsonObject a = st.articles.get(r.q("id"));
            if (a == null) return fail(10404, "no such post");
            if (!uid.equals(s(a, "user"))) return fail(12001, "not your post");
            st.articles.remove(r.q("id"));
            return ok(true);
        });
        on("POST msg/upload/microblog/image msg/upload/microblog/video msg/upload/avatar", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            String name = st.newId("upload-") + (r.path.endsWith("video") ? ".mp4" : ".png");
            st.uploads.put(name, r.filePart());
            JsonObject o = new JsonObject();
            o.addProperty("link", st.root() + "img/" + name);
            return ok(o);
        });
        // favourites
        on("POST patron/favorite/contentId patron/firstFavorite/commit", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            for (JsonElement e : jsonArray(r)) {
                String id = field(e, "contentId", "id");
                if (!st.articles.containsKey(id)) return fail(10404, "no such content");
                st.favourites.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(id, String.valueOf(field(e, "contentType")));
            }
            return ok(null);
        });
        on("DELETE patron/favorite/contentId patron/favorite/contentIds", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            for (JsonElement e : jsonArray(r)) st.favourites.getOrDefault(uid, new LinkedHashMap<>()).remove(field(e, "contentId", "id"));
            return ok(null);
        });
        on("GET patron/favorite/contentIds", (r, who, uid) -> uid == null ? LOGIN : ok(st.favourites.getOrDefault(uid, Map.of()).entrySet().stream()
                .filter(e -> r.q("contentType") == null || r.q("contentType").equals(e.getValue())).map(Map.Entry::getKey).collect(Collectors.toList())));
        on("GET contentQuery/favoriteContents", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            List<String> ids = new ArrayList<>(st.favourites.getOrDefault(uid, Map.of()).keySet());
            java.util.Collections.reverse(ids);
            return ok(ids.stream().filter(st.articles::containsKey).map(id -> st.article(st.articles.get(id), who)).collect(Collectors.toList()));
        });
        // chat
        on("GET quanzi/chat/list", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            Map<String, JsonObject> latest = new LinkedHashMap<>();
            for (JsonObject m : st.chats) {
                if (!uid.equals(s(m, "from")) && !uid.equals(s(m, "to"))) continue;
                String other = uid.equals(s(m, "from")) ? s(m, "to") : s(m, "from");
                latest.remove(other); // re-inserted last, so the list runs newest first
                latest.put(other, m);
            }
            List<JsonObject> out = new ArrayList<>();
            latest.forEach((other, m) -> {
                JsonObject o = chat(m, uid);
                o.addProperty("unreadCount", (int) st.chats.stream().filter(x -> other.equals(s(x, "from")) && uid.equals(s(x, "to")) && !x.has("read")).count());
                out.add(0, o);
            });
            return cok(out);
        });
        on("GET quanzi/chat/session", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            String other = String.valueOf(r.q("toUserId"));
            long before = r.q("messageId") == null || r.i("messageId", 0) == 0 ? Long.MAX_VALUE : Long.parseLong(r.q("messageId"));
            List<JsonObject> conv = st.chats.stream().filter(m -> (uid.equals(s(m, "from")) && other.equals(s(m, "to")) || other.equals(s(m, "from")) && uid.equals(s(m, "to")))
                    && m.get("messageId").getAsLong() < before).map(m -> chat(m, uid)).collect(Collectors.toList());
            return cok(conv.subList(Math.max(0, conv.size() - 20), conv.size()));
        });
        on("POST quanzi/chat/send", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            String to = field(r.json, "toUserId");
            if (!st.users.containsKey(to)) return Store.circle(201, "no such user", null);
            // the app answers 427 with a prompt to follow the recipient
            if (!st.follows(uid, to)) return Store.circle(427, null, null);
            JsonObject m = new JsonObject();
            m.addProperty("messageId", st.chats.size() + 1L);
            m.addProperty("from", uid);
            m.addProperty("to", to);
            m.addProperty("content", field(r.json, "content"));
            m.addProperty("type", Integer.parseInt(field(r.json, "type") == null ? "0" : field(r.json, "type")));
            m.addProperty("time", System.currentTimeMillis());
            st.chats.add(m);
            return cok(chat(m, uid));
        });
        on("POST quanzi/chat/read", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            st.chats.stream().filter(m -> uid.equals(s(m, "to")) && String.valueOf(r.q("fromUserId")).equals(s(m, "from"))
                    && m.get("messageId").getAsLong() <= r.i("lastMsgId", Integer.MAX_VALUE)).forEach(m -> m.addProperty("read", true));
            return cok(true);
        });
        on("GET quanzi/user/message/chat/statistics", (r, who, uid) -> {
            if (uid == null) return circleLogin(r);
            JsonObject o = new JsonObject();
            o.addProperty("type", "chat");
            o.addProperty("count", st.chats.stream().filter(m -> uid.equals(s(m, "to")) && !m.has("read")).count());
            long read = st.noticesRead.getOrDefault(uid, 0L);
            JsonObject n = new JsonObject();
            n.addProperty("type", "notification");
            n.addProperty("count", st.notices.stream().filter(m -> uid.equals(s(m, "toUserId")) && m.get("addTime").getAsLong() > read).count());
            return cok(List.of(o, n));
        });
    }

    private List<JsonObject> tribePosts(String tribeId) {
        Set<String> pins = st.pinned.getOrDefault(tribeId, Set.of());
        List<JsonObject> items = st.find(a -> tribeId != null && tribeId.equals(s(a, "tribe")));
        items.sort(Comparator.comparingInt(a -> pins.contains(s(a, "id")) ? 0 : 1));
        return items;
    }

    private JsonObject chat(JsonObject m, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("messageId", m.get("messageId").getAsLong());
        o.addProperty("time", m.get("time").getAsLong());
        o.addProperty("content", s(m, "content"));
        o.addProperty("type", m.get("type").getAsInt());
        // 0 is delivered; the app keeps 1 (sending) and 2 (failed) for its own unsent copies
        o.addProperty("status", 0);
        o.addProperty("sendByMe", me.equals(s(m, "from")));
        // 1 when the caller follows the other side: the app lists the others as strangers
        o.addProperty("followStatus", st.follows(me, me.equals(s(m, "from")) ? s(m, "to") : s(m, "from")) ? 1 : 0);
        o.add("userInfo", chatUser(s(m, "from")));
        o.add("toUserInfo", chatUser(s(m, "to")));
        return o;
    }

    private JsonObject chatUser(String id) {
        JsonObject u = new JsonObject();
        u.addProperty("userId", id);
        u.addProperty("nickname", st.users.containsKey(id) ? s(st.users.get(id), "nickname") : id);
        u.addProperty("avatar", st.img("avatar-" + id));
        return u;
    }

    // ---- accounts: sign-up and login by SMS code or password, tokens, profile

    private void accounts() {
        on("GET patron/phone/checkStatus patron/email/checkStatus", (r, who, uid) -> {
            String phone = r.q("phone");
            if (phone == null || !phone.matches("[0-9+@._a-zA-Z-]{5,}")) return fail(11000, "invalid number");
            JsonObject u = st.userByPhone(phone);
            return u == null ? ok(null) : u.has("frozen") ? fail(11602, "account frozen") : fail(11600, "already registered");
        });
        on("POST patron/account", (r, who, uid) -> {
            String phone = r.q("phone");
            if (phone == null || r.params.get("password") == null) return fail(11000, "phone and password needed");
            if (st.userByPhone(phone) != null) return fail(11600, "already registered");
            JsonObject o = new JsonObject();
            o.addProperty("token", st.issueCode(phone, "REGISTER", r.params.get("password"), null));
            o.addProperty("remainMsgNum", 4);
            o.addProperty("openCall", false);
            return ok(o);
        });
        Handler sendCode = (r, who, uid) -> {
            String phone = r.q("phone") != null ? r.q("phone") : r.q("email");
            if (phone == null) return fail(11000, "no number");
            String purpose = r.q("bizType") == null ? "REGISTER" : r.q("bizType");
            if ("PASSWORD_RESET".equals(purpose) && st.userByPhone(phone) == null) return fail(11601, "not registered");
            JsonObject o = new JsonObject();
            o.addProperty("token", st.issueCode(phone, purpose, null, r.q("token")));
            o.addProperty("remainMsgNum", 4);
            o.addProperty("openCall", false);
            return ok(o);
        };
        on("POST patron/verifyCode/sms patron/verifyCode/email", sendCode);
        on("POST patron/verifyCode/call", (r, who, uid) -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", st.issueCode(r.q("phone"), "REGISTER", null, null));
            // the number the phone dials to verify
            o.addProperty("smsNumber", st.callNumber);
            return ok(o);
        });
        on("PUT patron/account/*/complete patron/account/completeThirdParty", (r, who, uid) -> {
            int check = st.checkCode(r.q("token"), r.q("phoneVerifyCode"));
            if (check != 10000) return fail(check, check == 11700 ? "wrong code" : "code expired");
            JsonObject p = st.pending.remove(r.q("token"));
            JsonObject u = st.userByPhone(s(p, "phone"));
            if (u == null) u = st.createUser(s(p, "phone"), s(p, "password"));
            if (p.has("thirdParty")) u.addProperty("thirdParty", s(p, "thirdParty"));
            return ok(st.session(u));
        });
        // Verification by an SMS the user sends, or by a call: nothing here receives either.
        on("PUT patron/account/*/completeBySms patron/account/*/completeByCall patron/password/completeResetBySms patron/account/completeThirdPartyBySms",
                (r, who, uid) -> st.pending.containsKey(r.q("token")) ? fail(11800, "no message received yet") : fail(11810, "expired"));
        on("PUT patron/password/completeReset", (r, who, uid) -> {
            int check = st.checkCode(r.q("token"), r.q("phoneVerifyCode"));
            if (check != 10000) return fail(check, check == 11700 ? "wrong code" : "code expired");
            st.pending.get(r.q("token")).addProperty("verified", true);
            JsonObject o = new JsonObject();
            o.addProperty("token", r.q("token"));
            return ok(o);
        });
        on("PUT patron/password/reset patron/password/changeWithToken", (r, who, uid) -> {
            JsonObject p = st.pending.get(r.q("token"));
            if (p == null || !p.has("verified")) return fail(11810, "verify the code first");
            st.pending.remove(r.q("token"));
            JsonObject u = st.userByPhone(s(p, "phone"));
            if (u == null) u = st.users.get(s(p, "phone"));
            if (u == null) return fail(11601, "not registered");
            u.addProperty("password", r.params.get("password"));
            return r.path.endsWith("changeWithToken") ? ok("changed") : ok(st.session(u));
        });
        on("GET patron/password/check", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            if (!String.valueOf(r.params.get("oldPassword")).equals(s(st.users.get(uid), "password"))) return fail(11609, "wrong password");
            String token = st.issueCode(uid, "CHANGE_PASSWORD", null, null);
            st.pending.get(token).addProperty("verified", true);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return ok(o);
        });
        on("POST patron/accessToken", (r, who, uid) -> {
            JsonObject u = st.userByPhone(r.q("username"));
            if (u == null) return fail(11601, "not registered");
            if (!String.valueOf(r.params.get("password")).equals(s(u, "password"))) return fail(11603, "wrong password");
            return ok(st.session(u));
        });
        on("PUT patron/refreshToken", (r, who, uid) -> {
            String owner = st.refreshTokens.remove(String.valueOf(r.q("refreshToken")));
            return owner == null ? fail(11810, "refresh token unknown") : ok(st.session(st.users.get(owner)));
        });
        // Facebook/Google sign-in stand-in: the provider's token names the account.
        on("POST patron/account/thirdParty", (r, who, uid) -> {
            String key = r.q("provider") + ":" + r.q("thirdPartyToken");
            for (JsonObject u : st.users.values()) if (key.equals(s(u, "thirdParty"))) return ok(st.session(u));
            JsonObject o = new JsonObject();
            o.addProperty("token", st.issueCode(key, "THIRD_PARTY", null, null));
            st.pending.get(o.get("token").getAsString()).addProperty("thirdParty", key);
            JsonObject res = fail(11608, "bind a phone number");
            res.add("data", o);
            return res;
        });
        on("GET patron/account/info", (r, who, uid) -> {
            String id = r.q("account") != null && st.users.containsKey(r.q("account")) ? r.q("account") : uid;
            return id == null ? LOGIN : ok(st.account(id, who));
        });
        on("POST patron/automaticLogin", (r, who, uid) -> {
            String device = r.header("DeviceId");
            return ok(st.session(st.guest(device == null || device.isEmpty() ? null : device)));
        });
        on("GET patron/badge/list", (r, who, uid) -> {
            String id = r.q("account") != null && st.users.containsKey(r.q("account")) ? r.q("account") : uid;
            return id == null ? LOGIN : ok(st.badgesOf(id));
        });
        // badges the user has newly earned, each given once
        on("GET patron/badge/new", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            Set<String> told = st.badgesAnnounced.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            List<JsonObject> fresh = st.badgesOf(uid).stream().filter(b -> b.get("obtainStatus").getAsBoolean() && told.add(s(b, "badgeId")))
                    .collect(Collectors.toList());
            return ok(fresh);
        });
        on("PUT patron/account/info/nickname patron/account/info/*", (r, who, uid) -> {
            if (uid == null) return LOGIN;
            String prop = r.vars == null ? "nickname" : r.vars;
            String value = r.q("value");
            if ("nickname".equals(prop)) {
                if (value == null || value.isBlank()) return fail(11012, "nickname not allowed");
                for (JsonObject u : st.users.values()) if (value.equalsIgnoreCase(s(u, "nickname")) && !uid.equals(s(u, "id"))) return fail(11011, "nickname taken");
                st.labels.get(uid).addProperty("name", value);
                st.labels.get(uid).addProperty("displayName", value);
            }
            JsonObject u = st.users.get(uid);
            u.addProperty("avatarUrl".equals(prop) ? "avatar" : prop, value != null ? value : r.q("avatarUrl"));
            for (String k : List.of("state", "area", "phoneCountryCode")) if (r.q(k) != null) u.addProperty(k, r.q(k));
            return ok(value);
        });
        on("DELETE msg/noticeToken/deleteByUser", (r, who, uid) -> {
            String token = r.header("Authorization");
            String owner = st.userOf(token);
            if (owner != null) {
                st.tokens.remove(token.startsWith("Bearer ") ? token.substring(7) : token);
                st.pushTokens.remove(owner);
            }
            return ok(null);
        });
        on("POST msg/noticeToken/byUser msg/noticeToken/byDevice", (r, who, uid) -> {
            st.pushTokens.put(r.path.endsWith("byUser") && uid != null ? uid : who, r.q("pushDevice"));
            return ok(null);
        });
        on("POST msg/noticeToken/deleteByDevice", (r, who, uid) -> {
            st.pushTokens.remove(who);
            return ok(null);
        });
        on("GET contentQuery/queryUserHobbies", (r, who, uid) -> {
            List<String> mine = st.hobbies.getOrDefault(who, List.of());
            JsonObject o = new JsonObject();
            o.addProperty("gender", 0);
            o.add("hobbies", arr(st.channels.stream().skip(1).filter(c -> mine.contains(s(c, "channelId"))).map(c -> {
                JsonObject h = new JsonObject();
                h.addProperty("id", s(c, "channelId"));
                h.addProperty("name", s(c, "channelName"));
                h.addProperty("type", "channel");
                h.addProperty("isSelected", true);
                return h;
            }).collect(Collectors.toList())));
            return ok(o);
        });
        on("POST contentQuery/updateUserHobbies", (r, who, uid) -> {
            List<String> ids = new ArrayList<>();
            JsonElement b = r.json != null && r.json.isJsonObject() && r.json.getAsJsonObject().has("hobbies") ? r.json.getAsJsonObject().get("hobbies") : r.json;
            if (b != null && b.isJsonArray()) for (JsonElement e : b.getAsJsonArray()) ids.add(field(e, "id"));
            st.hobbies.put(who, ids);
            return ok(null);
        });
    }

    // ---- podcasts and audio

    private void listening() {
        on("GET contentQuery/audio", (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("id"));
            return a == null || !kind(a, "audio") ? fail(10404, "no such audio") : ok(st.audio(a, who));
        });
        on("GET contentQuery/authorAudios", (r, who, uid) -> {
            List<JsonObject> all = st.find(a -> kind(a, "audio") && String.valueOf(r.q("id")).equals(s(a, "author")));
            if (r.i("sortType", 0) == 1) java.util.Collections.reverse(all);
            JsonObject o = new JsonObject();
            o.add("audios", arr(Store.after(all, r.q("lastId"), r.i("count", 20), a -> s(a, "id")).stream().map(a -> st.audio(a, who)).collect(Collectors.toList())));
            o.addProperty("totalNum", all.size());
            return ok(o);
        });
        on("GET contentQuery/listening/list", (r, who, uid) -> ok(st.articles(Store.after(channelItems(r.q("channel"), a -> kind(a, "audio")), r.q("lastId"), 10, a -> s(a, "id")), who)));
        on("GET contentQuery/listening/top", (r, who, uid) -> {
            List<JsonObject> items = channelItems(r.q("channel"), a -> kind(a, "audio"));
            items.sort(Comparator.comparingInt((JsonObject a) -> Store.i(a, "views", 0)).reversed());
            return ok(st.articles(items.stream().limit(5).collect(Collectors.toList()), who));
        });
        on("GET contentQuery/listening/recommendList contentQuery/listening/feed/recommendList", (r, who, uid) -> {
            String exclude = r.q("id") != null ? r.q("id") : r.q("articleId");
            return ok(st.articles(channelItems(r.q("channel"), a -> kind(a, "audio") && !s(a, "id").equals(exclude)).stream().limit(5).collect(Collectors.toList()), who));
        });
        on("GET contentQuery/listening/channel", (r, who, uid) -> ok(st.labelsOut(Store.after(podcasts(r.q("channelId")), r.q("lastId"), r.i("count", 10), x -> x), who)));
        on("GET contentQuery/listening/authors", (r, who, uid) -> {
            List<String> all = podcasts(null);
            JsonObject o = new JsonObject();
            o.add("userFollows", arr(st.labelsOut(all.stream().filter(id -> st.follows(who, id)).collect(Collectors.toList()), who)));
            o.add("recommendFollows", arr(st.labelsOut(all.stream().filter(id -> !st.follows(who, id)).collect(Collectors.toList()), who)));
            JsonArray byChannel = new JsonArray();
            for (JsonObject c : st.channels) {
                List<String> ids = podcasts(s(c, "channelId"));
                if (ids.isEmpty() || c == st.channels.get(0)) continue;
                JsonObject g = new JsonObject();
                g.addProperty("channelId", s(c, "channelId"));
                g.addProperty("channelName", s(c, "channelName"));
                g.add("follows", arr(st.labelsOut(ids, who)));
                byChannel.add(g);
            }
            o.add("channelFollows", byChannel);
            return ok(o);
        });
        on("GET contentQuery/recommendPodcasts", (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("audioId"));
            String own = a == null ? null : s(a, "author");
            return ok(podcasts(null).stream().filter(id -> !id.equals(own)).map(id -> {
                JsonObject l = st.labelOut(id, who);
                l.addProperty("viewNum", st.related(id).stream().mapToInt(x -> Store.i(x, "views", 0)).sum());
                return l;
            }).collect(Collectors.toList()));
        });
    }

    private List<String> podcasts(String channel) {
        boolean all = channel == null || channel.equals(s(st.channels.get(0), "channelId"));
        return st.labels.values().stream().filter(l -> "Audio".equals(s(l, "followType")) && (all || channel.equals(s(l, "channel"))))
                .map(l -> s(l, "id")).collect(Collectors.toList());
    }

    // ---- football

    private void football() {
        on("GET contentQuery/football/match/main", (r, who, uid) -> {
            long now = System.currentTimeMillis();
            return ok(st.matchesOut(m -> true, who).stream().filter(o -> Math.abs(Long.parseLong(s(o, "matchIndex")) - now) < 3L * 24 * 60 * Store.MINUTE)
                    .collect(Collectors.toList()));
        });
        on("GET contentQuery/football/competition/matches contentQuery/football/competition/fixture contentQuery/football/team/fixture", (r, who, uid) -> {
            // the match list's fixed tabs "All" and "Recommend" list the matches of every league
            String id = "All".equals(r.q("followId")) || "Recommend".equals(r.q("followId")) ? null : r.q("followId");
            List<JsonObject> all = st.matchesOut(m -> id == null || id.equals(s(m, "competition")) || id.equals(s(m, "home")) || id.equals(s(m, "away")), who);
            String last = r.q("lastId");
            int count = r.i("count", 10);
            // direction: competition/matches gives matchStatus 2 (around now), 1 (earlier), 0 (later);
            // the fixture lists give type "1" for earlier ones.
            boolean earlier = r.path.endsWith("matches") ? r.i("matchStatus", 2) == 1 : "1".equals(r.q("type"));
            long pivot = last == null || last.equals("first") ? System.currentTimeMillis() - 2L * 60 * Store.MINUTE : Long.parseLong(last);
            if (r.path.endsWith("matches") && r.i("matchStatus", 2) == 2) {
                List<JsonObject> from = all.stream().filter(o -> Long.parseLong(s(o, "matchIndex")) >= pivot).collect(Collectors.toList());
                return ok(from.subList(0, Math.min(count, from.size())));
            }
            if (earlier) {
                List<JsonObject> before = all.stream().filter(o -> Long.parseLong(s(o, "matchIndex")) < pivot).collect(Collectors.toList());
                return ok(before.subList(Math.max(0, before.size() - count), before.size()));
            }
            boolean inclusive = last == null || last.isEmpty() || last.equals("first");
            List<JsonObject> later = all.stream().filter(o -> inclusive ? Long.parseLong(s(o, "matchIndex")) >= pivot : Long.parseLong(s(o, "matchIndex")) > pivot)
                    .collect(Collectors.toList());
            return ok(later.subList(0, Math.min(count, later.size())));
        });
        on("GET contentQuery/football/competition/teams", (r, who, uid) -> {
            List<JsonObject> out = new ArrayList<>();
            // no ids: every football competition (bizType 1), as the team picker asks
            String ids = r.q("competitionIds") != null ? r.q("competitionIds")
                    : st.labels.values().stream().filter(l -> "1".equals(s(l, "bizType"))).map(l -> s(l, "id")).collect(Collectors.joining(","));
            for (String cid : ids.split(",")) {
                JsonObject c = st.labels.get(cid.trim());
                if (c == null || !"1".equals(s(c, "bizType"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("competitionName", s(c, "name"));
                o.addProperty("followId", cid.trim());
                JsonArray list = new JsonArray();
                for (JsonObject t : st.teams.values()) {
                    if (!cid.trim().equals(s(t, "competition"))) continue;
                    JsonObject x = new JsonObject();
                    x.addProperty("teamId", s(t, "id"));
                    x.addProperty("followId", s(t, "id"));
                    x.addProperty("teamName", s(t, "name"));
                    x.addProperty("teamLogo", st.img("logo-" + s(t, "id")));
                    x.addProperty("isFollowed", st.follows(who, s(t, "id")));
                    x.addProperty("competitionName", s(c, "name"));
                    list.add(x);
                }
                o.add("teams", list);
                out.add(o);
            }
            return ok(out);
        });
        on("GET contentQuery/football/standings", (r, who, uid) -> {
            String cid = r.q("followId");
            Map<String, int[]> table = new LinkedHashMap<>(); // played, won, drawn, lost, for, against
            for (JsonObject t : st.teams.values()) if (String.valueOf(cid).equals(s(t, "competition"))) table.put(s(t, "id"), new int[6]);
            for (JsonObject o : st.matchesOut(m -> String.valueOf(cid).equals(s(m, "competition")), who)) {
                if (!"Played".equals(s(o, "matchStatus"))) continue;
                int h = Integer.parseInt(s(o, "homeScore")), a = Integer.parseInt(s(o, "awayScore"));
                int[] ht = table.get(s(o, "homeFollowId")), at = table.get(s(o, "awayFollowId"));
                ht[0]++; at[0]++; ht[4] += h; ht[5] += a; at[4] += a; at[5] += h;
                if (h > a) { ht[1]++; at[3]++; } else if (h < a) { at[1]++; ht[3]++; } else { ht[2]++; at[2]++; }
            }
            List<Map.Entry<String, int[]>> rows = new ArrayList<>(table.entrySet());
            rows.sort(Comparator.comparingInt((Map.Entry<String, int[]> e) -> e.getValue()[1] * 3 + e.getValue()[2])
                    .thenComparingInt(e -> e.getValue()[4] - e.getValue()[5]).thenComparingInt(e -> e.getValue()[4]).reversed());
            JsonArray league = new JsonArray();
            for (Map.Entry<String, int[]> e : rows) {
                int[] v = e.getValue();
                JsonObject o = new JsonObject();
                o.addProperty("followId", e.getKey());
                o.addProperty("followType", "Tag");
                o.addProperty("teamId", e.getKey());
                o.addProperty("teamName", s(st.teams.get(e.getKey()), "name"));
                o.addProperty("teamLogo", st.img("logo-" + e.getKey()));
                o.addProperty("pL", String.valueOf(v[0]));
                o.addProperty("w", String.valueOf(v[1]));
                o.addProperty("d", String.valueOf(v[2]));
                o.addProperty("l", String.valueOf(v[3]));
                o.addProperty("gD", String.valueOf(v[4] - v[5]));
                o.addProperty("pts", String.valueOf(v[1] * 3 + v[2]));
                league.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("competitionType", 0);
            o.add("league", league);
            return ok(o);
        });
        on("GET contentQuery/football/competition/players", (r, who, uid) -> {
            Map<String, Integer> goals = new HashMap<>();
            for (JsonObject m : st.matches.values()) {
                if (!String.valueOf(r.q("followId")).equals(s(m, "competition"))) continue;
                JsonObject o = st.match(m, who);
                for (JsonObject g : st.goals(m, Integer.MAX_VALUE, s(o, "matchStatus"))) {
                    if ("Played".equals(s(o, "matchStatus")) || "Playing".equals(s(o, "matchStatus"))) goals.merge(s(g, "player"), 1, Integer::sum);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            goals.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey())).forEach(e -> {
                JsonObject p = st.players.stream().filter(x -> e.getKey().equals(s(x, "name"))).findFirst().orElse(new JsonObject());
                JsonObject o = new JsonObject();
                o.addProperty("rank", out.size() + 1);
                o.addProperty("playerName", e.getKey());
                o.addProperty("playerLogo", st.img("player-" + e.getKey().replace(' ', '-')));
                o.addProperty("teamName", s(st.teams.get(s(p, "team")), "name"));
                o.addProperty("goals", e.getValue());
                out.add(o);
            });
            return ok(out);
        });
        // the squad as TeamPlayer groups, one per position
        on("GET contentQuery/football/team/players", (r, who, uid) -> {
            Map<String, String> roles = new LinkedHashMap<>();
            roles.put("GK", "Goalkeepers");
            roles.put("DF", "Defenders");
            roles.put("MF", "Midfielders");
            roles.put("FW", "Forwards");
            List<JsonObject> out = new ArrayList<>();
            roles.forEach((pos, role) -> {
                JsonArray list = new JsonArray();
                st.players.stream().filter(p -> String.valueOf(r.q("followId")).equals(s(p, "team")) && pos.equals(s(p, "position"))).forEach(p -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", s(p, "name"));
                    o.addProperty("logo", st.img("player-" + s(p, "name").replace(' ', '-')));
                    o.addProperty("age", s(p, "age"));
                    o.addProperty("country", s(p, "country"));
                    o.addProperty("type", role.substring(0, role.length() - 1).toLowerCase(Locale.ROOT));
                    o.addProperty("shirtNumber", s(p, "shirt"));
                    list.add(o);
                });
                if (list.size() == 0) return;
                JsonObject g = new JsonObject();
                g.addProperty("role", role);
                g.add("players", list);
                out.add(g);
            });
            return ok(out);
        });
        on("GET contentQuery/football/match/info", (r, who, uid) -> {
            JsonObject m = st.matches.get(r.q("matchId"));
            return m == null ? fail(10404, "no such match") : ok(st.match(m, who));
        });
        on("GET contentQuery/football/match/timeline", (r, who, uid) -> {
            JsonObject m = st.matches.get(r.q("matchId"));
            if (m == null) return fail(10404, "no such match");
            JsonObject info = st.match(m, who);
            long start = Long.parseLong(s(info, "matchIndex"));
            int now = "Played".equals(s(info, "matchStatus")) ? Integer.MAX_VALUE : (int) ((System.currentTimeMillis() - start) / Store.MINUTE);
            JsonArray events = new JsonArray();
            if (!"Fixture".equals(s(info, "matchStatus")) && m.has("events")) {
                for (JsonElement e : m.getAsJsonArray("events")) {
                    JsonObject ev = e.getAsJsonObject();
                    if (Store.i(ev, "minute", 0) > now) continue;
                    JsonObject item = new JsonObject();
                    // Timeline.EventsCategory names: "Yellow Card" is Yellow, "Red Card" Red
                    item.addProperty("eventDesc", s(ev, "type").replace(" Card", "").replace(" ", ""));
                    item.addProperty("person", s(ev, "player"));
                    JsonObject t = new JsonObject();
                    t.addProperty("minute", String.valueOf(Store.i(ev, "minute", 0)));
                    t.add("homeEvents", arr("home".equals(s(ev, "side")) ? List.of(item) : List.of()));
                    t.add("awayEvents", arr("away".equals(s(ev, "side")) ? List.of(item) : List.of()));
                    events.add(t);
                }
            }
            JsonObject o = new JsonObject();
            o.add("events", events);
            o.addProperty("matchStatus", s(info, "matchStatus"));
            return ok(o);
        });
        on("GET contentQuery/football/match/statistics", (r, who, uid) -> {
            JsonObject m = st.matches.get(r.q("matchId"));
            if (m == null) return fail(10404, "no such match");
            JsonObject info = st.match(m, who);
            JsonArray stats = new JsonArray();
            if (m.has("stats") && !"Fixture".equals(s(info, "matchStatus"))) {
                for (Map.Entry<String, JsonElement> e : m.getAsJsonObject("stats").entrySet()) {
                    JsonArray v = e.getValue().getAsJsonArray();
                    JsonObject x = new JsonObject();
                    x.addProperty("name", e.getKey());
                    x.addProperty("homeTeamValue", v.get(0).getAsInt());
                    x.addProperty("awayTeamValue", v.get(1).getAsInt());
                    x.addProperty("totalValue", v.get(0).getAsInt() + v.get(1).getAsInt());
                    stats.add(x);
                }
            }
            JsonObject o = new JsonObject();
            for (String k : List.of("homeName", "homeLogo", "awayName", "awayLogo")) o.addProperty(k, s(info, k));
            o.add("statistics", stats);
            return ok(o);
        });
        on("GET contentQuery/football/match/lineups", (r, who, uid) -> {
            JsonObject m = st.matches.get(r.q("matchId"));
            if (m == null) return fail(10404, "no such match");
            JsonObject o = new JsonObject();
            o.add("home", lineup(s(m, "home")));
            o.add("away", lineup(s(m, "away")));
            return ok(o);
        });
        on("GET contentQuery/football/match/h2h", (r, who, uid) -> {
            JsonObject m = st.matches.get(r.q("matchId"));
            if (m == null) return fail(10404, "no such match");
            String h = s(m, "home"), a = s(m, "away");
            JsonObject past = new JsonObject();
            past.add("matches", arr(st.matchesOut(x -> !x.equals(m) && Set.of(h, a).equals(Set.of(s(x, "home"), s(x, "away"))), who)
                    .stream().filter(x -> "Played".equals(s(x, "matchStatus"))).map(this::h2hRow).collect(Collectors.toList())));
            JsonObject recent = sides(h, a, "Played", who);
            JsonObject future = sides(h, a, "Fixture", who);
            JsonObject o = new JsonObject();
            o.add("pastGames", past);
            o.add("recentGames", recent);
            o.add("futureGames", future);
            return ok(o);
        });
        on("GET contentQuery/football/match/articles", (r, who, uid) -> {
            List<JsonObject> items = st.find(x -> {
                List<String> t = Store.strings(x.getAsJsonArray("topics"));
                return t.contains(r.q("homeFollowId")) || t.contains(r.q("awayFollowId"));
            });
            return ok(st.articles(Store.after(items, r.q("lastId"), r.i("count", 10), x -> s(x, "id")), who));
        });
        Handler subscribe = (r, who, uid) -> {
            if (!st.matches.containsKey(r.q("matchId"))) return fail(10404, "no such match");
            Set<String> subs = st.subscriptions.computeIfAbsent(who, k -> new LinkedHashSet<>());
            if (r.path.endsWith("unsubscribe")) subs.remove(r.q("matchId")); else subs.add(r.q("matchId"));
            JsonObject o = new JsonObject();
            o.addProperty("matchId", r.q("matchId"));
            o.addProperty("subscribe", subs.contains(r.q("matchId")));
            o.addProperty("count", subs.size());
            return ok(o);
        };
        on("GET msg/football/subscribe msg/football/unsubscribe", subscribe);
        on("GET contentQuery/football/subscribe", (r, who, uid) -> {
            Set<String> subs = st.subscriptions.getOrDefault(who, Set.of());
            List<JsonObject> all = st.matchesOut(m -> subs.contains(s(m, "id")), who);
            String last = r.q("lastId");
            List<JsonObject> page = all.stream().filter(o -> last == null || last.equals("first") || Long.parseLong(s(o, "matchIndex")) > Long.parseLong(last))
                    .limit(r.i("count", 10)).collect(Collectors.toList());
            JsonObject o = new JsonObject();
            o.addProperty("count", all.size());
            o.add("matches", arr(page));
            return ok(o);
        });
        on("GET quanzi/matchVote", (r, who, uid) -> {
            String id = String.valueOf(r.q("postId")).replaceFirst("^match-", "");
            if (!st.matches.containsKey(id)) return Store.circle(201, "no such match", null);
            if (r.q("selectType") != null) st.matchVotes.computeIfAbsent(id, k -> new HashMap<>()).putIfAbsent(who, r.q("selectType"));
            return matchVote(id, who);
        });
    }

    private JsonObject matchVote(String matchId, String who) {
        Map<String, String> v = st.matchVotes.getOrDefault(matchId, Map.of());
        JsonObject d = new JsonObject();
        // the app's codes (MatchDetailsActivity): "3" the home side wins, "1" a draw, "0" the away side wins
        d.addProperty("winSupp", v.values().stream().filter("3"::equals).count());
        d.addProperty("drawSupp", v.values().stream().filter("1"::equals).count());
        d.addProperty("loseSupp", v.values().stream().filter("0"::equals).count());
        d.addProperty("selectType", v.get(who));
        return Store.circle(100, "success", d);
    }

    private JsonObject h2hRow(JsonObject o) {
        JsonObject x = new JsonObject();
        for (String k : List.of("homeName", "homeScore", "awayName", "awayScore", "matchStatus", "competitionName")) x.addProperty(k.equals("matchStatus") ? "status" : k, s(o, k));
        x.addProperty("startTime", Long.parseLong(s(o, "matchIndex")));
        x.addProperty("groupName", s(o, "competitionName"));
        return x;
    }

    private JsonObject sides(String home, String away, String status, String who) {
        JsonObject o = new JsonObject();
        for (String side : List.of("home", "away")) {
            String team = side.equals("home") ? home : away;
            o.addProperty(side + "Name", s(st.teams.get(team), "name"));
            o.addProperty(side + "Logo", st.img("logo-" + team));
            o.add(side + "Matches", arr(st.matchesOut(m -> team.equals(s(m, "home")) || team.equals(s(m, "away")), who).stream()
                    .filter(m -> status.equals(s(m, "matchStatus"))).limit(5).map(m -> {
                        JsonObject row = h2hRow(m);
                        row.addProperty("teamName", s(st.teams.get(team), "name"));
                        row.addProperty("teamLogo", st.img("logo-" + team));
                        return row;
                    }).collect(Collectors.toList())));
        }
        return o;
    }

    private JsonObject lineup(String team) {
        List<JsonObject> squad = st.players.stream().filter(p -> team.equals(s(p, "team"))).collect(Collectors.toList());
        JsonArray start = new JsonArray(), sub = new JsonArray();
        for (int k = 0; k < squad.size(); k++) {
            JsonObject p = squad.get(k), x = new JsonObject();
            x.addProperty("name", s(p, "name"));
            x.addProperty("shirtNumber", s(p, "shirt"));
            x.addProperty("position", s(p, "position"));
            x.addProperty("logo", st.img("player-" + s(p, "name").replace(' ', '-')));
            (k < 11 ? start : sub).add(x);
        }
        JsonObject o = new JsonObject();
        o.addProperty("formation", "4-4-2");
        o.add("start", start);
        o.add("sub", sub);
        o.add("absence", new JsonArray());
        return o;
    }

    // ---- search (search/net/SearchApiService and the publication ApiService's look-ups)

    private void search() {
        on("GET contentQuery/search/news", (r, who, uid) -> ok(st.articles(Store.page(searchArticles(r.q("q"), "news"), r.i("page", 1), 10), who)));
        on("GET contentQuery/search/posts", (r, who, uid) -> ok(st.articles(Store.page(searchArticles(r.q("q"), "micro"), r.i("page", 1), 10), who)));
        on("GET contentQuery/search/people", (r, who, uid) -> ok(Store.page(searchPeople(r.q("q"), who), r.i("page", 1), 10)));
        on("GET contentQuery/search/topics", (r, who, uid) -> ok(Store.page(searchTopics(r.q("q"), who), r.i("page", 1), 10)));
        on("GET contentQuery/search/tribes", (r, who, uid) -> ok(Store.page(searchTribes(r.q("q"), who), r.i("page", 1), 10)));
        on("GET contentQuery/search/all", (r, who, uid) -> {
            String q = r.q("q");
            JsonObject o = new JsonObject();
            o.add("posts", arr(st.articles(Store.page(searchArticles(q, "micro"), 1, 3), who)));
            o.add("people", arr(Store.page(searchPeople(q, who), 1, 3)));
            o.add("news", arr(st.articles(Store.page(searchArticles(q, "news"), 1, 3), who)));
            o.add("topics", arr(Store.page(searchTopics(q, who), 1, 3)));
            o.add("tribes", arr(Store.page(searchTribes(q, who), 1, 3)));
            return ok(o);
        });
        on("GET contentQuery/search/autoComplete", (r, who, uid) -> ok(st.labels.values().stream()
                .filter(l -> !"SpCoverage".equals(s(l, "followType")) && matches(s(l, "name"), r.q("q"))).limit(10).map(l -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", s(l, "id"));
            o.addProperty("name", s(l, "name"));
            // SearchAutoComplete's types: 2 a hashtag, 3 a person (user, author, podcast...)
            o.addProperty("type", "Tag".equals(s(l, "followType")) ? 2 : 3);
            o.addProperty("userType", s(l, "followType"));
            o.addProperty("followers", st.followers(s(l, "id")));
            o.addProperty("logo", st.img("logo-" + s(l, "id")));
            return o;
        }).collect(Collectors.toList())));
        on("GET contentQuery/search/hot", (r, who, uid) -> ok(st.labels.values().stream().filter(l -> "Tag".equals(s(l, "followType")) && s(l, "bizType") == null)
                .sorted(Comparator.comparingInt((JsonObject l) -> st.followers(s(l, "id")) * 100 + st.related(s(l, "id")).size()).reversed())
                .limit(8).map(l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(l, "id"));
                    o.addProperty("name", s(l, "name"));
                    return o;
                }).collect(Collectors.toList())));
        on("GET contentQuery/search/nickname", (r, who, uid) -> ok(st.users.values().stream().filter(u -> matches(s(u, "nickname"), r.q("q"))).map(u -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", "User");
            o.addProperty("id", s(u, "id"));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("logo", st.img("avatar-" + s(u, "id")));
            return o;
        }).collect(Collectors.toList())));
        on("GET contentQuery/search/topic/autoComplete", (r, who, uid) -> ok(st.labels.values().stream()
                .filter(l -> "Tag".equals(s(l, "followType")) && matches(s(l, "name"), r.q("q"))).map(l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("type", "Tag");
                    o.addProperty("id", s(l, "id"));
                    o.addProperty("bizType", s(l, "bizType"));
                    o.addProperty("tag", s(l, "name"));
                    o.addProperty("score", st.followers(s(l, "id")) + st.related(s(l, "id")).size());
                    return o;
                }).collect(Collectors.toList())));
        on("GET contentQuery/search/tribe", (r, who, uid) -> ok(searchTribes(r.q("q"), who)));
    }

    private List<JsonObject> searchArticles(String q, String kind) {
        return st.find(a -> kind(a, kind) && (matches(s(a, "title"), q) || matches(s(a, "body"), q)));
    }

    private List<JsonObject> searchPeople(String q, String who) {
        return st.labels.values().stream().filter(l -> !"Tag".equals(s(l, "followType")) && !"SpCoverage".equals(s(l, "followType")) && matches(s(l, "name"), q)).map(l -> {
            JsonObject o = st.labelOut(s(l, "id"), who);
            o.addProperty("follower", st.followers(s(l, "id")));
            o.addProperty("description", s(l, "desc"));
            o.addProperty("type", s(l, "followType"));
            return o;
        }).collect(Collectors.toList());
    }

    private List<JsonObject> searchTopics(String q, String who) {
        return st.labels.values().stream().filter(l -> "Tag".equals(s(l, "followType")) && matches(s(l, "name"), q)).map(l -> {
            JsonObject o = st.labelOut(s(l, "id"), who);
            o.addProperty("follower", st.followers(s(l, "id")));
            o.addProperty("type", "Tag");
            return o;
        }).collect(Collectors.toList());
    }

    private List<JsonObject> searchTribes(String q, String who) {
        return st.tribesOut(st.tribes.values().stream().filter(t -> matches(s(t, "name"), q) || matches(s(t, "description"), q))
                .map(t -> s(t, "id")).collect(Collectors.toList()), who);
    }

    // ---- configuration, explore, reports, short links; ads end in no-fill

    private void misc() {
        on("POST common/config/query", (r, who, uid) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : jsonArray(r)) {
                String key = field(e, "configKey");
                JsonObject c = st.configs.get(key);
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject().deepCopy() : Store.config(key, null);
                // a key the server does not hold comes back without a value
                if (c == null) o.remove("configValue"); else o.addProperty("configValue", s(c, "configValue"));
                out.add(o);
            }
            return ok(out);
        });
        on("GET common/config/versionInfo/android", (r, who, uid) -> {
            JsonObject v = st.version.deepCopy();
            boolean newer = compare(s(v, "version"), r.q("appVersion")) > 0;
            v.addProperty("updateType", newer ? Store.i(v, "updateType", 1) : 0);
            return ok(v);
        });
        on("GET contentQuery/notification/hashTags", (r, who, uid) -> {
            JsonObject o = new JsonObject();
            o.add("hashTags", arr(st.labels.values().stream().filter(l -> "Tag".equals(s(l, "followType")) && s(l, "bizType") == null).limit(6).map(l -> {
                JsonObject t = new JsonObject();
                t.addProperty("id", s(l, "id"));
                t.addProperty("name", s(l, "name"));
                t.addProperty("linkUrl", "morebuzz://news_topic_detail?id=" + s(l, "id"));
                return t;
            }).collect(Collectors.toList())));
            o.addProperty("moreLink", "morebuzz://search");
            return ok(o);
        });
        on("GET contentQuery/recommend/post", (r, who, uid) -> {
            List<JsonObject> media = st.find(a -> kind(a, "micro", "video") && (Store.i(a, "images", 0) > 0 || kind(a, "video") || a.has("uploaded")));
            List<JsonObject> out = new ArrayList<>();
            for (int k = 0; k < media.size(); k += 3) {
                JsonObject g = new JsonObject();
                g.addProperty("type", r.i("type", 0));
                g.addProperty("layoutType", (k / 3) % 2);
                g.add("post", arr(media.subList(k, Math.min(media.size(), k + 3)).stream().map(a -> {
                    JsonObject p = new JsonObject();
                    p.addProperty("id", s(a, "id"));
                    p.addProperty("isVideo", kind(a, "video"));
                    p.addProperty("type", Store.contentType(a));
                    p.addProperty("imgUrl", kind(a, "video") ? st.img("cover-" + s(a, "id")) : st.img("img-" + s(a, "id") + "-0"));
                    return p;
                }).collect(Collectors.toList())));
                out.add(g);
            }
            return ok(out);
        });
        on("GET contentQuery/user/recommendedPortrait", (r, who, uid) -> {
            JsonObject a = st.articles.get(r.q("articleId"));
            if (a == null) return fail(10404, "no such content");
            JsonObject o = new JsonObject();
            o.addProperty("articleId", r.q("articleId"));
            List<String> ids = new ArrayList<>(Store.strings(a.getAsJsonArray("topics")));
            ids.add(0, a.has("user") ? s(a, "user") : s(a, "author"));
            o.add("follows", arr(st.labelsOut(ids, who)));
            return ok(o);
        });
        on("POST contentQuery/report contentQuery/follows/report", (r, who, uid) -> {
            JsonObject rep = new JsonObject();
            rep.addProperty("by", who);
            rep.add("what", r.json);
            st.reports.add(rep);
            return ok(null);
        });
        on("POST ugc/shortURL/get", (r, who, uid) -> {
            String url = field(r.json, "url");
            if (url == null) return fail(10001, "no url");
            for (Map.Entry<String, String> e : st.shortUrls.entrySet()) if (e.getValue().equals(url)) return ok(e.getKey());
            String shortUrl = st.root() + "s/" + Integer.toString(st.shortUrls.size() + 1, 36);
            st.shortUrls.put(shortUrl, url);
            return ok(shortUrl);
        });
        on("POST ugc/originURL/get", (r, who, uid) -> {
            // the app sends the part after "/s/" of the short link
            String url = field(r.json, "url", "shortUrl");
            String origin = st.shortUrls.getOrDefault(url, st.shortUrls.get(st.root() + "s/" + url));
            return origin == null ? fail(10404, "unknown short link") : ok(origin);
        });
        on("GET patron/user/getIsSupportBrand", (r, who, uid) -> ok(0));
        // the country of the caller's address, from the seed's address table
        on("GET common/country/byIp", (r, who, uid) -> {
            String country = st.countryByIp.get(r.remote);
            return country == null ? fail(10404, "unknown address " + r.remote) : ok(country);
        });
        on("POST patron/contact/address", (r, who, uid) -> {
            st.addresses.put(who, new String(r.raw, StandardCharsets.UTF_8));
            return ok(null);
        });
        // a video address the client resolved from a page: kept for that page
        on("POST contentQuery/video/decoding", (r, who, uid) -> {
            if (r.q("pageUrl") == null) return fail(10001, "no page");
            st.decodedVideos.put(r.q("pageUrl"), r.q("data"));
            return ok(null);
        });
        // advertising: no fill
        on("GET contentQuery/home/pop contentQuery/advertising contentQuery/advertising/openScreen", (r, who, uid) -> ok(null));
        // the explore card's answer is an item whose ad list is empty
        on("GET contentQuery/advertising/explore", (r, who, uid) -> ok(new JsonObject()));
        on("GET contentQuery/advertising/getAd", (r, who, uid) -> ok(List.of()));
        on("POST promotion/v1/ads/query", (r, who, uid) -> {
            JsonObject o = new JsonObject();
            o.add("adSpots", new JsonArray());
            return ok(o);
        });
    }

    private static int compare(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
