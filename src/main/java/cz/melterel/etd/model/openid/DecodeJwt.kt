package cz.melterel.etd.model.openid

import com.auth0.android.jwt.JWT

/** Decodes a JWT (JWTDecode) to read its claims; DispatchingLambda's kind 0. */
fun decodeJwt(token: String): JWT = JWT(token)
