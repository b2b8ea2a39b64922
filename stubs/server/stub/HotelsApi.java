// Stand-in for the app's API (see StandIn): the hotels area's calls, computed from stubs/data/hotels.json.
package stub;

final class HotelsApi {
    private HotelsApi() {
    }

    static void register(StandIn s) {
    }
}
