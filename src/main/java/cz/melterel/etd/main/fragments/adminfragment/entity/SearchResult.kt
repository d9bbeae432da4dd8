package cz.melterel.etd.main.fragments.adminfragment.entity

/** State of an admin (auditor) search. */
sealed class SearchResult {
    object Loading : SearchResult()
    object Empty : SearchResult()
    data class Error(val msg: String) : SearchResult()
    data class Success(val data: Any?) : SearchResult()
}
