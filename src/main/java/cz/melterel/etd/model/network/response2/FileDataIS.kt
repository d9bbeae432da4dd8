/*
 * Holds one file's name and content, both as nullable strings.
 */
package cz.melterel.etd.model.network.response2

import androidx.annotation.Keep

@Keep
data class FileDataIS(
    val fileName: String?, val fileContent: String?
){
    /**
     * Includes the whole content, so a large file gives a long string.
     */
    override fun toString(): String {
        return "FileDataIS(fileName=$fileName, fileContent=$fileContent)"
    }
}
