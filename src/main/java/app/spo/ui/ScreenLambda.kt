package app.spo.ui

import app.callbacks.EmptyCallback
import app.callbacks.ViewModelCallback
import app.events.EventCallback
import app.spo.SpoXmlViewModel
import app.spo.ui2.CallbackLambda
import app.spo.ui2.CallbackLambda2
import app.spo.ui2.ContentLambda
import app.spo.xml.SpoXmlActions
import app.spo.xml.SpoXmlContentLambda
import app.spo.xml.SpoXmlState
import app.theme.ThemeKt
import app.garmin.ui.XmlPanelMode
import app.xml.XmlViewKt
import app.xml.model.MarkMode
import app.xml.model.XmlDocument
import app.xmlpanel.XmlPanelViewModel
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.spo.ui.SPOXMLDetailActivity
import cz.melterel.etd.xmlttp.fragments.xml.XMLFragment

/** Composable content lambdas; [type] selects which content is drawn with [captured]. */
class ScreenLambda(@JvmField val type: Int, @JvmField val captured: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch returns Unit. A type outside 0 to 5 takes the last branch, which casts captured
     * to SPOXMLDetailActivity and throws ClassCastException for anything else.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (type) {
            0 -> {
                val composer = composerArg as V.t_2
                // Skip when nothing changed
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Box with a red/blue gradient border around the captured content
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.animation.b_2.a(androidx.compose.foundation.layout.c_2.c),
                        8f
                    )
                    // The two color lookups sit between b0(-123851516) and r(false), so keep that
                    // pair around them when editing the list.
                    composer.b0(-123851516)
                    val colors = listOf(
                        Jb.l_2.Y(R.color.color_cdt_red_night, composer),
                        Jb.l_2.Y(R.color.color_cdt_blue_night, composer)
                    )
                    composer.r(false)
                    val gradient = p0.H_2(colors, 0L, 9187343241974906880L, 0)
                    // One radius feeds both shape calls below, so changing it here keeps the two
                    // shapes equal.
                    val cornerRadius = 16f
                    val modifier = androidx.compose.foundation.a_2.b(
                        android.support.v4.media.session.a_2.s(
                            z8.j.c(padded, 3f, gradient, I.e_2.a(cornerRadius)),
                            I.e_2.a(cornerRadius)
                        ),
                        Jb.l_2.Y(R.color.colorWhite, composer),
                        p0.O_2.a
                    )
                    val measurePolicy = D.w_2.e(i0.b_2.a, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = i0.a_2.d(composer, modifier)
                    val constructor = H0.m_2.b
                    // Keep this order: the applier check, then f0(), then m or o0, the W setters,
                    // the content, and r(true) last.
                    if (composer.a !is V.e_2) {
                        V.u_2.K()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    V.u_2.W(composer, H0.m_2.e, measurePolicy)
                    V.u_2.W(composer, H0.m_2.d, localMap)
                    val setCompositeKeyHash = H0.m_2.f
                    // The hash is written only under O, or when Q() differs from compositeKeyHash.
                    // Otherwise the stored value is left as is.
                    if (composer.O || composer.Q() != compositeKeyHash) {
                        q5.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    V.u_2.W(composer, H0.m_2.c, materialized)
                    (captured as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // r(true) comes after the content call, which keeps the captured content
                    // inside this box.
                    composer.r(true)
                }
            }
            1 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // captured must be a u0.b_2. The label text and the tint are fixed.
                    val tint = p0.v_2.f
                    T.A1.a(captured as u0.b_2, "Rotate Right", null, tint, composer, 3128, 4)
                }
            }
            2 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // The same view model backs both callbacks, with selectors 3 and 1.
                    val viewModel = captured as XmlPanelViewModel
                    a4.a_2.b(
                        viewModel.panelState,
                        CallbackLambda(3, viewModel),
                        CallbackLambda2(1, viewModel),
                        composer,
                        0
                    )
                }
            }
            3 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // captured must be an XmlDocument, and the mode is always IN_XML_PANEL.
                    val mode = XmlPanelMode.IN_XML_PANEL
                    XmlViewKt.XmlView(captured as XmlDocument, false, mode, false, null, null, composer, 392, 58)
                }
            }
            4 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    ThemeKt.AppTheme(
                        384,
                        composer,
                        d0.f_2.c(-15522888, ContentLambda(4, captured as XMLFragment), composer),
                        false,
                        false
                    )
                }
            }
            5 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val viewModel = captured as SpoXmlViewModel
                    val entriesState = a4.a_2.q(viewModel.state().entries, composer)
                    val selectedEntriesState = a4.a_2.s(viewModel.state().selectedEntries, composer)
                    val startTimeState = a4.a_2.s(viewModel.state().startTime, composer)
                    val loadingState = a4.a_2.s(viewModel.state().loading, composer)
                    val endTimeState = a4.a_2.s(viewModel.state().endTime, composer)
                    val secondaryMarkState = a4.a_2.s(viewModel.state().secondaryMark, composer)
                    val primaryMarkState = a4.a_2.s(viewModel.state().primaryMark, composer)
                    val entries = entriesState.value as List<*>
                    val selectedEntries = selectedEntriesState.value as List<*>
                    val loading = loadingState.value as Boolean
                    // Times are read through Number, so an Int or a Long works. For example, an
                    // Int 1500 becomes 1500L.
                    val startTime = (startTimeState.value as Number).toLong()
                    val endTime = (endTimeState.value as Number).toLong()
                    val primaryMark = primaryMarkState.value as MarkMode
                    val secondaryMark = secondaryMarkState.value as MarkMode
                    // Display mode is always NORMAL here, and the last two state flags are always
                    // false.
                    val displayMode = DisplayMode.NORMAL
                    val state = SpoXmlState(
                        entries, selectedEntries, loading, startTime, endTime, primaryMark, displayMode,
                        secondaryMark, false, false
                    )
                    // Remembered callbacks, created once per composition
                    composer.b0(-195346540)
                    // Q() is compared by identity with V.n_2.a. Only on that match is a new
                    // callback built and stored with l0, so later passes reuse the stored
                    // instance.
                    var firstRemembered = composer.Q()
                    val empty = V.n_2.a
                    if (firstRemembered === empty) {
                        firstRemembered = EmptyCallback(0)
                        composer.l0(firstRemembered)
                    }
                    val firstCallback = firstRemembered as Function0<Unit>
                    // Each slot has its own key (-195346540, -195345484, -195344646), and the run
                    // ends with r(false) after the third slot.
                    var secondRemembered = N6.t_2.h(composer, false, -195345484)
                    if (secondRemembered === empty) {
                        secondRemembered = EmptyCallback(0)
                        composer.l0(secondRemembered)
                    }
                    val secondCallback = secondRemembered as Function0<Unit>
                    var pairRemembered = N6.t_2.h(composer, false, -195344646)
                    if (pairRemembered === empty) {
                        pairRemembered = ib.y_2(2)
                        composer.l0(pairRemembered)
                    }
                    val pairCallback = pairRemembered as Function2<Any?, Any?, Any?>
                    composer.r(false)
                    // These two wrap viewModel and are built anew on every pass, unlike the three
                    // remembered callbacks.
                    val eventCallback = EventCallback(8, viewModel)
                    val viewModelCallback = ViewModelCallback(2, viewModel)
                    val actions = SpoXmlActions(
                        firstCallback, secondCallback, pairCallback, null, eventCallback, viewModelCallback, null, 72
                    )
                    ThemeKt.AppTheme(
                        384,
                        composer,
                        d0.f_2.c(1172212474, SpoXmlContentLambda(state, 5, actions), composer),
                        false,
                        false
                    )
                }
            }
            else -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    ThemeKt.AppTheme(
                        384,
                        composer,
                        d0.f_2.c(-1713804273, ContentLambda(6, captured as SPOXMLDetailActivity), composer),
                        false,
                        false
                    )
                }
            }
        }
        return Unit
    }
}
