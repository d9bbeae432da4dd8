package spo.pdf

/** The SPO PDF dialog's callbacks under the name its screens build and read them by. */
typealias PdfScreenActions = SPOPDFScreenActions
