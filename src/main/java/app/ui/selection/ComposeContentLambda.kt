/*
 * Emits one of five composable bodies chosen by content, casting data to the type that body needs.
 * Each branch first decides whether it may skip, and otherwise emits its content. Branches 2 and
 * the default build layout nodes directly. For each node they compute a measure policy, read the
 * compound key hash and the current composition locals, and materialize a modifier. They then
 * start a reusable node, create it or reuse it depending on whether the composer is inserting,
 * write the policy, locals, key hash and modifier, emit the children and end the node. The private
 * extensions at the end map the short names to Composer members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.selection

import androidx.compose.foundation.layout.Arrangement as p_2
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.ComposeUiNode.Companion as m_2
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.LayoutPolicies
import app.compose.util.text
import app.components.SectionTitle
import app.dropdown.SuggestionDropdown
import app.spo.ui2.ViewCallback
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity

/**
 * Composable content slots selected by [content]:
 * - 0: text of the entry's first value in the text colour
 * - 1: an icon
 * - 2: a row with a label and a dropdown
 * - 3: the screen content of [PDFETCSActivity]
 * - otherwise: a title and a scrollable column with the given text
 */
class ComposeContentLambda(val content: Int, val data: Any?) : Function2<t_2, Int, Unit> {

    /**
     * changed is the caller's change bitmask for this lambda; each branch returns right after
     * emitting, so only one body runs per call.
     */
    override fun invoke(composer: t_2, changed: Int) {
        when (content) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. A result of exactly 2 while the composer
                // is skipping means nothing forced a rerun, so the earlier output is kept: changed
                // 6 masks to 2 and may skip, while changed 3 masks to 3 and always recomposes.
                if ((changed and 0xb) == 2 && composer.G()) {
                    // skipToGroupEnd leaves the nodes emitted last time in place instead of
                    // emitting them again.
                    composer.V()
                } else {
                    // Slot 0 requires data to be a Pair whose first value is a String; anything else
                    // throws ClassCastException.
                    composableLambdaInstance(-1364112011, true, @Composable {
                        // Each slot passes its own key to composableLambdaInstance, so the groups
                        // of different slots don't share remembered state.
                        Text((data as Pair<*, *>).first as String, color = colorResource(R.color.textcolor))
                    }).invoke(composer, 0)
                }
                return
            }

            1 -> {
                // Same skip rule as slot 0.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Slot 1 requires data to be an ImageVector.
                    composableLambdaInstance(-1364112012, true, @Composable { Icon(data as ImageVector, "Example Icon") }).invoke(composer, 0)
                }
                return
            }

            2 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // The bare Modifier is the start of every modifier chain in this branch.
                    val modifier = Modifier
                    // outer row: full width, padded
                    val rowModifier = modifier.fillMaxWidth(1.0f).padding(8.dp)
                    val rowPolicy = LayoutPolicies.row(p_2.Start, Alignment.CenterVertically, composer, 48)
                    // The key hash is read before the node starts, so it identifies this node's
                    // position; it is compared with the remembered value further down.
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    // materialize resolves composed modifier elements against this composer before
                    // the modifier is stored on the node.
                    val rowMaterialized = composer.materialize(rowModifier)
                    val nodeConstructor = m_2.Constructor
                    // Checked once and reused for all three nodes; when composer.a is not an Applier,
                    // invalidApplier() runs and a NullPointerException follows.
                    val hasApplier = composer.a is Applier<*>
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    // startReusableNode opens the node's group; it must be closed by a matching
                    // composer.r(true), which calls endNode.
                    composer.f0()
                    // On first composition (inserting) a new node is built from the constructor;
                    // on later passes useNode reuses the node already in the slot table.
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = m_2.SetMeasurePolicy
                    // Updater.set writes a value only while inserting or when it differs from the
                    // remembered one, so unchanged policies and locals are not reapplied.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = m_2.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = m_2.SetCompositeKeyHash
                    // The key hash follows the same rule as Updater.set: it is written when
                    // inserting or when the remembered value differs.
                    if (composer.O || composer.Q() != rowKeyHash) {
                        applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = m_2.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)

                    // left half: label
                    val labelModifier = with(RowScopeInstance) { modifier.weight(0.5f) }
                    val columnArrangement = p_2.Top
                    val columnAlignment = Alignment.Start
                    // The label column and the dropdown column share the same arrangement and
                    // alignment.
                    val labelPolicy = LayoutPolicies.column(columnArrangement, columnAlignment, composer, 0)
                    val labelKeyHash = composer.P
                    val labelLocals = composer.n()
                    val labelMaterialized = composer.materialize(labelModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    Updater<ComposeUiNode>(composer).set(labelPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(labelLocals, setLocals)
                    if (composer.O || composer.Q() != labelKeyHash) {
                        applyKeyHash(labelKeyHash, composer, labelKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(labelMaterialized, setModifier)
                    text("Vyberte ze seznamu: ", 18.sp, composer, 3078)
                    // Closes the label column before the dropdown column opens, so the two become
                    // siblings inside the row.
                    composer.r(true)

                    // right half: dropdown
                    val dropdownModifier = with(RowScopeInstance) { modifier.weight(0.5f) }
                    val dropdownPolicy = LayoutPolicies.column(columnArrangement, columnAlignment, composer, 0)
                    val dropdownKeyHash = composer.P
                    val dropdownLocals = composer.n()
                    val dropdownMaterialized = composer.materialize(dropdownModifier)
                    if (!hasApplier) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    Updater<ComposeUiNode>(composer).set(dropdownPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(dropdownLocals, setLocals)
                    if (composer.O || composer.Q() != dropdownKeyHash) {
                        applyKeyHash(dropdownKeyHash, composer, dropdownKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(dropdownMaterialized, setModifier)
                    val options = listOf("Nevybr\u00e1no")
                    // Slot 2 requires data to be a NorraVexActivityViewModel; the single option
                    // equals the shown default value.
                    SuggestionDropdown(null, "Nevybr\u00e1no", ArrayList(options), ViewCallback(16, data as NorraVexActivityViewModel), composer, 54)
                    // Closes the dropdown column.
                    composer.r(true)
                    // Closes the outer row. The three endNode calls must mirror the three
                    // startReusableNode calls in reverse order.
                    composer.r(true)
                }
                return
            }

            3 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // A data value that isn't a PDFETCSActivity throws ClassCastException here.
                    val activity = data as PDFETCSActivity
                    composableLambdaInstance(-1364112013, true, @Composable {
                        // observeAsState subscribes to the LiveData for as long as this lambda is
                        // composed and yields false until it emits; a new value recomposes the
                        // lambda.
                        val isExporting: Boolean = activity.viewModel.state.observeAsState(false).value as Boolean
                        activity.ScreenContent(activity.nightMode.isNight(), isExporting, ViewCallback(18, activity), currentComposer, 4096)
                    }).invoke(composer, 0)
                }
                return
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // The title is emitted before the column node, so it appears above the
                    // scrollable text as a sibling.
                    SectionTitle("Text", composer, 6)
                    // padded, vertically scrollable column
                    val columnModifier = Modifier.padding(8.dp).verticalScroll(rememberedScrollState(composer))
                    val columnPolicy = LayoutPolicies.column(p_2.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = composer.materialize(columnModifier)
                    val nodeConstructor = m_2.Constructor
                    // This branch builds a single node, so the applier is checked inline instead
                    // of being kept in a variable.
                    if (composer.a !is Applier<*>) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, m_2.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, m_2.SetResolvedCompositionLocals)
                    val setKeyHash = m_2.SetCompositeKeyHash
                    if (composer.O || composer.Q() != keyHash) {
                        applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, m_2.SetModifier)
                    composableLambdaInstance(-1364112014, true, @Composable {
                        // Here data must be a String, or the cast throws.
                        Text(data as String, color = colorResource(R.color.textcolor))
                    }).invoke(composer, 0)
                    // Closes the column node opened above.
                    composer.r(true)
                }
                return
            }
        }
    }
}

// Composer's members under the names the decompiled code above calls them by.
private fun t_2.G() = skipping
private fun t_2.V() = skipToGroupEnd()
private fun t_2.Q() = rememberedValue()
/**
 * r(true) ends a node and r(false) ends a replace group; this file only passes true.
 */
private fun t_2.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/**
 * Reading compoundKeyHash requires opting in to InternalComposeApi.
 */
@OptIn(androidx.compose.runtime.InternalComposeApi::class) private val t_2.P get() = compoundKeyHash
private fun t_2.n() = currentCompositionLocalMap
private val t_2.a get() = applier
private fun t_2.f0() = startReusableNode()
private val t_2.O get() = inserting
private fun <T> t_2.m(factory: () -> T) = createNode(factory)
private fun t_2.o0() = useNode()

/** Writes a node's composite key hash, as the layout nodes above do. */
private fun applyKeyHash(hash: Int, composer: t_2, value: Int, setter: ComposeUiNode.(Int) -> Unit) {
    // The hash is first stored in the slot table and then applied to the node through the setter;
    // every caller passes the same hash as both hash and value.
    composer.updateRememberedValue(hash); composer.apply(value, setter)
}

/** The column's scroll position, kept in the composition (rememberScrollState's lowered form). */
private fun rememberedScrollState(composer: t_2): ScrollState {
    // On first composition the slot holds Composer.Empty. A ScrollState starting at 0 (the top) is
    // then created and stored, so later recompositions keep the same scroll position.
    var state = composer.rememberedValue()
    if (state === t_2.Empty) {
        state = ScrollState(0)
        composer.updateRememberedValue(state)
    }
    return state as ScrollState
}
