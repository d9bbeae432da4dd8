package app.spo.model

/** A station of an SPO pick list under the name the list's key mapper (SpoItemsValueSelector kind 1) uses. */
typealias SpoEntry = StationListItem
