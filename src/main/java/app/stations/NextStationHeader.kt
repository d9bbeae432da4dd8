package app.stations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.components.SectionTitle

internal object NextStationHeader : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        // The title is skipped only when flags masked with 0x51 equal 16 and composer.skipping holds.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else SectionTitle("N\u00e1sledujic\u00ed stanice", composer, 6)

    }
}
