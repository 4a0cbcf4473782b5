/*
 * Replacement server (stand-in): doctor dynamics and the user's messages.
 */
package replacement;

class MessageApi {

    static void register(Server s) {
    }
}
