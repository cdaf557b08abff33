// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** One decrypted API request: the path and the JSON params the app sent in `data`. */
public final class Req {
    public final String path;
    public final JsonObject params;
    public final State state;

    Req(String path, JsonObject params, State state) {
        this.path = path;
        this.params = params;
        this.state = state;
    }

    /** The param as a trimmed string ("" if absent or null; numbers as their text). */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) {
            String s = e.getAsString().trim();
            // Gson sends Java ints as 1 but doubles as 1.0: keep whole numbers plain.
            if (e.getAsJsonPrimitive().isNumber() && s.endsWith(".0")) s = s.substring(0, s.length() - 2);
            return s;
        }
        return e.toString();
    }

    /** First non-empty of several key spellings. */
    public String str(String key, String... aliases) {
        String v = str(key);
        for (int i = 0; v.isEmpty() && i < aliases.length; i++) v = str(aliases[i]);
        return v;
    }

    /** A required param; refused with msg when empty. */
    public String need(String key, String msg) {
        String v = str(key);
        if (v.isEmpty()) throw BizException.fail(msg);
        return v;
    }

    public int integer(String key, int def) {
        String v = str(key);
        try {
            return v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** An array param (["a","b"]); a plain string becomes a one-element list. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) if (!x.isJsonNull() && !x.getAsString().trim().isEmpty()) out.add(x.getAsString().trim());
        } else if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) {
            out.add(e.getAsString().trim());
        }
        return out;
    }

    /** The signed-in user named by user_id (or uid); refused when missing or unknown. */
    public State.User user() {
        String id = str("user_id", "uid");
        if (id.isEmpty()) throw BizException.fail("请先登录");
        State.User u = state.userById(id);
        if (u == null) throw BizException.fail("用户不存在，请重新登录");
        return u;
    }

    public static Route.Reply ok(String msg, Object data) {
        return new Route.Reply(msg, data);
    }
}
