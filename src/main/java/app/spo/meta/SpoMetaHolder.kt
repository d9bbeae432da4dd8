package app.spo.meta

/** The downloaded SPO PDF holder under the name its callers here use. */
typealias SpoMetaHolder = pdfmodel.MetaHolder
