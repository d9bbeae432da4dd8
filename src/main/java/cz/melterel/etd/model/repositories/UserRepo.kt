package cz.melterel.etd.model.repositories

import cz.melterel.etd.common.Company
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.openid.JWTTokenBackupController

/**
 * The signed-in driver stored in Room (first row of the user table). Callers that build it without
 * a backup controller skip the token backup steps.
 */
class UserRepo(
    private val userDao: UserDao,
    val jwtTokenBackupController: JWTTokenBackupController? = null
) {
    suspend fun getUser(): UserEntity? = userDao.getUser()

    suspend fun insertUser(user: UserEntity) = userDao.insertUser(user)

    suspend fun updateUser(user: UserEntity) = userDao.updateUser(user)

    suspend fun deleteAll() = userDao.deleteAll()

    companion object {
        /** A company as its pick lists label it (FieldMapper kind 5): its full name. */
        @JvmStatic
        fun companyLabel(company: Company): String = company.fullName
    }
}
