// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Messages and profile. */
final class MessageRoutes {
    private MessageRoutes() {
    }

    static void register() {
    }
}
