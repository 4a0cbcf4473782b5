/*
 * Replacement server (stand-in): the user's common patients.
 */
package replacement;

class PatientApi {

    static void register(Server s) {
    }
}
