package spoview

import spov.SpoVRepository

/** Builds the SPO screens' data from the SPO track-list repository (DI id 33). */
class SpoViewDataBuilder(val repository: SpoVRepository)
