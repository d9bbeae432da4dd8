package app.spo.ui2

import app.bugreport.screenshot.ScreenshotData
import app.spo.meta.SpoMetaHolder
import app.spo.model.SpoItem
import app.spo.model.SpoRecord
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.spo.domain.SPOMetaData
import cz.melterel.etd.xmlttp.model.Point
import cz.melterel.etd.xmlttp.model.RailSignal
import kotlin.coroutines.CoroutineContext

/** Value converters; [kind] selects the conversion. */
class ConverterLambda(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as SpoItem).trainNumber
        1 -> (p1 as SPOMetaData).version
        2 -> (p1 as EtcsContentEntity).etcsTrackName
        3 -> Point.fromSignal(p1 as RailSignal)
        4 -> (p1 as SpoRecord).instructionId
        // CoroutineDispatcher.Key's safe cast (ib.C_2 = CoroutineDispatcher). The safe cast returns null when the element is not of that type, instead of throwing.
        5 -> (p1 as CoroutineContext.Element) as? kotlinx.coroutines.CoroutineDispatcher
        // Kinds 6 and 7 ignore p1.
        6 -> Unit
        7 -> Unit
        // Example: version 3 and title Foo give "3 - Foo".
        8 -> (p1 as SpoMetaHolder).metaData.let { meta -> StringBuilder().append(meta.version).append(" - ").append(meta.title).toString() }
        else -> (p1 as ScreenshotData).formatTimestamp() + ", "
    }
}
