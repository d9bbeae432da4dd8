package functions

import android.util.Log
import com.tickaroo.tikxml.TikXml
import cz.melterel.etd.xmlttp.model.ETDTimetable
import okio.Buffer

object TimetableParser {

    /** Reads a timetable XML document; null when it can't be read. */
    @JvmStatic
    fun parse(xml: String): ETDTimetable? = try {
        TikXml.Builder().exceptionOnUnreadXml(false).build()
            .read(Buffer().writeUtf8(xml), ETDTimetable::class.java)
    } catch (e: Exception) {
        Log.e("TimetableParser", "parse: ${e.message}")
        null
    }
}
