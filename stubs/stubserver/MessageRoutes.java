// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import static stubserver.Json.obj;
import static stubserver.Req.ok;

/**
 * Messages: the user's message list (messages to everyone and to the user, newest first) and one
 * message. The avatar (/auth/set_logo) is in AuthRoutes, the version check and invite posters in
 * HomeRoutes.
 */
final class MessageRoutes {
    static final int PAGE_SIZE = 10;

    private MessageRoutes() {
    }

    static void register() {
        StubServer.route("/banner/message_list", MessageRoutes::messageList);
        StubServer.route("/banner/message_detail", MessageRoutes::messageDetail);
    }

    /** The messages the user may read, newest first. */
    private static List<State.Message> messagesOf(State s, State.User u) {
        List<State.Message> out = new ArrayList<>();
        for (State.Message m : s.messages) if (m.userId == 0 || m.userId == u.id) out.add(m);
        out.sort((a, b) -> a.createdTime != b.createdTime ? Long.compare(b.createdTime, a.createdTime) : b.id - a.id);
        return out;
    }

    /**
     * Reads user_id, page (10 a page, from 1). Answers
     * an array of {anno_id, title, contents, created_time (unix s), url}; past the end, an empty
     * array.
     */
    private static Route.Reply messageList(Req r) {
        List<State.Message> mine = messagesOf(r.state, r.user());
        int page = r.integer("page", 1);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            State.Message m = mine.get(i);
            list.add(obj("anno_id", String.valueOf(m.id), "title", m.title, "contents", m.contents,
                    "created_time", String.valueOf(m.createdTime), "url", m.url));
        }
        return ok(list.size() == 0 ? "暂无更多消息" : "获取成功", list);
    }

    /** Reads anno_id, user_id: {title, contents, created_time}; refused for another user's message. */
    private static Route.Reply messageDetail(Req r) {
        State.User u = r.user();
        int id = r.integer("anno_id", -1);
        for (State.Message m : messagesOf(r.state, u)) {
            if (m.id == id) {
                return ok("获取成功", obj("title", m.title, "contents", m.contents,
                        "created_time", String.valueOf(m.createdTime)));
            }
        }
        throw BizException.fail("消息不存在");
    }
}
