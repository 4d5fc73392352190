// Stand-in for the app's backend, which cannot be had: the rongshu area routes (calculators, savings plans).
package stubserver;

final class RongshuRoutes {
    private RongshuRoutes() {}

    static void register(StubServer s) {
    }
}
