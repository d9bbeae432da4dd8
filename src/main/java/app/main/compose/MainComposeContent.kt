@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import app.compose.util.LayoutPolicies
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as j0_2
import androidx.compose.runtime.Composer as t_2
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.Dp
import app.compose.util.isCompact
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.ComposeHelpers
import app.compose.util.colorRes
import app.compose.util.icon
import app.compose.util.launchedEffect
import app.compose.util.outlinedButton
import app.compose.util.spacer
import app.compose.util.text
import app.dropdown.SuggestionDropdown
import app.settings.SettingsStore
import mainscreen.MainScaffold
import app.actions.ActivityCallback
import app.actions.ClickAction
import app.garmin.ui.LambdaAction
import app.components.Borders
import app.content.ScreenContent
import app.dialogs.DismissAction
import app.logout.LogoutDismissAction
import app.norravex.NorraVexComposables
import app.norravex.NorraVexFormState
import app.state.ScreenState
import app.theme.AppTheme
import cz.melterel.etd.bluetooth.garmin.GPSComTestViewModel
import cz.melterel.etd.bluetooth.garmin.ui.settingsscreen.GPSMainScreenViewModel
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.main.fragments.adminfragment.viewmodels.AdminViewModel
import cz.melterel.etd.main.fragments.search.SearchFragmentViewModel
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel
import cz.melterel.etd.main.viewmodel.SharedViewModel
import cz.melterel.etd.main_compose.MainComposeActivity
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.spo.ui.viewmodel.SPOTracksViewModel
import app.station.V0_2
import androidx.compose.ui.graphics.SolidColor as W_2

/**
 * One class serves three screens, chosen by variant: 0 is the main screen with its logout dialogs,
 * 1 is ScreenContent inside AppTheme, and any other value is the station picker. The types of
 * first and second depend on variant, so a mismatched pair throws ClassCastException at the cast.
 */
class MainComposeContent(
    private val first: Any?,
    private val variant: Int,
    private val second: Any?
) : Function2<t_2, Int, Unit> {
    override fun invoke(composer: t_2, changed: Int) {
        val empty = Composer.Empty
        when (variant) {
            0 -> {
                // 0xb keeps bits 0, 1 and 3, and only a masked value of exactly 2 together with
                // G() takes the V() path. For example, changed = 6 masks to 2 (6 and 11 = 2),
                // while changed = 3 masks to 3.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val policy = structuralEqualityPolicy<Any?>()
                    composer.b0(111475399)
                    var unauthorizedSlot = composer.Q()
                    // A new holder is created only when the value read back equals `empty`.
                    // Otherwise the value read is used as it is, so the dismiss action and the
                    // collector below keep the same holder.
                    if (unauthorizedSlot === empty) {
                        unauthorizedSlot = mutableStateOf(false, policy)
                        composer.l0(unauthorizedSlot)
                    }
                    val unauthorized = unauthorizedSlot as j0_2<Boolean>
                    composer.r(false)
                    val activity = second as MainComposeActivity
                    // The last argument is the constant Unit, so it never differs between calls.
                    // The collector writes into the same `unauthorized` holder that is read below.
                    launchedEffect(composer, { UnauthorizedEventsCollector(activity, unauthorized) }, Unit)
                    composer.b0(111485054)
                    var triggerLogoutSlot = composer.Q()
                    if (triggerLogoutSlot === empty) {
                        triggerLogoutSlot = mutableStateOf(false, policy)
                        composer.l0(triggerLogoutSlot)
                    }
                    val triggerLogout = triggerLogoutSlot as j0_2<Boolean>
                    // Unlike the other flags, restartApp starts as null rather than false. The
                    // r(false) below closes the group opened here.
                    var restartAppSlot = ComposeHelpers.getRememberedValue(composer, false, 111487366)
                    if (restartAppSlot === empty) {
                        restartAppSlot = mutableStateOf(null, policy)
                        composer.l0(restartAppSlot)
                    }
                    val restartApp = restartAppSlot as j0_2<Any?>
                    composer.r(false)
                    // The flag is read once here, and that value is what decides whether the
                    // unauthorized dialog appears.
                    val showUnauthorized = unauthorized.value
                    composer.b0(111492951)
                    var dismissUnauthorizedSlot = composer.Q()
                    if (dismissUnauthorizedSlot === empty) {
                        // Because the holder and the action are both created only when the slot is
                        // `empty`, the action always clears the holder that this screen reads.
                        dismissUnauthorizedSlot = DismissAction(1, unauthorized)
                        composer.l0(dismissUnauthorizedSlot)
                    }
                    val dismissUnauthorized = dismissUnauthorizedSlot as () -> Unit
                    composer.r(false)
                    // The third argument builds a new LogoutCoroutine on each call, and it clears
                    // the stored token before deleting user data.
                    DismissDialog(
                        showUnauthorized,
                        dismissUnauthorized,
                        { LogoutCoroutine(activity).run() },
                        composer,
                        560
                    )
                    composer.b0(111498011)
                    // The group opened at b0(111498011) is closed at the r(false) after this block
                    // whether or not the dialog shows. The inner group at b0(111508542) exists
                    // only while triggerLogout is true.
                    if (triggerLogout.value) {
                        val dialogContent = LogoutDialogContent(triggerLogout, restartApp, activity)
                        composer.b0(111508542)
                        var dismissLogoutSlot = composer.Q()
                        if (dismissLogoutSlot === empty) {
                            // The dismiss action is built once and keeps the same triggerLogout
                            // and restartApp holders that LogoutDialogContent receives.
                            dismissLogoutSlot = LogoutDismissAction(triggerLogout, 1, restartApp)
                            composer.l0(dismissLogoutSlot)
                        }
                        val dismissLogout = dismissLogoutSlot as () -> Unit
                        composer.r(false)
                        ShowDialog(dialogContent, dismissLogout, composer, 48)
                    }
                    composer.r(false)
                    val searchViewModel = activity.searchViewModelLazy.value as SearchFragmentViewModel
                    // The search results get the same restartApp and triggerLogout holders, so a
                    // change made there shows up in the dialog check above.
                    val searchResults = SearchResultsHolder(activity, restartApp, triggerLogout, 0)
                    SpeedometerScreen(
                        first as SettingsStore,
                        searchViewModel,
                        searchResults,
                        composer,
                        72
                    )
                    // Every lazy view model is read and cast here. A lazy whose value is not the
                    // expected type throws before anything is drawn.
                    MainScaffold(
                        activity.sharedViewModelLazy.value as SharedViewModel,
                        activity.settingsViewModelLazy.value as SettingsFragmentViewModel,
                        activity.searchViewModelLazy.value as SearchFragmentViewModel,
                        activity.adminViewModelLazy.value as AdminViewModel,
                        activity.spoTracksViewModelLazy.value as SPOTracksViewModel,
                        activity.gpsMainScreenViewModelLazy.value as GPSMainScreenViewModel,
                        activity.gpsComTestViewModelLazy.value as GPSComTestViewModel,
                        activity.m(),
                        ActivityCallback(4, activity),
                        composer,
                        19173960
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    AppTheme.Themed(
                        384,
                        composer,
                        d0.f_2.c(1126029443, ScreenContent(first as ScreenState, 1, second as V0_2), composer),
                        false,
                        false
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // compact picks a single column. Otherwise a row holds the label next to an
                    // inner row with the icon and button. Both branches use the same label text
                    // and the same 8f value.
                    val compact = isCompact(composer)
                    val modifier = Modifier
                    if (compact) {
                        composer.b0(-2021702340)
                        val columnModifier = paddingOf(
                            modifier.fillMaxWidth(1.0f),
                            8f
                        )
                        val columnPolicy = LayoutPolicies.column(Arrangement.Top, Alignment.Start, composer, 0)
                        val compositeKey = composer.P
                        val localMap = composer.n()
                        val materialized = composer.materialize(columnModifier)
                        val constructor = ComposeUiNode.Constructor
                        // The applier type check comes before f0(), so K() is reached before any
                        // node is opened.
                        if (composer.a !is Applier<*>) {
                            invalidApplier()
                        }
                        composer.f0()
                        // When O is true the node is built through m(constructor); otherwise o0()
                        // is called instead.
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                        // The composite key is written only on the O path or when the stored value
                        // differs from compositeKey, which avoids a rewrite on every pass.
                        if (composer.O || composer.Q() != compositeKey) {
                            composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                        }
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        text(
                            "Vyberte ze seznamu stanici, ze které platí VD: ", 18.sp,
                            composer, 3078
                        )
                        // The list holds one entry, equal to the current value passed next, so the
                        // picker starts on that entry.
                        val options = listOf("Nevybráno")
                        val model = first as NorraVexActivityViewModel
                        SuggestionDropdown(null, "Nevybráno", ArrayList(options), LambdaAction(16, model), composer, 54)
                        // r(true) comes first and r(false) second; the order has to stay as
                        // written.
                        composer.r(true)
                        composer.r(false)
                    } else {
                        composer.b0(-2021168954)
                        val rowModifier = modifier.fillMaxWidth(1.0f)
                        val padding = 8f
                        val paddedModifier = rowModifier.padding(padding.dp)
                        val verticalAlignment = Alignment.CenterVertically
                        val horizontalArrangement = Arrangement.Start
                        // horizontalArrangement and verticalAlignment are reused by the inner row
                        // below, so changing them here changes both rows.
                        val rowPolicy = LayoutPolicies.row(horizontalArrangement, verticalAlignment, composer, 48)
                        val compositeKey = composer.P
                        val localMap = composer.n()
                        val materialized = composer.materialize(paddedModifier)
                        val constructor = ComposeUiNode.Constructor
                        val validApplier = composer.a is Applier<*>
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                        val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                        val setCompositeKey = ComposeUiNode.SetCompositeKeyHash
                        if (composer.O || composer.Q() != compositeKey) {
                            composer.updateRememberedValue(compositeKey); composer.apply(compositeKey, setCompositeKey)
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                        text(
                            "Vyberte ze seznamu stanici, ze které platí VD: ", 18.sp,
                            composer, 3078
                        )
                        val innerRowPolicy = LayoutPolicies.row(horizontalArrangement, verticalAlignment, composer, 48)
                        val innerCompositeKey = composer.P
                        val innerLocalMap = composer.n()
                        val innerMaterialized = composer.materialize(modifier)
                        // validApplier from the outer row is reused here rather than read again
                        // from composer.a.
                        if (!validApplier) {
                            invalidApplier()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        Updater<ComposeUiNode>(composer).set(innerRowPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocalMap)
                        if (composer.O || composer.Q() != innerCompositeKey) {
                            composer.updateRememberedValue(innerCompositeKey); composer.apply(innerCompositeKey, setCompositeKey)
                        }
                        Updater<ComposeUiNode>(composer).set(innerMaterialized, setModifier)
                        // The Filled.HomeWork icon is built once and cached.
                        var homeWork = homeWorkIcon
                        // The icon is built only when Qd.h_2.q is null and is then stored there.
                        // Both paths share the black fill.
                        if (homeWork == null) {
                            val builder = ImageVector.Builder("Filled.HomeWork", 24.dp, 24.dp, 24.0f, 24.0f)
                            val defaultFillType = DefaultFillType
                            val black = Color.Black
                            val roofFill = W_2(black)
                            val roofPath = PathBuilder()
                            roofPath.y(1.0f, 11.0f)
                            roofPath.x(0.0f, 10.0f)
                            roofPath.x(5.0f, 0.0f)
                            roofPath.x(0.0f, -6.0f)
                            roofPath.x(4.0f, 0.0f)
                            roofPath.x(0.0f, 6.0f)
                            roofPath.x(5.0f, 0.0f)
                            roofPath.x(0.0f, -10.0f)
                            roofPath.x(-7.0f, -5.0f)
                            roofPath.b()
                            builder.addPath(roofPath.d as List<PathNode>, fill = roofFill)
                            val buildingFill = W_2(black)
                            val buildingPath = PathBuilder()
                            buildingPath.y(10.0f, 3.0f)
                            buildingPath.G(1.97f)
                            buildingPath.x(7.0f, 5.0f)
                            buildingPath.F(11.0f)
                            buildingPath.t(2.0f)
                            buildingPath.G(2.0f)
                            buildingPath.t(-2.0f)
                            buildingPath.G(2.0f)
                            buildingPath.t(2.0f)
                            buildingPath.G(2.0f)
                            buildingPath.t(-2.0f)
                            buildingPath.G(4.0f)
                            buildingPath.t(6.0f)
                            buildingPath.F(3.0f)
                            buildingPath.p(10.0f)
                            buildingPath.b()
                            buildingPath.y(19.0f, 9.0f)
                            buildingPath.t(-2.0f)
                            buildingPath.F(7.0f)
                            buildingPath.t(2.0f)
                            buildingPath.F(9.0f)
                            buildingPath.b()
                            builder.addPath(buildingPath.d as List<PathNode>, fill = buildingFill)
                            homeWork = builder.b()
                            homeWorkIcon = homeWork
                        }
                        // The empty string is passed as the icon's description.
                        icon(homeWork!!, "", null, colorRes(R.color.textcolor, composer), composer, 48, 4)
                        // spacing also feeds I.e_2.a in the button border, so changing it changes
                        // both the gap and that border argument.
                        val spacing = 4f
                        spacer(composer, modifier.width(spacing.dp))
                        composer.b0(1717544242)
                        val formState = second as NorraVexFormState
                        val stateChanged = composer.g(formState)
                        var clickSlot = composer.Q()
                        // Unlike the other slots, this action is also rebuilt whenever
                        // g(formState) is true, so ClickAction can pick up a newer formState
                        // instead of keeping the first one.
                        if (stateChanged || clickSlot === empty) {
                            clickSlot = ClickAction(7, formState)
                            composer.l0(clickSlot)
                        }
                        val onClick = clickSlot as () -> Unit
                        composer.r(false)
                        outlinedButton(
                            onClick,
                            Borders.bordered(
                                with(RowScopeInstance) { modifier.weight(1.0f) }.padding(
                                    0.dp, 0.dp, padding.dp, 0.dp
                                ),
                                1f,
                                colorRes(R.color.textcolor, composer),
                                RoundedCornerShape(spacing.dp)
                            ),
                            false, null, null, null, null, null, null,
                            NorraVexComposables.buttonContent,
                            composer,
                            805306368,
                            508
                        )
                        composer.r(true); composer.r(true); composer.r(false)
                    }
                }
            }
        }
    }
}

// The HomeWork icon, built on first use (Icons.Filled.HomeWork's paths).
private var homeWorkIcon: ImageVector? = null

// Composer's, PathBuilder's and ImageVector.Builder's members under the names the decompiled code
// above calls them by.
private fun t_2.G() = skipping
private fun t_2.V() = skipToGroupEnd()
private fun t_2.b0(key: Int) = startReplaceGroup(key)
private fun t_2.Q() = rememberedValue()
private fun t_2.l0(value: Any?) = updateRememberedValue(value)
private fun t_2.r(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
@OptIn(androidx.compose.runtime.InternalComposeApi::class) private val t_2.P get() = compoundKeyHash
private fun t_2.n() = currentCompositionLocalMap
private val t_2.a get() = applier
private fun t_2.f0() = startReusableNode()
private val t_2.O get() = inserting
private fun <T> t_2.m(factory: () -> T) = createNode(factory)
private fun t_2.o0() = useNode()
private fun t_2.g(value: Any?) = changed(value)
private fun PathBuilder.y(x: Float, y: Float) = moveTo(x, y)
private fun PathBuilder.x(dx: Float, dy: Float) = lineToRelative(dx, dy)
private fun PathBuilder.G(dy: Float) = verticalLineToRelative(dy)
private fun PathBuilder.F(y: Float) = verticalLineTo(y)
private fun PathBuilder.t(dx: Float) = horizontalLineToRelative(dx)
private fun PathBuilder.p(x: Float) = horizontalLineTo(x)
private fun PathBuilder.b() = close()
private val PathBuilder.d get() = nodes
private fun ImageVector.Builder.b() = build()
private fun paddingOf(modifier: Modifier, all: Float) = modifier.padding(all.dp)
