// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Money: withdrawals, records, VIP groups, recharge. */
final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register() {
    }
}
