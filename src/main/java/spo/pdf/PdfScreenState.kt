package spo.pdf

/** The SPO PDF dialog's state under the name its screens build and read it by. */
typealias PdfScreenState = SPOPDFScreenState
