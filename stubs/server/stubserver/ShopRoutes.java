// Stand-in for the app's backend, which cannot be had: the sudao shop routes.
package stubserver;

final class ShopRoutes {
    private ShopRoutes() {}

    static void register(StubServer s) {
    }
}
