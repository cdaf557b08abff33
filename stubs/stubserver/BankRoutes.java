// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/** Real name and bank cards: ID card, bank info and branches, three-step bank binding. */
final class BankRoutes {
    private BankRoutes() {
    }

    static void register() {
    }
}
