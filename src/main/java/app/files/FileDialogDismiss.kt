package app.files

import androidx.compose.runtime.MutableState
import java.io.File

/** The delete-file dialog's answer: [file] is deleted when it is confirmed; either way the dialog ([open]) closes. */
class FileDialogDismiss(private val file: File, private val open: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(delete: Boolean) {
        if (delete) file.delete()
        open.value = false
    }
}
