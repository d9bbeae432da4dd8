package app.gps2

import androidx.room.Dao

@Dao
interface CompanyDao
