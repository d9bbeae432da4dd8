/*
 * Holds an end-of-validity date and time as raw, possibly absent strings.
 */
package cz.melterel.etd.spo.model

data class PlatnostDo(
    val datum: String?=null,

    val cas: String?=null
)
