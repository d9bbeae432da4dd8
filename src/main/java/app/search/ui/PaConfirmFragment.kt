package app.search.ui

import admintabs.SecondarySearchFragment

/** The admin search tab (by name, SAP ID and dates) under the names its date, refresh and clear listeners use. */
typealias PaConfirmFragment = SearchFragment
typealias PaSearchFragment = SearchFragment

/** The admin search tab by train under the name its search and state listeners use. */
typealias PaIdentListener = SecondarySearchFragment
