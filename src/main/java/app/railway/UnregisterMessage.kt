/*
 * Carries the logout text of an UN_REGISTRATION message.
 */
package app.railway

data class UnregisterMessage(val msg: String) : Task() {
    override fun toString(): String {
        return "UnregisterMessage(msg=$msg)"
    }
}
