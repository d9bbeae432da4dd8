/*
 * Holds what the token call returns: companies, token and user details.
 */
package cz.melterel.etd.model.evmerio

import cz.melterel.etd.common.Company

data class EVMERIOTokenResponse(
    val companies: List<Company>,
    val token: String,
    val userDetail: UserDetail
)
