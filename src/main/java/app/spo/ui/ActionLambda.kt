/*
 * Draws one of four Compose contents, chosen by type, from the two captured values first and
 * second, which each branch casts to what it needs. The file-level opt-in and suppressions give
 * this code access to internal Compose members such as maybeCachedBoxMeasurePolicy and the
 * composer's node calls. Each branch first tests the changed flags and composer.skipping, and
 * skips to the group end when both allow it. Branch 0 and the last branch build layout nodes by
 * hand in a fixed order: check the applier, start a reusable node, create or reuse it, set its
 * measure policy, locals, key hash and modifier, emit the children, and end the node. Branches 1
 * and 2 build values from the captured pair and pass them to a composable lambda that is invoked
 * at once.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.spo.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.bluetooth.BluetoothState
import app.compose.util.LayoutPolicies
import app.compose.util.colorRes
import app.compose.util.isCompact
import app.config.BluetoothTestConfig as ToolbarConfig
import app.events.EventCallback2
import app.railway.ActivityType as XmlViewType
import app.snackbar.SnackbarLambda
import app.snackbar.SnackbarSingletons
import app.spo.model.FilterType as MarkMode
import app.spo.pdf.SpoPdfUtil
import app.ui.util.ComposeUtilsKt
import cz.melterel.etd.bluetooth.BluetoothTestActivity
import cz.melterel.etd.evmerio.test.R
import kotlinx.coroutines.CoroutineScope
import spo.pdf.PdfScreenActions as SpoXmlActions
import spo.pdf.PdfScreenState as SpoXmlState

/** Composable content lambdas with two captured values; [type] selects which content is drawn. */
class ActionLambda(@JvmField val first: Any?, @JvmField val type: Int, @JvmField val second: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * first and second are cast per branch, and a wrong type throws ClassCastException. Any type
     * other than 0, 1 or 2 takes the last branch, which needs a SpoXmlState and a SpoXmlActions
     * (the SPO PDF screen's state and actions, PdfScreenState and PdfScreenActions).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // Both captured values are read once into locals. Each branch casts them to its own types,
        // so one instance only works with the branch its type picks.
        val first = this.first
        val second = this.second
        when (this.type) {
            0 -> {
                // The composer is cast before the skip test because changed alone does not decide
                // it: changed 6 masked with 0xb gives 2 and skips only if composer.skipping is
                // true, while changed 0 masks to 0 and always draws.
                val composer = composerArg as Composer
                // Skip when nothing changed
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box with a red/blue gradient border around the content in second
                    val padded = (first as Modifier).animateContentSize().padding(8.dp)
                    // Here first must be a Modifier, so the padded base comes from the caller
                    // rather than a fixed modifier. The color lookups stay inside their group.
                    composer.startReplaceGroup(-301542960)
                    // The list order sets the gradient: red at the start point, blue at the end
                    // point.
                    val colors = listOf(
                        colorRes(R.color.color_cdt_red_night, composer),
                        colorRes(R.color.color_cdt_blue_night, composer)
                    )
                    composer.endReplaceGroup()
                    // Offset.Infinite as the end point stretches the gradient to the far corner of
                    // the drawn area, so it runs diagonally from the top-left across the whole
                    // border.
                    val gradient = Brush.linearGradient(colors, Offset.Zero, Offset.Infinite, TileMode.Clamp)
                    // One radius, turned into 16.dp, feeds both the border shape and the clip
                    // shape, so both follow the same rounded outline.
                    val cornerRadius = 16f
                    // The border comes before clip, so its stroke is not cut by the clip, while
                    // the white background after clip is drawn only inside the rounded outline.
                    val modifier = padded.border(3.dp, gradient, RoundedCornerShape(cornerRadius.dp))
                        .clip(RoundedCornerShape(cornerRadius.dp))
                        .background(colorRes(R.color.colorWhite, composer), RectangleShape)
                    // Children go to the box's top-left, and the false flag leaves their minimum
                    // constraints unforced.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash and locals are read before the node starts, so they belong to
                    // this call's place in the composition.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materialize resolves the modifier against this composer before the modifier
                    // is set on the node.
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The applier check comes before any node operation.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // inserting is true the first time this spot is composed, so a new node is
                    // created then; later passes reuse the existing node.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes a value while inserting or when it differs from the value
                    // set before, so unchanged policies and locals are not written again.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Unlike the other setters, the key hash is compared and remembered by hand,
                    // and written only on insertion or when compoundKeyHash has changed.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is set last, after the policy, the locals and the key hash.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (second as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // The node ends after the call on second, so that content stays inside the box.
                    composer.endNode()
                }
            }
            // Branch 1 reads first as a Lazy holding a BluetoothState and second as a
            // BluetoothTestActivity.
            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val requestCode = BluetoothTestActivity.requestCode
                    // Reading value initializes the Lazy on first access. isAvailable() runs again
                    // on every pass that is not skipped, so the config follows the current state.
                    val available = ((first as Lazy<*>).value as BluetoothState).isAvailable()
                    val markMode = MarkMode.NONE
                    val viewType = XmlViewType.NORMAL_XML
                    // Eleven positional arguments. Only the sixth, available, comes from state;
                    // the rest are fixed, among them MarkMode.NONE and NORMAL_XML.
                    val config = ToolbarConfig(
                        false, false, null, false, false, available, false, false, false, markMode, viewType
                    )
                    val activity = second as BluetoothTestActivity
                    val callback = EventCallback2(5, activity)
                    // compact is read in the outer call and captured, so the inner lambda uses the
                    // value from this pass.
                    val compact = isCompact(composer)
                    // A new composable lambda instance is built on each pass that gets past the
                    // skip test and is invoked at once with changed 0.
                    composableLambdaInstance(-1250317473, true, @Composable {
                        ComposeUtilsKt.AdaptiveLayout(config, compact, callback)
                    }).invoke(composer, 0)
                }
            }
            // Branch 2 wraps one IconButton whose click handler is rebuilt from the scope and the
            // drawer state on each pass that is not skipped.
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // second is the drawer's state and first the scope, and SnackbarLambda takes
                    // the scope first and the drawer's state last.
                    val drawerState = second as DrawerState
                    val scope = first as CoroutineScope
                    val onClick = SnackbarLambda(scope, 3, drawerState)
                    composableLambdaInstance(-1250317474, true, @Composable {
                        // The button's content comes from SnackbarSingletons, so every instance of
                        // this branch shows the same label.
                        IconButton(onClick, content = SnackbarSingletons.buttonLabel)
                    }).invoke(composer, 0)
                }
            }
            else -> {
                // Every type other than 0, 1 and 2 lands here, negatives included. The two node
                // blocks below nest, with the row inside the column.
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column holding a row with the XML content
                    val base = Modifier
                    // Top arrangement and Start alignment stack the column's children from its
                    // top-left.
                    val columnPolicy = LayoutPolicies.column(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(base)
                    val constructor = ComposeUiNode.Constructor
                    // The applier test runs once and is reused for the row, since both nodes use
                    // the same composer.
                    val validApplier = composer.applier is Applier<*>
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // weight(1f) needs ColumnScope, which ColumnScopeInstance supplies here. The
                    // row takes the column's remaining height after unweighted children, and
                    // because it is the column's only child, that is the full height.
                    val rowBase = with(ColumnScopeInstance) { base.weight(1.0f) }
                    val rowPolicy = LayoutPolicies.row(Arrangement.Start, Alignment.Top, composer, 0)
                    // The row's key hash and locals are read after the column node has started, so
                    // they reflect its place inside the column.
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowModifier = composer.materialize(rowBase)
                    if (!validApplier) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash); composer.apply(rowKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowModifier, setModifier)
                    val actions = second as SpoXmlActions
                    // The screen is called while the row node is still open, so everything it
                    // emits becomes the row's children.
                    SpoPdfUtil.spoPdfActivityScreen(first as SpoXmlState, actions, composer, 8)
                    // There is one node end for each node started above: the row closes first,
                    // then the column.
                    composer.endNode()
                    composer.endNode()
                }
            }
        }
        // Every branch returns Unit, skipped or not.
        return Unit
    }
}
