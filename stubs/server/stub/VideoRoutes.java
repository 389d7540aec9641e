package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN paths of the video page: the video's info for a user, the favourite toggle, the watch
 * log and chapter purchases. Keys are "user/video" or "user/chapter". Only gold that a test
 * credits (State.credit) buys a paid chapter.
 */
class VideoRoutes {
    static void register(ApiServer server) {
        State state = server.state;
        Set<String> favs = new HashSet<>();
        // "user/video" → last chapter and source; "user/chapter" → seconds watched.
        Map<String, long[]> lastChapter = new HashMap<>();
        Map<String, Long> watched = new HashMap<>();

        server.route("/video/info", call -> {
            JsonObject video = state.video(call.num("video_id"));
            if (video == null) {
                throw new ApiServer.Refusal("No such video");
            }
            State.User user = call.user();
            long vid = video.get("video_id").getAsLong(), uid = user == null ? 0 : user.id;
            String base = call.baseUrl();
            JsonArray chapters = video.getAsJsonArray("chapters"), sources = video.getAsJsonArray("sources");
            long[] last;
            synchronized (lastChapter) {
                last = lastChapter.getOrDefault(uid + "/" + vid, new long[]{0, 0});
            }
            JsonObject chapter = pick(chapters, "chapter_id", call.num("chapter_id"), last[0]);
            JsonObject source = pick(sources, "source_id", call.num("source_id"), last[1]);
            long cid = chapter.get("chapter_id").getAsLong();
            JsonObject info = new JsonObject();
            for (String key : new String[]{"video_id", "video_name", "description", "tag", "flag", "type", "is_down", "cats"}) {
                info.add(key, video.get(key));
            }
            info.addProperty("cover", base + "/static/cover" + vid + ".png");
            info.addProperty("play_video_id", String.valueOf(vid));
            info.addProperty("play_chapter_id", cid);
            info.addProperty("chapter_title", chapter.get("title").getAsString());
            synchronized (favs) {
                info.addProperty("is_fav", favs.contains(uid + "/" + vid) ? 1 : 0);
            }
            synchronized (lastChapter) {
                info.addProperty("last_play_time", watched.getOrDefault(uid + "/" + cid, 0L));
            }
            JsonArray videos = new JsonArray();
            long next = 0;
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i).getAsJsonObject(), item = new JsonObject();
                long id = c.get("chapter_id").getAsLong();
                item.addProperty("chapter_id", id);
                item.addProperty("video_id", vid);
                item.add("title", c.get("title"));
                item.add("tag", c.get("tag"));
                item.addProperty("checked", id == cid ? 1 : 0);
                videos.add(item);
                if (id == cid && i + 1 < chapters.size()) {
                    next = chapters.get(i + 1).getAsJsonObject().get("chapter_id").getAsLong();
                }
            }
            info.add("videos", videos);
            info.addProperty("next_chapter", next);
            JsonArray sourceList = new JsonArray();
            for (JsonElement e : sources) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                long sid = s.get("source_id").getAsLong();
                String path = vid + "/" + sid + "/" + cid;
                s.addProperty("icon", base + "/static/source" + sid + ".png");
                s.addProperty("resource_url", s.get("resource_type").getAsInt() == 1
                        ? base + "/media/" + path + ".mp4" : base + "/static/play-" + path.replace('/', '-') + ".html");
                s.addProperty("checked", s.get("source_id").equals(source.get("source_id")) ? 1 : 0);
                if (s.get("checked").getAsInt() == 1) {
                    info.add("resource_type", s.get("resource_type"));
                    info.add("url", s.get("resource_url"));
                }
                sourceList.add(s);
            }
            info.add("source", sourceList);
            JsonArray comments = new JsonArray();
            int total = 0;
            synchronized (state.comments) {
                for (JsonObject c : state.comments) {
                    if (c.get("video_id").getAsLong() == vid && total++ < 3) {
                        comments.add(c);
                    }
                }
            }
            info.addProperty("total_comment", total);
            JsonObject answer = new JsonObject(), purchase = new JsonObject();
            answer.add("info", info);
            answer.add("comments", comments);
            purchase.addProperty("probation", state.paid(user, chapter) ? 0 : 1);
            purchase.addProperty("free_time", chapter.has("free_time") ? chapter.get("free_time").getAsInt() : 0);
            purchase.add("price", chapter.get("price"));
            answer.add("purchase_info", purchase);
            JsonArray guess = new JsonArray();
            for (JsonElement id : video.getAsJsonArray("guess_like")) {
                guess.add(state.baseVideo(id.getAsLong(), base));
            }
            answer.add("guess_like", guess);
            // VIP users see no ads: slot 0 is the pre-roll, 2 and 3 the page's two slots.
            JsonArray adverts = new JsonArray();
            for (int slot = 0; slot < 4 && (user == null || !user.vip); slot++) {
                JsonObject ad = new JsonObject();
                String name = base + "/static/ad" + vid + "-" + slot;
                ad.addProperty("ad_type", slot == 1 ? 0 : 1);
                ad.addProperty("ad_image", name + ".png");
                ad.addProperty("ad_url", name + ".html");
                ad.addProperty("ad_time", slot == 0 ? 5 : 0);
                adverts.add(ad);
            }
            answer.add("advert", adverts);
            return answer;
        });

        server.route("/user/fav", call -> {
            String key = call.requireUser().id + "/" + call.num("video_id");
            JsonObject answer = new JsonObject();
            synchronized (favs) {
                answer.addProperty("status", favs.remove(key) ? 0 : favs.add(key) ? 1 : 0);
            }
            return answer;
        });

        server.route("/user/add-watch-log", call -> {
            long uid = call.requireUser().id, cid = call.num("chapter_id");
            synchronized (lastChapter) {
                lastChapter.put(uid + "/" + call.num("video_id"), new long[]{cid, call.num("source_id")});
                if (cid != 0) {
                    watched.put(uid + "/" + cid, call.num("watch_time"));
                }
            }
            return call.body.deepCopy();
        });

        server.route("/chapter/buy", call -> {
            State.User user = call.requireUser();
            JsonObject video = state.video(call.num("video_id"));
            JsonObject chapter = video == null ? null : State.part(video, "chapters", call.str("chapter_id"));
            if (chapter == null) {
                throw new ApiServer.Refusal("No such episode");
            }
            int price = chapter.get("price").getAsInt();
            synchronized (state) {
                if (!state.paid(user, chapter)) {
                    if (user.gold < price) {
                        throw new ApiServer.Refusal("Not enough gold: this episode costs " + price);
                    }
                    user.gold -= price;
                    state.bought.add(user.id + "/" + chapter.get("chapter_id"));
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("gold", user.gold);
            return answer;
        });
    }

    /**
     * The entry whose key is wanted, else the one whose key is fallback, else the first.
     */
    private static JsonObject pick(JsonArray list, String key, long wanted, long fallback) {
        JsonObject found = list.get(0).getAsJsonObject();
        for (JsonElement e : list) {
            long id = e.getAsJsonObject().get(key).getAsLong();
            if (id == wanted) {
                return e.getAsJsonObject();
            }
            if (id == fallback) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }
}
