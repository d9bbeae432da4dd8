package cz.melterel.etd.model.repositories

import app.gps2.RegistrationKeyStore
import cz.melterel.etd.model.database.daos.UserDao
import cz.melterel.etd.model.network.api.EtdAPI
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** The repository bound at DependencyProvider id 34: the same calls as EVMERIORepository, over EtdAPI. */
class ETDRepository(
    apiService: EtdAPI,
    userDao: UserDao,
    registrationKeyStore: RegistrationKeyStore
) : IETDRepository by EVMERIORepository(apiService, userDao, registrationKeyStore)
