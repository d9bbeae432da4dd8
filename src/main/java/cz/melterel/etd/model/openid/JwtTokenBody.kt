package cz.melterel.etd.model.openid

/** The answer to a token request: the signed JWT and when it expires (ms since the epoch). */
class JwtTokenBody(
    val token: String?,
    val tokenType: String?,
    val expiration: Long?,
)
