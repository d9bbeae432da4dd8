package tracksection

/** A ride section as JalvoTroFragmentV2's section picker hands it to the view model (UiActionHandler kind 10). */
typealias TrackSection = acsections.SectionAcData
