package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class File(
    var fileParam: FileParam?,
    var fileContent: String?
)
{
    // The file content is left out of the string
    override fun toString(): String {
        // fileParam prints through its own toString override.
        return "Fileparam: " + fileParam + " content: Not Logged"
    }
}
