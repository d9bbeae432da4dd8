package selnevo

/** A section of the vehicle form: its title and whether it is filled in. */
data class SectionModel(val title: String, val complete: Boolean = false)
