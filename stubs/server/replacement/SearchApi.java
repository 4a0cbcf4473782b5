/*
 * Replacement server (stand-in): hot keywords, search and common departments.
 */
package replacement;

class SearchApi {

    static void register(Server s) {
    }
}
