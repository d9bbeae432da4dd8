/*
 * Sends removal of the owner's registration key and clears registered on success; any exception,
 * including one from a null key, is only logged.
 */
package app.gps2

class UnregisterTrainDriverCoroutine (private val owner : RegistrationManager){
    suspend fun run(){
        try {
            owner.repository.sendRemoveRegistrationTrainDriver(owner.registrationKey!!)
            owner.registered = false
        } catch(ex : Exception){
            owner.logInfo("ERROR - sending registration failed - exception: "+ex.message)
        }
    }}
