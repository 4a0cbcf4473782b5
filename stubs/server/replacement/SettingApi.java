/*
 * Replacement server (stand-in): settings, feedback, push and the app version.
 */
package replacement;

class SettingApi {

    static void register(Server s) {
    }
}
