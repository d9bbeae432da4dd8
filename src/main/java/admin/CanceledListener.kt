package admin

/** The admin view model's data controller: the same acquaintance search as [DataSource]. */
typealias CanceledListener = DataSource
