/*
 * Room type converters that store a list of strings as one JSON text column through Gson and parse
 * it back on read.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NotesToHideConverters {

    @TypeConverter
    fun fromList(notes: List<String>): String {
        return Gson().toJson(notes)
    }

    @TypeConverter
    fun toList(notesString: String): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(notesString, listType)
    }
}
