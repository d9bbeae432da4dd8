/*
 * Click action that confirms a set of checked items, with behaviour fixed by the constructor used.
 * The list-first constructor (branch 0) logs the names and reports them with false. The
 * SpoFilterChangeAction constructor (branch 1) reports the items themselves with true. Both casts
 * are unchecked.
 */
package spo.pdf

import app.spo.ui.SpoFilterChangeAction
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.spo.model.SPOCheckedResponseItem

class ConfirmSelectionAction private constructor(
    private val branch: Int,
    private val acqTrack: (List<*>, Boolean) -> Unit,
    private val currentSPOList: List<SPOCheckedResponseItem>
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    constructor(acqTrack: SpoFilterChangeAction, currentSPOList: List<SPOCheckedResponseItem>) :
        this(1, acqTrack as (List<*>, Boolean) -> Unit, currentSPOList)

    @Suppress("UNCHECKED_CAST")
    constructor(currentSPOList: List<SPOCheckedResponseItem>, acqTrack: (List<String>, Boolean) -> Unit) :
        this(0, acqTrack as (List<*>, Boolean) -> Unit, currentSPOList)

    override fun invoke(): Unit = when (branch) {
        0 -> {
            Logger.userInput(
                "User clicked on Potrvrdit seznámení with items: ${currentSPOList.joinToString { it.name }}"
            )
            // Only the names reach the callback; an empty list is still logged and passed on as an
            // empty list.
            acqTrack(currentSPOList.map { it.name }, false)
        }
        else -> acqTrack(currentSPOList, true)
    }
}
