// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Pay-return (return-visit) tasks: day one, the wait, day two. */
final class PayReturnRoutes {
    private PayReturnRoutes() {
    }

    static void register() {
    }
}
