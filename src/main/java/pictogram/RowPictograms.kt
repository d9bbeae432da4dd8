package pictogram

import cz.melterel.etd.xmlttp.model.row.ColumnName
import cz.melterel.etd.xmlttp.model.row.RowXml

/** The row's name has the special front pictogram (id 6). */
fun RowXml.isSPECIALFrontPictogram(): Boolean = columnName.isImgFront?.id == "6"

/** The row's name has no special front pictogram (a missing pictogram counts as not 6). */
val RowXml.isFrontPictogramNotSIX: Boolean
    get() = columnName.isImgFront?.id != "6"

fun ColumnName.setSquiggleType(type: ColumnName.SquiggleType) {
    squiggleType = type
}
