package cz.melterel.etd.spo.model.database.entity

import androidx.room.Dao

@Dao
interface SPOAcquaintedDao
