package app.spo.ui

import app.bluetooth.BluetoothState
import app.events.EventCallback2
import app.snackbar.SnackbarLambda
import app.snackbar.SnackbarSingletons
import app.spo.xml.SpoXmlActions
import app.spo.xml.SpoXmlContentKt
import app.spo.xml.SpoXmlState
import app.toolbar.ToolbarConfig
import app.topbar.TopBarKt
import app.xml.XmlViewType
import app.xml.model.MarkMode
import cz.melterel.etd.bluetooth.BluetoothTestActivity
import cz.melterel.etd.evmerio.test.R

/** Composable content lambdas with two captured values; [type] selects which content is drawn. */
class ActionLambda(@JvmField val first: Any?, @JvmField val type: Int, @JvmField val second: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * first and second are cast per branch, and a wrong type throws ClassCastException. Any type
     * other than 0, 1 or 2 takes the last branch, which needs a SpoXmlState and a SpoXmlActions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // The fields are copied to locals once, so every branch reads the same pair.
        val first = this.first
        val second = this.second
        when (this.type) {
            0 -> {
                val composer = composerArg as V.t_2
                // Skip when nothing changed
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Box with a red/blue gradient border around the content in second
                    val padded = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.animation.b_2.a(first as i0.q_2),
                        8f
                    )
                    // Here first must be an i0.q_2, so the padded base comes from the caller
                    // rather than a fixed modifier. The color lookups stay between b0 and
                    // r(false).
                    composer.b0(-301542960)
                    val colors = listOf(
                        Jb.l_2.Y(R.color.color_cdt_red_night, composer),
                        Jb.l_2.Y(R.color.color_cdt_blue_night, composer)
                    )
                    composer.r(false)
                    val gradient = p0.H_2(colors, 0L, 9187343241974906880L, 0)
                    // One radius feeds both shape calls below, so the two shapes stay equal.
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
                    if (composer.O || composer.Q() != compositeKeyHash) {
                        q5.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    V.u_2.W(composer, H0.m_2.c, materialized)
                    (second as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // r(true) follows the call on second, so that content stays inside the box.
                    composer.r(true)
                }
            }
            1 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val requestCode = BluetoothTestActivity.requestCode
                    // Reading value initializes the Lazy on first access, and the cast then
                    // requires a BluetoothState.
                    val available = ((first as Lazy<*>).value as BluetoothState).isAvailable()
                    val markMode = MarkMode.NONE
                    val viewType = XmlViewType.NORMAL_XML
                    // Only available varies here. Every other toolbar field is fixed, with mark
                    // mode NONE and view type NORMAL_XML.
                    val config = ToolbarConfig(
                        false, false, null, false, false, available, false, false, false, markMode, viewType
                    )
                    val activity = second as BluetoothTestActivity
                    val callback = EventCallback2(5, activity)
                    TopBarKt.TopBar(config, app.errors.ui.Y_2.g(composer), callback, composer, 8)
                }
            }
            2 -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // second is the host state and first the scope, and SnackbarLambda takes the
                    // scope first and the host state last.
                    val hostState = second as T.a1_2
                    val scope = first as nb.d_2
                    T.J1_2.f(
                        SnackbarLambda(scope, 3, hostState), null, false, null, null,
                        SnackbarSingletons.buttonLabel, composer, 196608, 30
                    )
                }
            }
            else -> {
                val composer = composerArg as V.t_2
                if (((changed as Number).toInt() and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Column holding a row with the XML content
                    val base = i0.n_2.b
                    val columnPolicy = D.B.a(D.p_2.c, i0.b_2.m, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocalMap = composer.n()
                    val columnModifier = i0.a_2.d(composer, base)
                    val constructor = H0.m_2.b
                    // The applier is checked once, and the same result guards the row setup below.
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
                    // These setter handles and the constructor are fetched once and shared by the
                    // column and the row.
                    val setMeasurePolicy = H0.m_2.e
                    V.u_2.W(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = H0.m_2.d
                    V.u_2.W(composer, setLocalMap, columnLocalMap)
                    val setCompositeKeyHash = H0.m_2.f
                    if (composer.O || composer.Q() != columnKeyHash) {
                        q5.a_2.o(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = H0.m_2.c
                    V.u_2.W(composer, setModifier, columnModifier)
                    // The row is set up inside the column, after the column's setters have run.
                    val rowBase = D.E_2.a(base, 1.0f)
                    val rowPolicy = D.i0_2.a(D.p_2.a, i0.b_2.j, composer, 0)
                    val rowKeyHash = composer.P
                    val rowLocalMap = composer.n()
                    val rowModifier = i0.a_2.d(composer, rowBase)
                    if (!validApplier) {
                        V.u_2.K()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.o0()
                    }
                    V.u_2.W(composer, setMeasurePolicy, rowPolicy)
                    V.u_2.W(composer, setLocalMap, rowLocalMap)
                    if (composer.O || composer.Q() != rowKeyHash) {
                        q5.a_2.o(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                    }
                    V.u_2.W(composer, setModifier, rowModifier)
                    val actions = second as SpoXmlActions
                    // first must be a SpoXmlState and second a SpoXmlActions.
                    SpoXmlContentKt.SpoXmlContent(first as SpoXmlState, actions, composer, 8)
                    // There is one r(true) for each f0() above: the row closes first, then the
                    // column.
                    composer.r(true)
                    composer.r(true)
                }
            }
        }
        return Unit
    }
}
