/*
 * Replacement server (stand-in): favourite doctors and hospitals, advisory, my doctors.
 */
package replacement;

class FavoriteApi {

    static void register(Server s) {
    }
}
