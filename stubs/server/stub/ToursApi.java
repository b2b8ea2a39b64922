// Stand-in for the app's API (see StandIn): the tours area's calls, computed from stubs/data/tours.json.
package stub;

final class ToursApi {
    private ToursApi() {
    }

    static void register(StandIn s) {
    }
}
