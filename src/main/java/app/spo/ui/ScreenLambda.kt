/*
 * Draws one of seven Compose contents, chosen by type, from a single captured value that each
 * branch casts to what it needs. Each branch starts with the same skip test on the changed flags
 * and composer.skipping. Branch 0 builds a bordered box node by hand around the captured content.
 * Branches 1 to 4 and the last branch hand the value to an icon, a discovery listener, a record
 * detail or a themed wrapper. Branch 5 collects seven flows from a view model into a SpoXmlState,
 * remembers three callbacks in replace groups that nextSlot steps through, and passes state and
 * actions to ActionLambda inside the app theme.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import app.compose.util.FlowStates
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.bluetooth2.BluetoothController as XmlPanelViewModel
import app.bluetooth2.DiscoveryReceiver
import app.callbacks.EmptyCallback
import app.callbacks.ViewModelCallback
import app.compose.util.colorRes
import app.events.EventCallback
import app.spo.model.FilterType as MarkMode
import app.spo.model.SpoRecord as XmlDocument
import app.spo.ui2.CallbackLambda
import app.spo.ui2.CallbackLambda2
import app.spo.ui2.ContentLambda
import app.theme.AppTheme
import app.garmin.ui.XmlPanelMode
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.pdfactivity.spo.SPOTrainPDFActivityViewModel as SpoXmlViewModel
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment
import format.DateFormatter
import spo.pdf.PdfScreenActions as SpoXmlActions
import spo.pdf.PdfScreenState as SpoXmlState
import app.spo.ui.FileType as DisplayMode
import app.spo.ui.ActionLambda as SpoXmlContentLambda

/** Composable content lambdas; [type] selects which content is drawn with [captured]. */
class ScreenLambda(@JvmField val type: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Type 6, or any other value outside 0 to 5, negatives included, reaches the else branch.
        when (type) {
            0 -> {
                // changed 2 masked with 0xb stays 2, so this branch skips when the composer is
                // skipping. changed 1 masks to 1 and always draws.
                val composer = composerArg as Composer
                // Skip when nothing changed
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box with a red/blue gradient border around the captured content
                    val padded = Modifier.fillMaxSize().animateContentSize().padding(8.dp)
                    // The two color lookups sit between startReplaceGroup(-123851516) and its end,
                    // so keep that pair around them when editing the list.
                    composer.startReplaceGroup(-123851516)
                    // Red comes first, so it sits at the gradient's start at Offset.Zero, and blue
                    // at its end.
                    val colors = listOf(
                        colorRes(R.color.color_cdt_red_night, composer),
                        colorRes(R.color.color_cdt_blue_night, composer)
                    )
                    composer.endReplaceGroup()
                    val gradient = Brush.linearGradient(colors, Offset.Zero, Offset.Infinite, TileMode.Clamp)
                    // One radius serves both the border and the clip, so the white background
                    // stays inside the bordered outline.
                    val cornerRadius = 16f
                    val modifier = padded.border(3.dp, gradient, RoundedCornerShape(cornerRadius.dp))
                        .clip(RoundedCornerShape(cornerRadius.dp))
                        .background(colorRes(R.color.colorWhite, composer), RectangleShape)
                    // Children go to the box's top-left, and the false flag leaves their minimum
                    // constraints unforced.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The hash, the locals and the modifier are all resolved before the node
                    // starts.
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // Keep this order: the applier check, the reusable node's start, its creation or
                    // reuse, the setters, the content, and the node's end last.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A new node is made the first time this spot is composed, and the same node
                    // is reused afterwards.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // These setters write while inserting or when the value differs from the one
                    // set before.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only while inserting, or when the remembered value differs
                    // from compositeKeyHash. Otherwise the stored value is left as is.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is set after the key hash, just before the content emits its
                    // children into the node.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (captured as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // The node ends after the content call, which keeps the captured content
                    // inside this box.
                    composer.endNode()
                }
            }
            // captured is cast to Painter only when the inner lambda runs, right after it is
            // built.
            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // captured must be a Painter. The label text and the tint are fixed.
                    val tint = Color.White
                    composableLambdaInstance(-1036453247, true, @Composable {
                        Icon(captured as Painter, "Rotate Right", tint = tint)
                    }).invoke(composer, 0)
                }
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both callbacks wrap the same view model and are new objects on every pass
                    // that is not skipped.
                    val viewModel = captured as XmlPanelViewModel
                    // discovering is read from the view model on each pass and passed together
                    // with the two callbacks.
                    DiscoveryReceiver.Listen(
                        viewModel.discovering,
                        CallbackLambda(3, viewModel),
                        CallbackLambda2(1, viewModel),
                        composer,
                        0
                    )
                }
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the record comes from captured. The panel mode and the other flags and
                    // nulls are fixed.
                    val mode = XmlPanelMode.IN_XML_PANEL
                    DateFormatter.RecordDetail(captured as XmlDocument, false, mode, false, null, null, composer, 392, 58)
                }
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // ContentLambda(4, fragment) is built on each pass and handed to Themed
                    // together with the fixed flags.
                    AppTheme.Themed(
                        384,
                        composer,
                        d0.f_2.c(-15522888, ContentLambda(4, captured as XMLFragment), composer),
                        false,
                        false
                    )
                }
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = captured as SpoXmlViewModel
                    // Each collect turns one flow into a state whose value is read below during
                    // this composition.
                    val entriesState = FlowStates.collect(viewModel.files, composer)
                    val selectedEntriesState = FlowStates.collect(viewModel.lineNames, composer)
                    val startTimeState = FlowStates.collect(viewModel.primaryTimestamp, composer)
                    val loadingState = FlowStates.collect(viewModel.midnight, composer)
                    val endTimeState = FlowStates.collect(viewModel.secondaryTimestamp, composer)
                    val secondaryMarkState = FlowStates.collect(viewModel.filterTypeAvailable, composer)
                    val primaryMarkState = FlowStates.collect(viewModel.state, composer)
                    // The values are cast without checks: entries and selectedEntries must be
                    // List<String>, loading a Boolean, and both marks MarkMode.
                    val entries = entriesState.value as List<String>
                    val selectedEntries = selectedEntriesState.value as List<String>
                    val loading = loadingState.value as Boolean
                    // Casting to Number and then calling toLong accepts Int or Long values; an Int
                    // of 1500 becomes 1500L.
                    val startTime = (startTimeState.value as Number).toLong()
                    val endTime = (endTimeState.value as Number).toLong()
                    val primaryMark = primaryMarkState.value as MarkMode
                    val secondaryMark = secondaryMarkState.value as MarkMode
                    val displayMode = DisplayMode.NORMAL
                    // Ten positional arguments: primaryMark comes from the state flow and
                    // secondaryMark from filterTypeAvailable, with displayMode NORMAL between them
                    // and the last two fixed at false.
                    val state = SpoXmlState(
                        entries, selectedEntries, loading, startTime, endTime, primaryMark, displayMode,
                        secondaryMark, false, false
                    )
                    // Remembered callbacks, created once per composition
                    composer.startReplaceGroup(-195346540)
                    // The remembered value is compared by identity with Composer.Empty. Only on that
                    // match is a new callback built and remembered, so later passes reuse the stored
                    // instance.
                    var firstRemembered = composer.rememberedValue()
                    // Composer.Empty is read once and reused for all three slot checks.
                    val empty = Composer.Empty
                    if (firstRemembered === empty) {
                        // EmptyCallback(0) is built only when the slot is empty.
                        firstRemembered = EmptyCallback(0)
                        composer.updateRememberedValue(firstRemembered)
                    }
                    // The cast expects a no-argument function, and this slot is only ever filled
                    // with EmptyCallback.
                    val firstCallback = firstRemembered as () -> Unit
                    // Each slot has its own key (-195346540, -195345484, -195344646), and the run
                    // ends with the group's end after the third slot.
                    var secondRemembered = nextSlot(composer, -195345484)
                    if (secondRemembered === empty) {
                        secondRemembered = EmptyCallback(0)
                        composer.updateRememberedValue(secondRemembered)
                    }
                    val secondCallback = secondRemembered as () -> Unit
                    // The third slot holds a two-argument callback instead.
                    var pairRemembered = nextSlot(composer, -195344646)
                    if (pairRemembered === empty) {
                        // The stored lambda ignores both its list and its flag.
                        pairRemembered = { _: List<String>, _: Boolean -> }
                        composer.updateRememberedValue(pairRemembered)
                    }
                    val pairCallback = pairRemembered as (List<String>, Boolean) -> Unit
                    // Three groups are opened (one start above and one in each nextSlot) and three
                    // are closed (one in each nextSlot and this one), so the group stack ends
                    // where it began.
                    composer.endReplaceGroup()
                    // These two callbacks are not remembered and are rebuilt on every pass that is
                    // not skipped.
                    val eventCallback = EventCallback(8, viewModel)
                    val viewModelCallback = ViewModelCallback(2, viewModel)
                    // acqAndChangeType and saveIsAtEnd keep their defaults
                    val actions = SpoXmlActions(
                        firstCallback, secondCallback, pairCallback, setFilterType = eventCallback, onInteraction = viewModelCallback
                    )
                    // Type 5 is not 0, 1 or 2, so ActionLambda takes its last branch and casts
                    // state and actions back to SpoXmlState and SpoXmlActions.
                    AppTheme.Themed(
                        384,
                        composer,
                        d0.f_2.c(1172212474, SpoXmlContentLambda(state, 5, actions), composer),
                        false,
                        false
                    )
                }
            }
            else -> {
                // Types above 5, and negatives, end here, with captured cast to
                // SPOXMLDetailActivity.
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // ContentLambda(6, activity) wraps the activity the same way branch 4 wraps
                    // the fragment.
                    AppTheme.Themed(
                        384,
                        composer,
                        d0.f_2.c(-1713804273, ContentLambda(6, captured as SPOXMLDetailActivity), composer),
                        false,
                        false
                    )
                }
            }
        }
        // Every branch returns Unit, skipped or not.
        return Unit
    }
}

/** Ends the current replace group and starts the next one, returning its remembered value. */
private fun nextSlot(composer: Composer, key: Int): Any? {
    // The end comes before the start, so each slot's group is a sibling of the previous one rather
    // than nested inside it. Each call closes one group and opens one, so the caller's count of
    // open groups stays the same.
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    // A result of Composer.Empty means the slot has never been written, which the caller checks by
    // identity.
    return composer.rememberedValue()
}
