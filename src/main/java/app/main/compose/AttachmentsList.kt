package app.main.compose

import app.garmin.ui.LambdaAction
import app.components.Headers
import app.theme.AppTheme
import cz.melterel.etd.main_compose.MainComposeActivity
import V.t_2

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
                        d0.f_2.c(
                            -524184695,
                            MainComposeContent(first as D5.b_2, 0, second as MainComposeActivity),
                            composer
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
                    val modifier = i0.n_2.b
                    val columnPolicy = D.B.a(D.p_2.c, i0.b_2.m, composer, 0)
                    val compositeKey = composer.P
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
                    V.u_2.W(composer, H0.m_2.e, columnPolicy)
                    V.u_2.W(composer, H0.m_2.d, localMap)
                    val setCompositeKey = H0.m_2.f
                    if (composer.O || composer.Q() != compositeKey) {
                        q5.a_2.o(compositeKey, composer, compositeKey, setCompositeKey)
                    }
                    V.u_2.W(composer, H0.m_2.c, materialized)
                    // first must be a List. Its size goes into the header, and the same list is
                    // handed to LambdaAction(22, list).
                    val list = first as List<*>
                    Headers.SectionHeader(
                        "Přílohy(" + list.size + ") - " + second as String?,
                        composer,
                        0
                    )
                    a4.a_2.c(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1f),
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
