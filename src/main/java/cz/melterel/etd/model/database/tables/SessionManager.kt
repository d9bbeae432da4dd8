package cz.melterel.etd.model.database.tables

import cz.melterel.etd.model.repositories.UserRepo

/**
 * Reads the session (token of the stored user) for the HTTP client.
 */
class SessionManager(private val userRepo: UserRepo) {
    suspend fun getToken(): String? = userRepo.getUser()?.jwtToken
}
