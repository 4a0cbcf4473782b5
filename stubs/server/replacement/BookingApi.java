/*
 * Replacement server (stand-in): areas, hospitals, departments, doctors and their free dates.
 */
package replacement;

class BookingApi {

    static void register(Server s) {
    }
}
