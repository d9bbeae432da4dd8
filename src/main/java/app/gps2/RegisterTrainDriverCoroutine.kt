/*
 * Sends the driver's registration through the owner's repository with resend false, and marks the
 * owner registered only when no exception is thrown; failures are logged.
 */
package app.gps2

class RegisterTrainDriverCoroutine (private val owner : RegistrationManager, private val driverId: String){
    private val resend = false
    suspend fun run(){
        try {
            owner.repository.sendRegistrationTrainDriver(driverId, resend)
            owner.registered = true
        } catch(ex : Exception){
            owner.logInfo("ERROR - sending registration failed - exception: "+ex.message)
        }
    }
}
