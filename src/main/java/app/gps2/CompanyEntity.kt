package app.gps2

import androidx.room.Entity
import androidx.room.PrimaryKey
import cz.melterel.etd.common.Company
import cz.melterel.etd.common.CompanyPermission

/** A company the signed-in user may drive for, with its permissions. */
@Entity
data class CompanyEntity(
    @PrimaryKey val name: String,
    val code: String,
    val fullName: String,
    val isHVEnable: Boolean,
    val isISEnable: Boolean,
) {
    fun toCompany() = Company(code, CompanyPermission(isHVEnable, isISEnable), fullName, name)
}
