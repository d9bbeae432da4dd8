/*
 * Parses each edit of the tilt field into the dialog's tilt and recomputes the dialog's result.
 */
package privelor

import android.text.Editable
import android.text.TextWatcher

class TiltTextWatcher(private val dialog: PriveLorDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        try {
            dialog.tilt = s.toString().toInt()
        } catch (exception: NumberFormatException) {
            dialog.tilt = 0
            exception.printStackTrace()
        } finally {
            // This runs in finally, so the result is recomputed even after a parse failure.
            dialog.updateResult(dialog.weight, dialog.tilt)
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
