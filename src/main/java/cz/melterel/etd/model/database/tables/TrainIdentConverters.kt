/*
 * Gson round-trip between TrainIdent and the column's text, with a new Gson made on each call.
 */
package cz.melterel.etd.model.database.tables

import androidx.room.TypeConverter
import com.google.gson.Gson
import cz.melterel.etd.model.network.response.TrainIdent

/**
 * Room stores a TrainIdent as its JSON text.
 */
class TrainIdentConverters {
    @TypeConverter
    fun fromTrainIdent(trainIdent: TrainIdent): String = Gson().toJson(trainIdent)

    /**
     * Text that is not valid JSON makes Gson throw.
     */
    @TypeConverter
    fun toTrainIdent(json: String): TrainIdent = Gson().fromJson(json, TrainIdent::class.java)
}
