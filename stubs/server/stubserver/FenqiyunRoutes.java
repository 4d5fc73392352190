// Stand-in for the app's backend, which cannot be had: the fenqiyun area routes (waybills, messages red dot, loan product lists).
package stubserver;

final class FenqiyunRoutes {
    private FenqiyunRoutes() {}

    static void register(StubServer s) {
    }
}
