package cz.melterel.etd.main.fragments.adminfragment.entity

import java.util.Date

/** The fields of an admin (auditor) search as the user entered them. */
data class SearchInput(
    val name: String,
    val logServerID: String,
    val sapID: String,
    val dateStart: Date,
    val dateEnd: Date?
) {
    /** The text searched for: the name, else the login, else the SAP ID (the result line shows it after its prefix). */
    val searchText: String get() = name.ifEmpty { logServerID }.ifEmpty { sapID }
}
