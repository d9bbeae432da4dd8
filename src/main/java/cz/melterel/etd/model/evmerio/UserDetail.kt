/*
 * Carries the user's profile fields. Property names match JSON keys exactly, so Gson fills them by
 * default field naming.
 */
package cz.melterel.etd.model.evmerio

data class UserDetail(
    val cost_center: List<String>,
    val email: String,
    val employee_number: String,
    val family_name: String,
    val given_name: String,
    val locality: String,
    val memberOf: List<String>,
    val name: String,
    val org_unit: List<String>,
    val phone_number: String,
    val postal_code: String,
    val room_number: String,
    val street_address: String,
    val sub: String
)
