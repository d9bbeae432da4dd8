package cz.melterel.etd.spo.model.database.dao

import androidx.room.Dao

@Dao
interface SPOHistoryDao
