package app.search

import cz.melterel.etd.launch.pictureactivity.PictureViewModel

/**
 * A delayed task; kind picks what it does with owner.
 */
class DelayedRunnable(val kind: Int, val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            // The splash screen's 3 s wait is over.
            5 -> (owner as PictureViewModel).isReady.value = true
        }
    }
}
