// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** The coupon mall (taokeda). */
final class MallRoutes {
    private MallRoutes() {
    }

    static void register() {
    }
}
