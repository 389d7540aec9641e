package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Comments (state.comments, which /video/info counts too), the guess-like videos page by page and
 * a chapter's download link.
 */
class CommentRoutes {
    static final int PAGE = 10;

    static void register(ApiServer server) {
        State state = server.state;
        server.route("/comment/post", call -> {
            State.User user = call.requireUser();
            String content = call.str("content").trim();
            if (content.isEmpty()) {
                throw new ApiServer.Refusal("Write something first");
            }
            video(state, call);
            JsonObject comment = new JsonObject();
            comment.addProperty("video_id", call.num("video_id"));
            comment.addProperty("chapter_id", call.num("chapter_id"));
            comment.addProperty("nickname", user.name);
            comment.addProperty("avatar", call.baseUrl() + "/static/avatar" + user.id + ".png");
            comment.addProperty("content", content);
            comment.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            synchronized (state.comments) {
                comment.addProperty("comment_id", String.valueOf(state.comments.size() + 1));
                state.comments.add(0, comment);
            }
            return comment;
        });
        server.route("/comment/list", call -> {
            List<JsonObject> ofVideo = new ArrayList<>();
            synchronized (state.comments) {
                for (JsonObject comment : state.comments) {
                    if (comment.get("video_id").getAsLong() == call.num("video_id")) {
                        ofVideo.add(comment);
                    }
                }
            }
            return Map.of("total", ofVideo.size(), "list", page(ofVideo, call));
        });
        server.route("/video/guess_like", call -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement id : video(state, call).getAsJsonArray("guess_like")) {
                videos.add(state.baseVideo(id.getAsLong(), call.baseUrl()));
            }
            return page(videos, call);
        });
        // The media link of the chapter on the video's first source, once the chapter is paid for.
        server.route("/video/down", call -> {
            State.User user = call.requireUser();
            JsonObject video = video(state, call);
            JsonObject chapter = State.part(video, "chapters", call.str("chapter_id"));
            if (video.get("is_down").getAsInt() != 1 || chapter == null) {
                throw new ApiServer.Refusal("This chapter cannot be downloaded");
            }
            if (!state.paid(user, chapter)) {
                throw new ApiServer.Refusal("Buy this episode before downloading it");
            }
            JsonElement source = video.getAsJsonArray("sources").get(0).getAsJsonObject().get("source_id");
            return call.baseUrl() + "/media/" + call.num("video_id") + "/" + source + "/" + call.num("chapter_id") + ".mp4";
        });
    }

    private static JsonObject video(State state, ApiServer.Call call) throws ApiServer.Refusal {
        JsonObject video = state.video(call.num("video_id"));
        if (video == null) {
            throw new ApiServer.Refusal("No such video");
        }
        return video;
    }

    // Page page_num (from 1) of the list.
    private static <T> List<T> page(List<T> list, ApiServer.Call call) {
        int from = (int) Math.min(list.size(), (Math.max(1, call.num("page_num")) - 1) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}
