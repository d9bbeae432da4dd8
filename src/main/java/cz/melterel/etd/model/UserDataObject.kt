/*
 * Holds a user's session token together with device and user identifiers. dataOk checks them for
 * completeness, and getToken exposes the private token only in the JSESSIONID cookie form.
 */
package cz.melterel.etd.model

import android.util.Log

class UserDataObject(
    private val token: String,
    val driverIc: String,
    val deviceSn: String,
    val SapId: String,
    val firebaseToken: String?
) {
    /**
     * For example, a token "abc" gives "JSESSIONID=abc".
     */
    fun getToken(): String {
        return "JSESSIONID=$token"
    }

    fun dataOk(): Boolean {
        // The null check comes first so the later isNotEmpty call can smart-cast firebaseToken.
        // Any empty field also makes the result false.
        if (firebaseToken == null) {
            return false
        }

        val dataIsOk = (
                token.isNotEmpty()
                        && driverIc.isNotEmpty()
                        && deviceSn.isNotEmpty()
                        && SapId.isNotEmpty()
                        && firebaseToken.isNotEmpty()
                )

        Log.d("UserDataObject", "dataIsOk $dataIsOk")
        return dataIsOk
    }

    override fun toString(): String {
        // The token and firebaseToken are not included, so the string shows only the three
        // identifiers.
        return "$driverIc - $deviceSn - $SapId"
    }
}
