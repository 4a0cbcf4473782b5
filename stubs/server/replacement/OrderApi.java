/*
 * Replacement server (stand-in): the user's orders, cancelling, evaluations and shares.
 */
package replacement;

class OrderApi {

    static void register(Server s) {
    }
}
