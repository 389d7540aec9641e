package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in's memory: the seed, users with their tokens, the codes sent by mail or SMS, the
 * chapters bought and the web-payment orders. Only a test's own call credits gold or pays an order.
 */
public class State {
    private static final SecureRandom RANDOM = new SecureRandom();
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    // Comments of every video, newest first: video_id, chapter_id, comment_id, nickname, avatar, content, time.
    public final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    // "user/chapter" of each chapter bought.
    final Set<String> bought = new HashSet<>();
    // Web-payment order id → paid.
    final Map<String, Boolean> orders = new ConcurrentHashMap<>();

    public static class User {
        public long id;
        public String name;
        public String email;
        public String mobile;
        public String password;
        public String token;
        public boolean vip;
        public int gold;
    }

    State(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.add(ApiServer.GSON.fromJson(e, User.class));
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject().deepCopy();
            comment.addProperty("comment_id", String.valueOf(comments.size() + 1));
            comment.addProperty("time", "2026-12-01 10:00");
            comments.add(comment);
        }
    }

    static State load() throws IOException {
        String path = System.getProperty("stub.seed", "stubs/seed.json");
        return new State(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    public JsonArray seedList(String key) {
        return seed.getAsJsonArray(key);
    }

    /**
     * The seed's video with this id, or null.
     */
    public JsonObject video(long videoId) {
        for (JsonElement e : seedList("videos")) {
            if (e.getAsJsonObject().get("video_id").getAsLong() == videoId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * A video as lists show it (the app's BaseVideo).
     */
    public JsonObject baseVideo(long videoId, String baseUrl) {
        JsonObject video = video(videoId);
        JsonObject item = new JsonObject();
        item.addProperty("video_id", videoId);
        item.addProperty("video_name", video.get("video_name").getAsString());
        item.addProperty("cover", baseUrl + "/static/cover" + videoId + ".png");
        item.addProperty("tag", video.get("tag").getAsString());
        item.addProperty("type", video.get("type").getAsInt());
        item.addProperty("total_chapter", video.getAsJsonArray("chapters").size());
        return item;
    }

    /**
     * The entry of the video's "chapters" or "sources" with this id, or null.
     */
    public static JsonObject part(JsonObject video, String list, String id) {
        for (JsonElement e : video.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(list.equals("chapters") ? "chapter_id" : "source_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Whether the user may watch or download the chapter whole: it is free, or the user bought it.
     */
    public synchronized boolean paid(User user, JsonObject chapter) {
        return chapter.get("price").getAsInt() == 0 || user != null && bought.contains(user.id + "/" + chapter.get("chapter_id"));
    }

    /**
     * Tests only: gives the user gold to buy chapters with.
     */
    public synchronized void credit(User user, int gold) {
        user.gold += gold;
    }

    /**
     * Tests only: marks the web-payment order paid; false if there is no such order.
     */
    public boolean pay(String orderId) {
        return orders.replace(orderId, true) != null;
    }

    public synchronized User byToken(String token) {
        for (User user : users) {
            if (token != null && !token.isEmpty() && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Signs the user in: a new token each time.
     */
    public synchronized User signIn(User user) {
        user.token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        return user;
    }

    public synchronized User newUser(String name) {
        User user = new User();
        user.id = users.stream().mapToLong(u -> u.id).max().orElse(0) + 1;
        user.name = name;
        users.add(user);
        return user;
    }

    /**
     * A new random code for a mail address or a phone number.
     */
    public String newCode(String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(target, code);
        return code;
    }

    public String code(String target) {
        return codes.get(target);
    }

    /**
     * Whether the code is the one last sent to the target; a right code is used up.
     */
    public boolean useCode(String target, String code) {
        return code != null && !code.isEmpty() && codes.remove(target, code);
    }
}
