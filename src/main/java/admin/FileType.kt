package admin

/** The admin view model's settings controller: the same acquaintance search as [DataSource]. */
typealias FileType = DataSource
