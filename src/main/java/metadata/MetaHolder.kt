package metadata

/** The downloaded SPO PDF holder under the name its callers here use. */
typealias MetaHolder = pdfmodel.MetaHolder
