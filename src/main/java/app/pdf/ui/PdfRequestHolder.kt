package app.pdf.ui

import cz.melterel.etd.model.network2.requests.TTPRequestFilePart

/** The TTP request of the PDF timetable the main screen opens, handed to the PDF screen. */
class PdfRequestHolder(val ttpRequest: TTPRequestFilePart)
