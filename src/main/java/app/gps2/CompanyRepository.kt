package app.gps2

import cz.melterel.etd.common.Company
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The companies stored for the signed-in user, as the company picker shows them. */
class CompanyRepository(private val companyDao: CompanyDao) {
    val companiesFlow: Flow<List<Company>> = companyDao.getAllFlow().map { list -> list.map { it.toCompany() } }

    /** The signed-in user's companies take the place of those stored before. */
    suspend fun save(companies: List<Company>) {
        companyDao.deleteAll()
        companyDao.insertAll(companies.map {
            CompanyEntity(it.name, it.code, it.fullName, it.companyPermission.isHVEnable, it.companyPermission.isISEnable)
        })
    }
}
