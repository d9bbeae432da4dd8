package app.gps2

import cz.melterel.etd.common.Company
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The companies stored for the signed-in user, as the company picker shows them. */
class CompanyRepository(companyDao: CompanyDao) {
    val companiesFlow: Flow<List<Company>> = companyDao.getAllFlow().map { list -> list.map { it.toCompany() } }
}
