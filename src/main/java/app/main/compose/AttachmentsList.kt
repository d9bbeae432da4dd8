@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main.compose

import app.garmin.ui.LambdaAction
import app.components.Headers
import app.theme.AppTheme
import cz.melterel.etd.main_compose.MainComposeActivity
import androidx.compose.foundation.layout.Arrangement
import app.compose.util.LayoutPolicies
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.compose.util.lazyColumn
import app.settings.SettingsStore

class AttachmentsList(
    private val first: Any?,
    private val variant: Int,
    private val second: Any?,
) : Function2<t_2, Int, Unit> {
    /**
     * Variant 0 wraps MainComposeContent variant 0 in AppTheme and passes first and second
     * through; any other variant draws the attachment column.
     */
    override fun invoke(composer: t_2, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    AppTheme.Themed(
                        384,
                        composer,
                        composableLambdaInstance(
                            -524184695,
                            true, MainComposeContent(first as SettingsStore, 0, second as MainComposeActivity)
                        ),
                        false,
                        false
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val modifier = Modifier
                    val columnPolicy = LayoutPolicies.column(Arrangement.Top, Alignment.Start, composer, 0)
                    val compositeKey = composer.P
                    val localMap = composer.n()
                    val materialized = composer.materialize(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.a !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                    if (composer.O || composer.Q() != compositeKey) {
                        composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // first must be a List. Its size goes into the header, and the same list is
                    // handed to LambdaAction(22, list).
                    val list = first as List<*>
                    Headers.SectionHeader(
                        "Přílohy(" + list.size + ") - " + second as String?,
                        composer,
                        0
                    )
                    lazyColumn(
                        modifier.fillMaxWidth(1f),
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        LambdaAction(22, list),
                        composer,
                        6,
                        254
                    )
                    // This must stay after the last child so that the header and list sit between
                    // f0() and this call.
                    composer.r(true)
                }
            }
        }
    }
}

// Composer's members under the names the decompiled code above calls them by.
private fun t_2.G() = skipping
private fun t_2.V() = skipToGroupEnd()
private fun t_2.Q() = rememberedValue()
private fun t_2.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
@OptIn(androidx.compose.runtime.InternalComposeApi::class) private val t_2.P get() = compoundKeyHash
private fun t_2.n() = currentCompositionLocalMap
private val t_2.a get() = applier
private fun t_2.f0() = startReusableNode()
private val t_2.O get() = inserting
private fun <T> t_2.m(factory: () -> T) = createNode(factory)
private fun t_2.o0() = useNode()
