/*
 * Wraps a single nullable file name, and toString shows only that name.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileDict(
    val fileName: String?,
){
    override fun toString(): String {
        return "FileDict(fileName=$fileName)"
    }
}
