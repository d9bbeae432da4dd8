/*
 * Prepares data for the picture screen. isReady starts false and a DelayedRunnable is posted on
 * the main looper with a 3000 ms delay. Meanwhile one coroutine in viewModelScope runs four steps
 * in order: it fills missing user fields from the stored JWT, backs up the token when the backup
 * controller holds none, and seeds the notes-to-hide and qualifier tables. Both tables fall back
 * to fixed default codes only when the ETD repository and the local table are both empty. Only
 * checkDriverInDatabase catches its own exceptions; a failure in a later step ends the remaining
 * ones.
 */
package cz.melterel.etd.launch.pictureactivity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.DelayedRunnable
import com.auth0.android.jwt.JWT
import cz.melterel.etd.model.database.DatabaseCleaner
import cz.melterel.etd.model.database.tables.NotesToHideRepository
import cz.melterel.etd.model.database.tables.QualifiersRepository
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.launch

class PictureViewModel(
    context: Context,
    val userRepo: UserRepo,
    private val etdRepository: IETDRepository,
    val qualifiersRepository: QualifiersRepository,
    private val notesToHideRepo: NotesToHideRepository,

    ) : ViewModel() {

    val isReady: MutableLiveData<Boolean> = MutableLiveData()

    init {

        // Assigning value directly needs the main thread, and it gives an observer attached in
        // onCreate an initial false.
        isReady.value = false

        Handler(Looper.getMainLooper()).postDelayed(
            DelayedRunnable(5, this),
            3000L
        )
        // Each step starts only after the previous one returns, so backupJwtToken reads the user
        // again after checkDriverInDatabase has saved any fields filled from the token.
        viewModelScope.launch {
            checkDriverInDatabase()
            backupJwtToken()
            syncNotes()
            syncQualifiers()
        }
        // launch does not wait for the steps, so the cleaner runs in the same scope alongside
        // them.
        val databaseCleaner = DatabaseCleaner(context, viewModelScope)
        databaseCleaner.clean()
    }

    /**
     * Nothing happens when there is no user or no token. Otherwise only null or empty fields are
     * replaced; for example, jmenoId "A" with sapid null sets only sapid. updateUser runs whenever
     * a token exists, even if nothing changed.
     */
    suspend fun checkDriverInDatabase() {
        try {
            Log.d("PictureViewModel", "checkDriverInDatabase called ")
            // getting an instance of the user:
            val user = userRepo.getUser()

            user?.let {
                val jwtToken = user.jwtToken
                jwtToken?.let {
                    val jwt = JWT(jwtToken)
                    val name = jwt.getClaim("USER_DRIVER_SUB_CLAIM").asString()
                    val sapId = jwt.getClaim("USER_DRIVER_SUB_CLAIM").asString()
                    // performing the replacements between the data in the JWT with the data in the
                    // local database
                    if (user.jmenoId.isNullOrEmpty()) {
                        Log.d("PictureViewModel", "replacing from token - name:  $name")
                        user.jmenoId = name
                    }
                    if (user.sapid.isNullOrEmpty()) {
                        Log.d("PictureViewModel", "replacing from token - sapId:  $sapId")
                        user.sapid = sapId
                    }
                    // saving the user instance:
                    Log.d("PictureViewModel", "userRepo updating user ")
                    userRepo.updateUser(user)
                }
            }
        } catch (e: Exception) {
            Log.e("PictureViewModel", "checkDriverInDatabase: ${e.message}")
        }
    }

    /**
     * Backs up the user's jwt token when a backup controller exists and holds no token yet.
     */
    suspend fun backupJwtToken() {
        val jwtTokenBackupController = userRepo.jwtTokenBackupController
        if (jwtTokenBackupController != null && jwtTokenBackupController.tokenAndExpiration == null) {
            val user = userRepo.getUser()
            user?.let {
                Logger.i("PictureViewModel", "back up jwt token")
                // Null sapid, jmenoId or jmeno are passed as empty strings; the token and
                // expiration are passed as stored.
                jwtTokenBackupController.saveTokenAndExpiration(
                    user.jwtToken,
                    user.jwtExpiration,
                    user.sapid ?: "",
                    user.jmenoId ?: "",
                    user.jmeno ?: ""
                )
            }
        }
    }


    suspend fun syncNotes() {
        Logger.i("Sync ", "Sync notes start")
        val localNotes = etdRepository.getNotesToNotDisplay()
        // A non-empty repository list is inserted on every run. For example, with an empty
        // repository and a table that already has 3 rows, nothing is inserted.
        if (localNotes.isNotEmpty()) {
            notesToHideRepo.insertNotes(localNotes)
        } else {
           val notes= notesToHideRepo.getAllNotes()
            if (notes.isEmpty()){
                notesToHideRepo.insertNotes( arrayListOf("09", "22", "752", "753", "754", "755", "756", "757", "758", "78", "71", "01", "81", "82", "83", "84"))

            }
        }
    }


    suspend fun syncQualifiers() {
        // Follows the same rule as syncNotes: repository values when present, the defaults only
        // when both sources are empty.
        val localNotes = etdRepository.getTrackQualifiers()
        if (localNotes.isNotEmpty()) {
            qualifiersRepository.insertQualifiers(localNotes)
        } else {
            val trackQualifiers = qualifiersRepository.getAllQualifiers()
            if(trackQualifiers.isEmpty()){
                qualifiersRepository.insertQualifiers( listOf("1",  "3",  "4",  "8",  "9",  "11",  "20",  "21",  "22",  "23",  "24",  "51",  "52"))

            }
        }
    }

}
