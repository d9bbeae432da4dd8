/*
 * Sends a quiet notification for the sender's last known location, logs the outcome and signals
 * the view model on an HTTP 401.
 */
package app.notification

import exceptions.ApiException
import retrofit2.HttpException

internal suspend fun sendQuietNotificationJob(sender: NotificationSender) {
    try {
        // If either coordinate is unavailable, the function returns before any request is sent.
        val response = sender.etdRepo.sendQuiteNotification(sender.lastLocation?.latitude ?: return, sender.lastLocation?.longitude ?: return)
        if (response.code == 200) {
            NotificationSender.log("Response code 200")
        }
        val responseResource = response
        NotificationSender.log("Response: $responseResource")
    } catch (e: ApiException) {
        NotificationSender.log("ETDResponseCodeException ${e.message}")
    } catch (e: HttpException) {
        val code = e.code()
        // Only a 401 reaches the view model; other HTTP codes are only logged.
        if (code == 401) {
            // Raise and reset the flag so observers get a single unauthorized event
            sender.viewModel.unauthorizedEvent.value = true
            sender.viewModel.unauthorizedEvent.value = false
        }
        NotificationSender.log("retrofit2 HTTP exception: ${e.code()}")
    } catch (e: Exception) {
        NotificationSender.log("Sending failed: ${e.message}")
    }
}
