/*
 * Only type aliases, no new types. Each name is fully interchangeable with its class in
 * declarations, casts and is-checks, so renaming a class means changing only its alias.
 */
package app.station

/*
 * The adapter's view holders under the names XmlItemsAdapter gives them: the row holders are
 * ItemBindingHolderA..Z (each keeps its row binding), the header holders ItemViewHolderG..P.
 */
typealias XmlCargoD3ViewHolder = ItemBindingHolderA
typealias XmlD3ViewHolder = ItemBindingHolderB
typealias XmlD3KmViewHolder = ItemBindingHolderC
typealias XmlCargoViewHolder = ItemBindingHolderD
typealias XmlViewHolder = ItemBindingHolderE
typealias XmlKmViewHolder = ItemBindingHolderF
/**
 * The row aliases use the letters A to F, Q to U and Z. The header aliases below use G to P.
 */
typealias ElRailViewHolder = ItemBindingHolderQ
typealias SpoViewHolder = ItemBindingHolderR
typealias CrossingD3ViewHolder = ItemBindingHolderS
typealias CrossingViewHolder = ItemBindingHolderT
typealias TtpD3ViewHolder = ItemBindingHolderU
typealias TtpViewHolder = ItemBindingHolderZ
typealias CargoHeaderD3ViewHolder = ItemViewHolderG
typealias CargoHeaderViewHolder = ItemViewHolderH
typealias StationHeaderWithoutKmViewHolder = ItemViewHolderI
typealias XmlStationHeaderViewHolder = ItemViewHolderJ
typealias StickyCargoHeaderD3ViewHolder = ItemViewHolderK
typealias StickyStationHeaderD3WithoutKmViewHolder = ItemViewHolderL
typealias StickyCargoHeaderViewHolder = ItemViewHolderM
typealias StickyStationHeaderWithoutKmViewHolder = ItemViewHolderN
typealias StickyStationHeaderD3ViewHolder = ItemViewHolderO
typealias StickyStationHeaderViewHolder = ItemViewHolderP
