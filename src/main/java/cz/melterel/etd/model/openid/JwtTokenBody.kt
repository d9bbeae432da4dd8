package cz.melterel.etd.model.openid

/** The answer to a token request; no field is read yet. */
class JwtTokenBody
