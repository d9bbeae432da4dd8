package app.sound

import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import cz.melterel.etd.model.logger.Logger

/**
 * The timetable screen's two sounds: [firstSpeaker] rings while the train is at a station that
 * asks for it, [secondSpeaker] gives the alert of an approaching train. Both play the device's
 * notification sound.
 */
class SoundSpeaker(context: Context) {

    class Player(context: Context) {
        val mediaPlayer = MediaPlayer()
        var listener: (() -> Unit)? = null

        init {
            try {
                mediaPlayer.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                mediaPlayer.prepare()
            } catch (e: Exception) {
                Logger.i("SoundSpeaker", "sound not available: ${e.message}")
            }
            mediaPlayer.setOnCompletionListener { listener?.invoke() }
        }

        fun stop() {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
            }
            mediaPlayer.isLooping = false
        }
    }

    val firstSpeaker = Player(context)
    val secondSpeaker = Player(context)

    /** The station sound. */
    val speaker: Player
        get() = firstSpeaker

    /** The players in use, released with the activity. */
    val sounds = mutableListOf(firstSpeaker, secondSpeaker)
}
