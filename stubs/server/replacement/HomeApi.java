/*
 * Replacement server (stand-in): adverts, the profile and the head image.
 */
package replacement;

class HomeApi {

    static void register(Server s) {
    }
}
