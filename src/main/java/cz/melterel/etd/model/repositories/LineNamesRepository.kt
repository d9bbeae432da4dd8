/*
 * Serves line names for HV file requests and fetches them through the injected ETD repository only
 * when no earlier non-null result is held for the same file name.
 */
package cz.melterel.etd.model.repositories

import android.util.Log
import cz.melterel.etd.model.network2.requests.FileRequestHv
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Caches downloaded line names per file name; the mutex keeps concurrent calls from downloading the same file twice.
class LineNamesRepository(val etdRepository : IETDRepository) {

    val alreadyDownloaded: MutableMap<String, List<String>?> = mutableMapOf()
    private val mutex = Mutex()

    suspend fun getLineNamesForHVFileV2(fileRequestHv: FileRequestHv): List<String>? {
        val name=fileRequestHv.file_name

        Log.d("LineNamesRepository","download line names for: $name called")
        // The lock spans the remote call, so requests for different files also wait for one
        // another.
        return mutex.withLock {
            if(alreadyDownloaded[name]==null){
                val result= etdRepository.getLineNamesForHVFileV2(fileRequestHv)
                // Null results are not stored, so a later call for the same name tries the
                // download again.
                if(result!=null){
                    Log.d("LineNamesRepository","downloaded: $result")
                    alreadyDownloaded[name]=result
                }
                result
            }else{
                Log.d("LineNamesRepository","already downloaded: ${alreadyDownloaded[name]}")
                alreadyDownloaded.get(name)
            }
        }

    }

}
