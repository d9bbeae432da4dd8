package cz.melterel.etd.xmlttp.model.row

import cz.melterel.etd.xmlttp.model.Pictogram

/**
 * Model for Brake column: train speed and brake percents of the brake percent row [id]
 */
data class ColumnBrake(val speedText: String, val brakePercent1: String, val brakePercent2: String, val img: Pictogram?, val id: String) {
    @set:JvmName("assignShowBrake")
    var showBrake = true

    fun setShowBrake(show: Boolean) {
        showBrake = show
    }
}

/** Same speed and brake percents. */
fun ColumnBrake.isSameAs(other: ColumnBrake): Boolean =
    speedText == other.speedText && brakePercent1 == other.brakePercent1 && brakePercent2 == other.brakePercent2
