// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Double-11 (pre-sale) tasks. */
final class DoubleElevenRoutes {
    private DoubleElevenRoutes() {
    }

    static void register() {
    }
}
