package app.spo.data

import android.content.Context
import cz.melterel.etd.model.repositories.FileXMLSJRRepository
import cz.melterel.etd.xmlttp.model.SpoRecords
import app.spo.data.SPORouteBuilder as SpoRecordManager

/**
 * Context pro kmenové záznamy
 */
class SpoDataContext(
    val context: Context,
    val fileXmlRepository: FileXMLSJRRepository
) {
    /**
     * There is one instance per context, so every build that uses this holder feeds the same
     * builder.
     */
    val routeBuilder = SpoRecordManager()
    var lastLoadTime: Long? = 0L
    var isSpoEnabled = false
    var spoRecords: SpoRecords? = null
}
