package cz.melterel.etd.model.network.response

import androidx.annotation.Keep

/** The XML dictionary entry of the HV timetable response; no caller reads its fields. */
@Keep
class FileXMLDict
