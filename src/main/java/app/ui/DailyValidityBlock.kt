/*
 * Holds a DailyValidity and two ints so that DailyValidityView can be called again from a
 * Composer, with line as the changed mask and its lowest bit set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import cz.melterel.etd.xmlttp.model.DailyValidity

class DailyValidityBlock(
    val validity: DailyValidity,
    val count: Int,
    val line: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        DailyValidityView(validity, count, composer, updateChangedFlags(line or 1))
    }
}
