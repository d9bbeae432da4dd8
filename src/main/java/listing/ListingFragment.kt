package listing

/** The reversed ride screen under the name its picture-state handler (UiActionHandler kind 11, from JalvoTroReverseFragment) uses. */
typealias ListingFragment = jalvotro.JalvoTroReverseFragment
