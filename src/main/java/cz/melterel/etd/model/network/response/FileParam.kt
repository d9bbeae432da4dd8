/*
 * Names a file with an offset and a length; every field is nullable.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

@Keep
data class FileParam(
    var fileName: String?,
    var offset: Int?,
    var lenght: String?
) {
    /**
     * Builds the text by hand, so null fields appear as the word null.
     */
    override fun toString(): String {
        return "FileParam(" +
                "fileName=" + fileName +
                ", offset=" + offset +
                ", lenght=" + lenght +
                ")"
    }
}
