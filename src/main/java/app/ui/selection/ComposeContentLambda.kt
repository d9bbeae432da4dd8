package app.ui.selection

import D.B
import D.i0_2
import D.l0_2
import D.p_2
import H0.m_2
import T.A1
import T.b5_2
import V.t_2
import V.u_2
import app.spo.ui2.ViewCallback
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.norravex.viewmodel.NorraVexActivityViewModel
import cz.melterel.etd.pdfactivity.etcs.PDFETCSActivity
import i0.n_2
import app.spo.data.x_2

/**
 * Composable content slots selected by [content]:
 * - 0: text of the entry's first value in the text colour
 * - 1: an icon
 * - 2: a row with a label and a dropdown
 * - 3: the screen content of [PDFETCSActivity]
 * - otherwise: a title and a scrollable column with the given text
 */
class ComposeContentLambda(val content: Int, val data: Any?) : Function2<t_2, Int, Unit> {

    override fun invoke(composer: t_2, changed: Int) {
        when (content) {
            0 -> {
                // Drawing is skipped only when (changed and 0xb) equals 2 and composer.G() returns
                // true; any other value redraws. The other slots use the same test.
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Slot 0 requires data to be a Ja.l_2 whose d is a String; anything else
                    // throws ClassCastException.
                    b5_2.b((data as Ja.l_2).d as String, null, Jb.l_2.Y(R.color.textcolor, composer), 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
                }
                return
            }

            1 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Slot 1 requires data to be a v0.f_2.
                    A1.b(data as v0.f_2, "Example Icon", null, 0L, composer, 48, 12)
                }
                return
            }

            2 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    val modifier = n_2.b
                    // outer row: full width, padded
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 8f)
                    val rowPolicy = i0_2.a(p_2.a, i0.b_2.k, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowMaterialized = i0.a_2.d(composer, rowModifier)
                    val nodeConstructor = m_2.b
                    // Checked once and reused for all three nodes; when composer.a is not a V.e_2,
                    // u_2.K() runs and a NullPointerException follows.
                    val hasApplier = composer.a is V.e_2
                    if (!hasApplier) {
                        u_2.K()
                        throw NullPointerException()
                    }
                    composer.f0()
                    // composer.O picks the branch: build a new node from nodeConstructor, or call
                    // o0() instead.
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    val setMeasurePolicy = m_2.e
                    u_2.W(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = m_2.d
                    u_2.W(composer, setLocals, rowLocals)
                    val setKeyHash = m_2.f
                    // The key hash is written only when composer.O is set or the stored value
                    // differs from rowKeyHash.
                    if (composer.O || composer.Q() != rowKeyHash) {
                        q5.a_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = m_2.c
                    u_2.W(composer, setModifier, rowMaterialized)

                    // left half: label
                    val labelModifier = l0_2.a(modifier, 0.5f)
                    // Label and dropdown each get 0.5 of the row width and share one arrangement
                    // and alignment.
                    val columnArrangement = p_2.c
                    val columnAlignment = i0.b_2.m
                    val labelPolicy = B.a(columnArrangement, columnAlignment, composer, 0)
                    val labelKeyHash = composer.P
                    val labelLocals = composer.n()
                    val labelMaterialized = i0.a_2.d(composer, labelModifier)
                    if (!hasApplier) {
                        u_2.K()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    u_2.W(composer, setMeasurePolicy, labelPolicy)
                    u_2.W(composer, setLocals, labelLocals)
                    if (composer.O || composer.Q() != labelKeyHash) {
                        q5.a_2.o(labelKeyHash, composer, labelKeyHash, setKeyHash)
                    }
                    u_2.W(composer, setModifier, labelMaterialized)
                    b5_2.b("Vyberte ze seznamu: ", null, 0L, Za.a_2.L(18), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 3078, 0, 131062)
                    // Closes the label column; the row stays open for the dropdown.
                    composer.r(true)

                    // right half: dropdown
                    val dropdownModifier = l0_2.a(modifier, 0.5f)
                    val dropdownPolicy = B.a(columnArrangement, columnAlignment, composer, 0)
                    val dropdownKeyHash = composer.P
                    val dropdownLocals = composer.n()
                    val dropdownMaterialized = i0.a_2.d(composer, dropdownModifier)
                    if (!hasApplier) {
                        u_2.K()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    u_2.W(composer, setMeasurePolicy, dropdownPolicy)
                    u_2.W(composer, setLocals, dropdownLocals)
                    if (composer.O || composer.Q() != dropdownKeyHash) {
                        q5.a_2.o(dropdownKeyHash, composer, dropdownKeyHash, setKeyHash)
                    }
                    u_2.W(composer, setModifier, dropdownMaterialized)
                    val options = listOf("Nevybr\u00e1no")
                    // Slot 2 requires data to be a NorraVexActivityViewModel; the single option
                    // equals the shown default value.
                    app.ui.selection.SuggestionDropdown(54, composer, ViewCallback(16, data as NorraVexActivityViewModel), "Nevybr\u00e1no", options)
                    // Closes the dropdown column, then the row; the close order mirrors the open
                    // order.
                    composer.r(true)
                    composer.r(true)
                }
                return
            }

            3 -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    // Slot 3 requires data to be a PDFETCSActivity.
                    val activity = data as PDFETCSActivity
                    // Read with false as the initial value; the result is cast to Boolean, so any
                    // other type throws.
                    val isExporting: Boolean = helpers.A_2.O(activity.getViewModel().state, false, composer, 56).value as Boolean
                    activity.ScreenContent(activity.getNightMode().current(), isExporting, ViewCallback(18, activity), composer, 4096)
                }
                return
            }

            else -> {
                if ((changed and 0xb) == 2 && composer.G()) {
                    composer.V()
                } else {
                    TrainDetailNavigator.titleRow("Text", composer, 6)
                    // padded, vertically scrollable column
                    val columnModifier = x_2.c(androidx.compose.foundation.layout.a_2.k(n_2.b, 8f), x_2.b(composer))
                    val columnPolicy = B.a(p_2.c, i0.b_2.m, composer, 0)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = i0.a_2.d(composer, columnModifier)
                    val nodeConstructor = m_2.b
                    // Only one node here, so the applier check is inline rather than cached.
                    if (composer.a !is V.e_2) {
                        u_2.K()
                        throw NullPointerException()
                    }
                    composer.f0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.o0()
                    }
                    u_2.W(composer, m_2.e, columnPolicy)
                    u_2.W(composer, m_2.d, locals)
                    val setKeyHash = m_2.f
                    if (composer.O || composer.Q() != keyHash) {
                        q5.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    u_2.W(composer, m_2.c, materialized)
                    val color = Jb.l_2.Y(R.color.textcolor, composer)
                    // The fallback slot requires data to be a String, so any unmatched content
                    // value needs text data.
                    b5_2.b(data as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 0, 0, 131066)
                    // Closes the single column opened above.
                    composer.r(true)
                }
                return
            }
        }
    }
}
