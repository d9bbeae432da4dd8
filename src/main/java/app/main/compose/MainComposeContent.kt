package app.main.compose

import D.i0_2
import D.l0_2
import T.A1
import T.J1_2
import T.b5_2
import V.j0_2
import V.k0_2
import V.t_2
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
import p0.W_2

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
        val empty = V.n_2.a
        when (variant) {
            0 -> {
                // 0xb keeps bits 0, 1 and 3, and only a masked value of exactly 2 together with
                // G() takes the V() path. For example, changed = 6 masks to 2 (6 and 11 = 2),
                // while changed = 3 masks to 3.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val policy = k0_2.c
                    composer.b0(111475399)
                    var unauthorizedSlot = composer.Q()
                    // A new holder is created only when the value read back equals `empty`.
                    // Otherwise the value read is used as it is, so the dismiss action and the
                    // collector below keep the same holder.
                    if (unauthorizedSlot === empty) {
                        unauthorizedSlot = V.u_2.P(false, policy)
                        composer.l0(unauthorizedSlot)
                    }
                    val unauthorized = unauthorizedSlot as j0_2<Boolean>
                    composer.r(false)
                    val activity = second as MainComposeActivity
                    // The last argument is the constant Unit, so it never differs between calls.
                    // The collector writes into the same `unauthorized` holder that is read below.
                    V.u_2.f(composer, { UnauthorizedEventsCollector(activity, unauthorized) }, Unit)
                    composer.b0(111485054)
                    var triggerLogoutSlot = composer.Q()
                    if (triggerLogoutSlot === empty) {
                        triggerLogoutSlot = V.u_2.P(false, policy)
                        composer.l0(triggerLogoutSlot)
                    }
                    val triggerLogout = triggerLogoutSlot as j0_2<Boolean>
                    // Unlike the other flags, restartApp starts as null rather than false. The
                    // r(false) below closes the group opened here.
                    var restartAppSlot = N6.t_2.h(composer, false, 111487366)
                    if (restartAppSlot === empty) {
                        restartAppSlot = V.u_2.P(null, policy)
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
                    android.support.v4.media.session.a_2.n(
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
                        a4.a_2.f(dialogContent, dismissLogout, composer, 48)
                    }
                    composer.r(false)
                    val searchViewModel = activity.searchViewModelLazy.value as SearchFragmentViewModel
                    // The search results get the same restartApp and triggerLogout holders, so a
                    // change made there shows up in the dialog check above.
                    val searchResults = SearchResultsHolder(activity, restartApp, triggerLogout, 0)
                    android.support.v4.media.session.a_2.g(
                        first as D5.b_2,
                        searchViewModel,
                        searchResults,
                        composer,
                        72
                    )
                    // Every lazy view model is read and cast here. A lazy whose value is not the
                    // expected type throws before anything is drawn.
                    android.support.v4.media.session.a_2.j(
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
                    val compact = helpers.A_2.D(composer)
                    val modifier = i0.n_2.b
                    if (compact) {
                        composer.b0(-2021702340)
                        val columnModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                            8f
                        )
                        val columnPolicy = D.B.a(D.p_2.c, i0.b_2.m, composer, 0)
                        val compositeKey = composer.P
                        val localMap = composer.n()
                        val materialized = i0.a_2.d(composer, columnModifier)
                        val constructor = H0.m_2.b
                        // The applier type check comes before f0(), so K() is reached before any
                        // node is opened.
                        if (composer.a !is V.e_2) {
                            V.u_2.K()
                        }
                        composer.f0()
                        // When O is true the node is built through m(constructor); otherwise o0()
                        // is called instead.
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        V.u_2.W(composer, H0.m_2.e, columnPolicy)
                        V.u_2.W(composer, H0.m_2.d, localMap)
                        val setCompositeKey = H0.m_2.f
                        // The composite key is written only on the O path or when the stored value
                        // differs from compositeKey, which avoids a rewrite on every pass.
                        if (composer.O || composer.Q() != compositeKey) {
                            q5.a_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        V.u_2.W(composer, H0.m_2.c, materialized)
                        b5_2.b(
                            "Vyberte ze seznamu stanici, ze které platí VD: ", null, 0L, Za.a_2.L(18),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                            131062
                        )
                        // The list holds one entry, equal to the current value passed next, so the
                        // picker starts on that entry.
                        val options = listOf("Nevybráno")
                        val model = first as NorraVexActivityViewModel
                        Qd.h_2.l(54, composer, LambdaAction(16, model), "Nevybráno", options)
                        // r(true) comes first and r(false) second; the order has to stay as
                        // written.
                        composer.r(true)
                        composer.r(false)
                    } else {
                        composer.b0(-2021168954)
                        val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val padding = 8f
                        val paddedModifier = androidx.compose.foundation.layout.a_2.k(rowModifier, padding)
                        val verticalAlignment = i0.b_2.k
                        val horizontalArrangement = D.p_2.a
                        // horizontalArrangement and verticalAlignment are reused by the inner row
                        // below, so changing them here changes both rows.
                        val rowPolicy = i0_2.a(horizontalArrangement, verticalAlignment, composer, 48)
                        val compositeKey = composer.P
                        val localMap = composer.n()
                        val materialized = i0.a_2.d(composer, paddedModifier)
                        val constructor = H0.m_2.b
                        val validApplier = composer.a is V.e_2
                        if (!validApplier) {
                            V.u_2.K()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        val setMeasurePolicy = H0.m_2.e
                        V.u_2.W(composer, setMeasurePolicy, rowPolicy)
                        val setLocalMap = H0.m_2.d
                        V.u_2.W(composer, setLocalMap, localMap)
                        val setCompositeKey = H0.m_2.f
                        if (composer.O || composer.Q() != compositeKey) {
                            q5.a_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                        }
                        val setModifier = H0.m_2.c
                        V.u_2.W(composer, setModifier, materialized)
                        b5_2.b(
                            "Vyberte ze seznamu stanici, ze které platí VD: ", null, 0L, Za.a_2.L(18),
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0,
                            131062
                        )
                        val innerRowPolicy = i0_2.a(horizontalArrangement, verticalAlignment, composer, 48)
                        val innerCompositeKey = composer.P
                        val innerLocalMap = composer.n()
                        val innerMaterialized = i0.a_2.d(composer, modifier)
                        // validApplier from the outer row is reused here rather than read again
                        // from composer.a.
                        if (!validApplier) {
                            V.u_2.K()
                        }
                        composer.f0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.o0()
                        }
                        V.u_2.W(composer, setMeasurePolicy, innerRowPolicy)
                        V.u_2.W(composer, setLocalMap, innerLocalMap)
                        if (composer.O || composer.Q() != innerCompositeKey) {
                            q5.a_2.o(innerCompositeKey, composer, innerCompositeKey, setCompositeKey)
                        }
                        V.u_2.W(composer, setModifier, innerMaterialized)
                        // The Filled.HomeWork icon is built once and cached.
                        var homeWork = Qd.h_2.q
                        // The icon is built only when Qd.h_2.q is null and is then stored there.
                        // Both paths share the black fill.
                        if (homeWork == null) {
                            val builder = v0.e_2("Filled.HomeWork", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val defaultFillType = v0.H_2.a
                            val black = p0.v_2.b
                            val roofFill = W_2(black)
                            val roofPath = B0.y_2(13)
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
                            v0.e_2.a(builder, roofPath.d as ArrayList<*>, roofFill)
                            val buildingFill = W_2(black)
                            val buildingPath = B0.y_2(13)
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
                            v0.e_2.a(builder, buildingPath.d as ArrayList<*>, buildingFill)
                            homeWork = builder.b()
                            Qd.h_2.q = homeWork
                        }
                        // The empty string is passed as the icon's description.
                        A1.b(homeWork, "", null, Jb.l_2.Y(R.color.textcolor, composer), composer, 48, 4)
                        // spacing also feeds I.e_2.a in the button border, so changing it changes
                        // both the gap and that border argument.
                        val spacing = 4f
                        D.d_2.a(composer, androidx.compose.foundation.layout.c_2.o(modifier, spacing))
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
                        J1_2.j(
                            onClick,
                            Borders.bordered(
                                androidx.compose.foundation.layout.a_2.n(
                                    l0_2.a(modifier, 1.0f), 0.0f, 0.0f, padding, 0.0f, 11
                                ),
                                1f,
                                Jb.l_2.Y(R.color.textcolor, composer),
                                I.e_2.a(spacing)
                            ),
                            false, null, null, null, null, null, null,
                            NorraVexComposables.buttonContent,
                            composer,
                            805306368,
                            508
                        )
                        N6.t_2.u(composer, true, true, false)
                    }
                }
            }
        }
    }
}
