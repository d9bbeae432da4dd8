package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.common.UiHelpers

internal object PreviousStationHeader : Function3<LazyItemScope, V.t_2, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: V.t_2, flags: Int) {
        // The title is skipped only when flags masked with 0x51 equal 16 and composer.G() holds.
        if ((flags and 0x51) == 16 && composer.G()) {
            composer.V()
        } else UiHelpers.SectionTitle("P\u0159edchoz\u00ed stanice", composer, 6)

    }
}
