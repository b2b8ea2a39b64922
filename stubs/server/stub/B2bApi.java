// Stand-in for the app's API (see StandIn): the b2b area's calls, computed from stubs/data/b2b.json.
package stub;

final class B2bApi {
    private B2bApi() {
    }

    static void register(StandIn s) {
    }
}
