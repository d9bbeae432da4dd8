/*
 * Lets Room store a list of strings as a single JSON text column and read it back, using Gson in
 * both directions.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class QualifiersConverters {
    @TypeConverter
    fun fromList(qualifiers: List<String>): String {
        return Gson().toJson(qualifiers)
    }

    @TypeConverter
    fun toList(qualifiersString: String): List<String> {
        // The anonymous TypeToken subclass keeps the List<String> element type, which erasure
        // would otherwise hide from Gson.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(qualifiersString, listType)
    }
}
