/*
 * Request body whose one field is the non-null access string.
 */
package cz.melterel.etd.model.openid

data class TokenRequestBody(val access: String)
