// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Browse ("traffic") tasks. */
final class TrafficRoutes {
    private TrafficRoutes() {
    }

    static void register() {
    }
}
