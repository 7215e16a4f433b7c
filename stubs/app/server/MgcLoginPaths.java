package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The mini-game SDK's phone login: api/user/send_code keeps a new 6-digit SMS code for the phone
 * (no SMS is sent: codeFor tells it), api/user/login_register logs the phone's account in when the
 * code is the one last sent, and answers it as the SDK's login result; a wrong code gets code 1001.
 */
public class MgcLoginPaths {
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Random random = new Random();

    MgcLoginPaths(StandInServer s) {
        final Gson gson = new Gson();
        s.handle("api/user/send_code", (call, state) -> {
            JsonObject req = gson.fromJson(call.param("data"), JsonObject.class);
            synchronized (codes) {
                codes.put(req.get("mobile").getAsString(), String.valueOf(100000 + random.nextInt(900000)));
            }
            return sdk(200, "", new JsonObject());
        });
        s.handle("api/user/login_register", (call, state) -> {
            JsonObject req = gson.fromJson(call.param("data"), JsonObject.class);
            String mobile = req.get("mobile").getAsString();
            String code = codeFor(mobile);
            if (code == null || !code.equals(req.get("smscode").getAsString())) {
                return sdk(1001, "验证码错误", null);
            }
            State.User u = state.sdkUser("mobile_" + mobile);
            u.guest = false;
            Map<String, Object> login = new LinkedHashMap<>();
            login.put("mem_id", String.valueOf(u.uid));
            login.put("user_token", u.token);
            login.put("mobile", mobile);
            login.put("nickname", u.nickname);
            login.put("suggest_action", 0);
            return sdk(200, "", gson.toJsonTree(login));
        });
    }

    /** The SMS code last sent to the phone, or null. */
    public String codeFor(String mobile) {
        synchronized (codes) {
            return codes.get(mobile);
        }
    }

    private static StandInServer.Answer sdk(int code, String msg, com.google.gson.JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", data);
        return StandInServer.Answer.json(o.toString());
    }
}
