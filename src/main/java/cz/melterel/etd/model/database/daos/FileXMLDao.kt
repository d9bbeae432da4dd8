package cz.melterel.etd.model.database.daos

import androidx.room.Dao

@Dao
interface FileXMLDao
