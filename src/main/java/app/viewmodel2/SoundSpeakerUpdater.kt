/*
 * A Boolean callback for an XmlBaseActivity. Kind 0 finishes the activity on true. Other kinds
 * start or stop the station sound speaker's media player.
 */
package app.viewmodel2

import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.logger.log

class SoundSpeakerUpdater(
    private val owner: XmlBaseActivity,
    private val kind: Int,
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        when (kind) {
            // Both null and false are ignored here.
            0 -> if (value == true) owner.finish()
            else -> {
                // When there is no speaker the change is dropped, even a null one. When a speaker
                // exists, the value must be non-null to pass the assertion.
                val speaker = owner.soundSpeaker ?: return
                val booleanValue = value!!
                log(speaker, "updating status of station sound speaker - sound: $booleanValue")
                val player = speaker.speaker
                if (booleanValue) {
                    Logger.i("SoundSpeaker", "Starting mediaplayer")
                    val mediaPlayer = player.mediaPlayer
                    mediaPlayer.start()
                    // Looping is turned on after start, so playback repeats until a false value
                    // calls stop.
                    mediaPlayer.isLooping = true
                    log(speaker, "Station sound speaker starts")
                } else {
                    player.stop()
                    log(speaker, "Station soundspeker stops")
                }
            }
        }
    }
}
