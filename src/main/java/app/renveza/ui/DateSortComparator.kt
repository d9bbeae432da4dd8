package app.renveza.ui

import cz.melterel.etd.model.database.tables.FavoriteTrain

/** The favourite trains by their last search, oldest first ([kind] 0, the only one the sort button uses). */
class DateSortComparator(val kind: Int) : Comparator<FavoriteTrain> {
    override fun compare(a: FavoriteTrain, b: FavoriteTrain): Int = a.lastSearchDate.compareTo(b.lastSearchDate)
}

/** The favourite trains by their last search, newest first. */
class DateSortDescComparator : Comparator<FavoriteTrain> {
    override fun compare(a: FavoriteTrain, b: FavoriteTrain): Int = b.lastSearchDate.compareTo(a.lastSearchDate)
}
