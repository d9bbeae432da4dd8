/*
 * Holds the single access token that SZRepository sends through SZAPI.
 */
package cz.melterel.etd.model.evmerio

data class AccessTokenDTO(
    val accessToken: String
)
