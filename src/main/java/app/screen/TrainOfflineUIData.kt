/*
 * Holds the display strings for one train card, with empty strings standing for missing text. The
 * source Train2 is kept in train and may be null.
 */
package app.screen

import app.filedownload.FileType
import app.filedownload.Train2

data class TrainOfflineUIData(
    val number: String,
    val type: String,
    val isTrainCanceled: Boolean,
    val dataSource: FileType,
    val via: String,
    val destination: String,
    val departure: String,
    val arrival: String,
    val paIdent: String,
    val train: Train2?
)
