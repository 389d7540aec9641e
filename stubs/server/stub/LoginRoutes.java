package stub;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN paths of login and phone binding: the country list, codes by mail and SMS (read back
 * through GET /stub/code?to=<mail or +areacode mobile>), the logins and the phone bind. A login
 * answers the user with a new token (never the password).
 */
class LoginRoutes {
    static void register(ApiServer server) {
        State state = server.state;
        Map<String, State.User> devices = new ConcurrentHashMap<>(), qqUsers = new ConcurrentHashMap<>();
        Set<String> wechatCodes = ConcurrentHashMap.newKeySet();
        server.route("/video/country", call -> {
            JsonObject answer = new JsonObject();
            answer.add("list", state.seedList("countries"));
            return answer;
        });
        server.route("/user/send-email-code", call -> {
            if (!call.str("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiServer.Refusal("Please enter a valid email");
            }
            state.newCode(call.str("email"));
            return true;
        });
        server.route("/user/send-sms-code", call -> {
            if (!call.str("areacode").matches("\\d+") || !call.str("mobile").matches("\\d{5,15}")) {
                throw new ApiServer.Refusal("Please enter a valid phone number");
            }
            state.newCode("+" + call.str("areacode") + call.str("mobile"));
            return true;
        });
        // A right code signs the mail's user in, registering a new one for a new address.
        server.route("/user/email-login", call -> {
            String email = call.str("email");
            if (!state.useCode(email, call.str("code"))) {
                throw new ApiServer.Refusal("Wrong code");
            }
            State.User user = find(state, email);
            if (user == null) {
                user = state.newUser(email.substring(0, email.indexOf('@')));
                user.email = email;
            }
            return signIn(state, user);
        });
        // The login is the mail or the phone number (with or without the area code).
        server.route("/user/password-login", call -> {
            State.User user = find(state, call.str("user"));
            if (user == null) {
                user = find(state, "+" + call.str("areacode") + call.str("user"));
            }
            if (user == null || user.password == null || !user.password.equals(call.str("password"))) {
                throw new ApiServer.Refusal("Wrong account or password");
            }
            return signIn(state, user);
        });
        server.route("/user/device-login", call -> {
            if (call.str("device_id").isEmpty()) {
                throw new ApiServer.Refusal("No device id");
            }
            return signIn(state, devices.computeIfAbsent(call.str("device_id"), id -> state.newUser("Tourist")));
        });
        // A WeChat auth code is good for one login; without WeChat's servers each is a new account.
        server.route("/user/wechat-login", call -> {
            if (call.str("code").isEmpty() || !wechatCodes.add(call.str("code"))) {
                throw new ApiServer.Refusal("Invalid WeChat code");
            }
            return signIn(state, state.newUser("WeChat user"));
        });
        server.route("/user/qq-login", call -> {
            if (call.str("openid").isEmpty()) {
                throw new ApiServer.Refusal("No QQ account");
            }
            return signIn(state, qqUsers.computeIfAbsent(call.str("openid"), id -> state.newUser(call.str("nickname"))));
        });
        server.route("/user/bind-phone", call -> {
            State.User user = call.requireUser();
            String mobile = "+" + call.str("areacode") + call.str("mobile");
            if (!state.useCode(mobile, call.str("code"))) {
                throw new ApiServer.Refusal("Wrong code");
            }
            State.User owner = find(state, mobile);
            if (owner != null && owner != user) {
                throw new ApiServer.Refusal("This number is bound to another account");
            }
            user.mobile = mobile;
            return mobile;
        });
    }

    private static State.User find(State state, String login) {
        synchronized (state) {
            for (State.User user : state.users) {
                if (!login.isEmpty() && (login.equals(user.email) || login.equals(user.mobile))) {
                    return user;
                }
            }
        }
        return null;
    }

    private static JsonObject signIn(State state, State.User user) {
        JsonObject answer = ApiServer.GSON.toJsonTree(state.signIn(user)).getAsJsonObject();
        answer.remove("password");
        return answer;
    }
}
