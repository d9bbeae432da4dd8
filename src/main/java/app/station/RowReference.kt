/*
 * Pairs a row id with an optional, reassignable view; equality and the hash both use the two
 * fields.
 */
package app.station

import android.view.View

data class RowReference(
    var view: View?,
    val idRow: Int
) {
    override fun hashCode(): Int = idRow.hashCode() * 31 + (view?.hashCode() ?: 0)

    override fun toString(): String = "Reference(idRow=$idRow, view=$view)"
}
