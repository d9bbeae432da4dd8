/*
 * Bundles the two tab lists with a pair of optional extra strings.
 */
package app.station

data class StationInfoWrapper(
    val tab3a : List<Any>,
    val tab3b : List<Any>,
    val additionalData: Pair<String?, String?>
)
