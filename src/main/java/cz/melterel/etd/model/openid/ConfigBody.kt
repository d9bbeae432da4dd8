package cz.melterel.etd.model.openid

/**
 * The JWT login configuration as the server sends it: the sign-in page the login screen shows, and the
 * address that page sends the access code to (the login screen catches it there).
 */
class ConfigBody(
    val issuer: String?,
    val loginUrl: String?,
    val redirectUri: String?,
    val expiresIn: Long?,
)
