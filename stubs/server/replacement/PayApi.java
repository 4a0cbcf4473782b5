/*
 * Replacement server (stand-in): orders to pay, pay choices and the pay page.
 */
package replacement;

class PayApi {

    static void register(Server s) {
    }
}
