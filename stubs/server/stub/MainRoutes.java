package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN paths of the main screen and the search: the app config, a channel's labelled rows and
 * the video search, all computed from the seed.
 */
class MainRoutes {
    static void register(ApiServer server) {
        State state = server.state;
        // The config's links, served by this server's /static pages.
        server.route("/app/config", call -> {
            JsonObject config = new JsonObject();
            for (Map.Entry<String, JsonElement> e : state.seed.getAsJsonObject("config").entrySet()) {
                config.addProperty(e.getKey(), call.baseUrl() + e.getValue().getAsString());
            }
            return config;
        });
        // A channel's rows: label, style, canMore and its videos.
        server.route("/channel/index", call -> {
            for (JsonElement c : state.seedList("channels")) {
                if (c.getAsJsonObject().get("channel_id").getAsLong() != call.num("channel_id")) {
                    continue;
                }
                JsonArray rows = new JsonArray();
                for (JsonElement l : c.getAsJsonObject().getAsJsonArray("labels")) {
                    JsonObject label = l.getAsJsonObject(), row = new JsonObject();
                    row.add("label", label.get("label"));
                    row.add("style", label.get("style"));
                    row.add("canMore", label.get("can_more"));
                    JsonArray list = new JsonArray();
                    for (JsonElement id : label.getAsJsonArray("video_ids")) {
                        list.add(state.baseVideo(id.getAsLong(), call.baseUrl()));
                    }
                    row.add("list", list);
                    rows.add(row);
                }
                return rows;
            }
            throw new ApiServer.Refusal("No such channel");
        });
        // Videos whose title holds the keyword, case-insensitive.
        server.route("/video/search", call -> {
            String word = call.str("keyword").toLowerCase(Locale.ROOT);
            JsonArray found = new JsonArray();
            for (JsonElement v : state.seedList("videos")) {
                JsonObject video = v.getAsJsonObject();
                if (video.get("video_name").getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                    found.add(state.baseVideo(video.get("video_id").getAsLong(), call.baseUrl()));
                }
            }
            return found;
        });
    }
}
