package app.viewmodel2

import android.util.Log
import java.util.Calendar
import kotlinx.coroutines.delay

//setting it like this in case when app is running at the same time when dialog should be displayed - displayed only once
suspend fun checkMidnight(viewModel: PriveLorListener) {
    // Loops until the calling coroutine is cancelled at delay.
    while (true) {
        Log.d("CheckMidnightViewModel", "checkIfNearMidnight called")
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        // The window is 23:55 to 23:59 local time. The flag is never cleared here, so the dialog
        // is requested once per view model.
        if ((hour == 23 && minute >= 55) && !viewModel.midnightDialogShown) {
            Log.d("CheckMidnightViewModel", "checkIfNearMidnight called - showind dialog")
            viewModel.showMidnightDialog.postValue(true)
            viewModel.midnightDialogShown = true
        }

        // With checks one minute apart, the five-minute window is checked several times.
        delay(60000L)
    }
}
