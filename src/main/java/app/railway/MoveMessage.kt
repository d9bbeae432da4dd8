/*
 * Carries one MOVE update's flags and train data to callbacks.
 */
package app.railway

import app.map.ui.Train as Train2

data class MoveMessage(
    val delete: Boolean,
    val soundEnabled: Boolean,
    val idNotification: Int,
    val showMap: Boolean,
    val mapData: Train2
) : Task()
