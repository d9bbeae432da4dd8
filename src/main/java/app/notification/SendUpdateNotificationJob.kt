/*
 * Pushes a location's notification active state to the repository and reports errors to the view
 * model.
 */
package app.notification

import android.location.Location
import exceptions.ApiException
import retrofit2.HttpException

internal suspend fun sendUpdateNotificationJob(
    sender: NotificationSender,
    location: Location,
    active: Boolean
) {
    try {
        val response = sender.etdRepo.sendUpdateNotificationStatus(location.longitude, location.latitude, active)
        val responseResource = response
        NotificationSender.log("Response: $responseResource")
    } catch (e: ApiException) {
        NotificationSender.log("ETDResponseCodeException ${e.message}")
        sender.viewModel.onNotificationStatusError()
    } catch (e: HttpException) {
        NotificationSender.log("retrofit2 HTTP exception: ${e.code()}")
        // Every ApiException triggers the error callback, but among HTTP failures only 400 does;
        // any other exception is only logged.
        if (e.code() == 400) sender.viewModel.onNotificationStatusError()
    } catch (e: Exception) {
        NotificationSender.log("Sending failed: ${e.message}")
    }
}
