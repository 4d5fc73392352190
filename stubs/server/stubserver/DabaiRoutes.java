// Stand-in for the app's backend, which cannot be had: the dabai and xianjinbashi shop routes.
package stubserver;

final class DabaiRoutes {
    private DabaiRoutes() {}

    static void register(StubServer s) {
    }
}
