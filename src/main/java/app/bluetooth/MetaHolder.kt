package app.bluetooth

/** The downloaded SPO PDF holder under the name the SPO lists' label mapper (FieldMapper kind 7) uses. */
typealias MetaHolder = pdfmodel.MetaHolder
