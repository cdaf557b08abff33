// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/**
 * One API endpoint. Returns a {@link Reply} (message + resData) or throws
 * {@link BizException} to refuse. Runs while holding the State lock.
 */
public interface Route {
    Reply handle(Req req);

    /** Successful answer: resBusCode "0001", resultMessage = msg, resData = data (never null). */
    final class Reply {
        public final String msg;
        public final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg == null || msg.isEmpty() ? "操作成功" : msg;
            this.data = data;
        }
    }
}
