// Stand-in for the app's API (see StandIn): the core area's calls, computed from stubs/data/core.json.
package stub;

final class CoreApi {
    private CoreApi() {
    }

    static void register(StandIn s) {
    }
}
