package pdfmodel

import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.spo.model.SPOCheckedResponseItem

/**
 * One downloaded SPO PDF: its metadata, the file's content in base64 ([name]), the instruction ids
 * it holds ([tracks]) and the server's acquaintance of them ([checkedItems]). [exception] is set
 * when the download failed.
 */
data class MetaHolder(
    val metaData: SPOMetaData,
    val name: String? = null,
    val tracks: List<String> = emptyList(),
    val exception: Exception? = null,
    val checkedItems: List<SPOCheckedResponseItem>? = null
) {
    val record: SPOMetaData get() = metaData
    val text: String get() = name ?: ""
    val items: List<SPOCheckedResponseItem>? get() = checkedItems
    /** The file's name, as the SPO lists label a holder (FieldMapper kind 7). */
    val value: String get() = metaData.name
}
