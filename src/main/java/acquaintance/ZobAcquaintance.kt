package acquaintance

import zobinfo.InfoItem

/**
 * A ZOB (zpráva o brzdění) as the server sends it and the ZOB screen shows it: the train's
 * weights and brake values, additional notes, and [info], the text the driver acknowledges.
 */
data class ZobAcquaintance(
    val zobId: Long = 0,
    val trainNumber: InfoItem? = null,
    val trainWeight: InfoItem? = null,
    val activeWeight: InfoItem? = null,
    val transportWeight: InfoItem? = null,
    val brakePercentage: InfoItem? = null,
    val additionalInfo: List<InfoItem>? = null,
    val info: InfoItem = InfoItem()
)
