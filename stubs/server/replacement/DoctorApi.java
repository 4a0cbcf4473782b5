/*
 * Replacement server (stand-in): the doctor page, schedules, booking, notes, hospital and department detail.
 */
package replacement;

class DoctorApi {

    static void register(Server s) {
    }
}
