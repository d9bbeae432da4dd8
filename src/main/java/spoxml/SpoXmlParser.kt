package spoxml

import com.tickaroo.tikxml.TikXml
import cz.melterel.etd.spo.model.SPOSestavy
import cz.melterel.etd.spo.model.toSPODataUI2
import okio.Buffer
import spotrack.SpoTrack

/**
 * Reads an SPO XML file (SPOSestavy: a Sestava per track, its TratovyUsek sections with their
 * Pokyn instructions) through TikXml and its model's adapters into tracks of SPO records valid
 * from [parse]'s day.
 */
object SpoXmlParser {

    /** The file's tracks; a section without instructions keeps a placeholder record ("0"). */
    fun parse(timestamp: Long, xml: String): List<SpoTrack> =
        TikXml.Builder().exceptionOnUnreadXml(false).build().read(Buffer().writeUtf8(xml), SPOSestavy::class.java)
            .toSPODataUI2(timestamp).map { SpoTrack(it.trackNumber, it.trackName, it.content) }
}
