package cz.melterel.etd.main.fragments.zbhv.model.network

/**
 * Repository over the ZBHV service (DependencyProvider id 19); no caller in the tree reads more
 * than the service.
 */
class ZBHVRepository(val apiService: ApiServiceZBHVProd)
