/*
 * Wraps a call to AnimatedItemList as a Composer-taking function that forwards the captured list,
 * panel mode and item content. It passes the stored changed flags OR 1 through updateChangedFlags
 * and ignores the p2 flags given at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import common.AnimatedItemList
import app.garmin.ui.XmlPanelMode

internal class DataListContent(
    private val data: List<Any?>,
    private val listState: XmlPanelMode,
    private val content: Function2<Composer, Int, Unit>,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        AnimatedItemList(data, listState, content, p1, updateChangedFlags(changedFlags or 1))
    }
}
