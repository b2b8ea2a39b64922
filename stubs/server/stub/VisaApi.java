// Stand-in for the app's API (see StandIn): the visa area's calls, computed from stubs/data/visa.json.
package stub;

final class VisaApi {
    private VisaApi() {
    }

    static void register(StandIn s) {
    }
}
