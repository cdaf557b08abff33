// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Buyer accounts: binding overview, Taobao/JD/Pinduoduo accounts, QQ/WeChat ids, regions. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}
