// Stand-in for the app's API (see StandIn): the holidays area's calls, computed from stubs/data/holidays.json.
package stub;

final class HolidaysApi {
    private HolidaysApi() {
    }

    static void register(StandIn s) {
    }
}
