// Stand-in for the app's API (see StandIn): the cart area's calls, computed from stubs/data/cart.json.
package stub;

final class CartApi {
    private CartApi() {
    }

    static void register(StandIn s) {
    }
}
