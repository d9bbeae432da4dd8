package railway

/** Receives the track sections chosen for the ride (the view model's setSectionItems). */
interface SectionActionLambda
