/*
 * Performs navigation or selection clicks chosen by kind. These are: opening the SPO detail screen
 * for an item, opening SPO search results once a company is chosen, handing a section name to a
 * callback, or reporting a vehicle's value for a suggestion type.
 */
package app.garmin.ui

import android.content.Context
import android.content.Intent
import app.search2.SearchScreenActions
import app.search2.SearchScreenState
import cz.melterel.etd.spo.domain.SPOMetaData
import app.spo.model.SpoItem
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import app.norravex.nav.SuggestionType
import app.norravex.nav.VehicleItem
import app.train.TrainUiState
import java.util.ArrayList
import vehicleinputs.valueOf

/**
 * Kind selects the action, and target and payload are cast to that kind's types. Kinds outside
 * 0..3 throw NullPointerException.
 */
class NavigationAction(
    private val target: Any,
    private val kind: Int,
    private val payload: Any?,
) : Function0<Unit> {

    /**
     * Set only by the secondary constructor. An action built with kind 3 through the primary
     * constructor leaves it null and does nothing when invoked.
     */
    private var onSelect: ((String) -> Unit)? = null

    /**
     * Vehicle and type are kept, as kind 3, with onSelect, which gets the vehicle's value of the type. trainUiState
     * is not stored.
     */
    constructor(vehicle: VehicleItem, type: SuggestionType, onSelect: (String) -> Unit, trainUiState: TrainUiState) : this(vehicle, 3, type) {
        this.onSelect = onSelect
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val context = target as Context
                val item = payload as SpoItem
                val intent = Intent(context, SPOXMLDetailActivity::class.java).apply {
                    // The extra holds a one-element list whose metadata carries the item's id as a
                    // string, its title and its code.
                    putParcelableArrayListExtra(
                        "meta_data_list",
                        ArrayList(
                            SpoPdfUtil.singletonListOf(
                                SPOMetaData(
                                    item.id.toString(),
                                    item.title,
                                    item.code,
                                )
                            )
                        ),
                    )
                }
                context.startActivity(intent)
            }
            1 -> {
                val state = target as SearchScreenState
                val actions = payload as SearchScreenActions
                // With no company selected, the click is ignored.
                if (state.selectedCompany != null) {
                    actions.onOpenSpo()
                }
            }
            2 -> {
                val sectionCallback = target as (String) -> Unit
                sectionCallback.invoke(payload as String)
            }
            // A vehicle and type given to the secondary constructor end up here as target and
            // payload, and onSelect receives the string that valueOf returns for them.
            3 -> onSelect?.invoke((target as VehicleItem).valueOf(payload as SuggestionType))
            else -> throw NullPointerException()
        }
    }
}
