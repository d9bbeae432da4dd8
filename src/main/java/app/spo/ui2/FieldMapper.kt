/*
 * Maps one value to a label or field chosen by kind, and casts the argument to the type that kind
 * expects. An argument of another type throws ClassCastException. Kind 1 and any kind above 7 both
 * read SPOMetaData.name, and kinds 3 and 4 return the string unchanged. Kind 2 returns Unit
 * instead of a value.
 */
package app.spo.ui2

import app.bluetooth.MetaHolder
import app.spo.model.SpoItem
import app.ui.station.StationItemBase
import cz.melterel.etd.common.Company
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.xmlttp.activities.XMLIntegratedSPOActivity

class FieldMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as SpoItem
                return item.name
            }
            1 -> {
                return (p1 as SPOMetaData).name
            }
            2 -> {
                val station = p1 as StationItemBase
                // Values are only read, nothing is produced from them
                XMLIntegratedSPOActivity.requestCode
                station.id
                return Unit
            }
            3 -> {
                return p1 as String
            }
            4 -> {
                return p1 as String
            }
            5 -> {
                // The label text for a company comes entirely from UserRepo.companyLabel.
                return UserRepo.companyLabel(p1 as Company)
            }
            6 -> {
                val station = p1 as StationItemBase
                return station.getDisplayName()
            }
            7 -> {
                val holder = p1 as MetaHolder
                return holder.value.toString()
            }
            else -> {
                return (p1 as SPOMetaData).name
            }
        }
    }
}
