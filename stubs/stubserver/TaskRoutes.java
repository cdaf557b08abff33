// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Doing an order task: task detail, shop/link check, pay order, address, screenshots, review. */
final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register() {
    }
}
