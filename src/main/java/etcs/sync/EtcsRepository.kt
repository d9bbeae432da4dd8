/*
 * Wraps a local ETCS DAO and a remote repository. It exposes the DAO and adds download calls,
 * converting metadata responses to EtcsContentEntity or null.
 */
package etcs.sync

import cz.melterel.etd.model.database.daos.ETCSDataDao
import cz.melterel.etd.model.database.tables.EtcsContentEntity
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

class EtcsRepository(
    userDao: ETCSDataDao,
    repository: IETDRepository,
) {
    val dataDao: ETCSDataDao = userDao
    private val remoteRepository: IETDRepository = repository
  /**
   * The !! throws a NullPointerException when the remote returns null file data.
   */
  suspend fun downloadEtcsData(ttp: String) = remoteRepository.downloadETCSData(ttp)!!
  suspend fun downloadEtcsMetaData(trainId: String):EtcsContentEntity?{
      return  remoteRepository.downloadETCSMetaData(trainId)?.run {
          this.getETCSContentEntity()
      }
  }
}
