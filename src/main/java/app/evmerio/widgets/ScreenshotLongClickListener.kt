/*
 * On a long click on a header fragment, copies the activity window's pixels into a new bitmap
 * through PixelCopy. The result goes to a ScreenshotCopyListener, and the fragment's view model is
 * marked as having requested a screenshot.
 */
package app.evmerio.widgets

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.view.PixelCopy
import android.view.View
import app.bugreport.screenshot.ScreenshotCopyListener
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.fragments.header.HeaderFragment

/**
 * Po dlouhem kliku na header se udela screenshot okna, ktery zpracuje [ScreenshotCopyListener].
 */
class ScreenshotLongClickListener(private val fragment: HeaderFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val screenshotController = fragment.screenshotController
        if (screenshotController != null) {
            val activity = screenshotController.activity as Activity
            val window = activity.window
            val view = window.decorView
            // The bitmap takes the decor view's current size, so a view not yet laid out (zero
            // width or height) makes createBitmap throw.
            val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val handler = Handler(activity.mainLooper)
            PixelCopy.request(window, image, ScreenshotCopyListener(screenshotController, image), handler)

            fragment.viewModel.screenshotRequested = true
        } else {
            Logger.i("HeaderFragment", "Error - screenshotController is not init")
        }
        // Returning false leaves the long click unconsumed.
        return false
    }
}
