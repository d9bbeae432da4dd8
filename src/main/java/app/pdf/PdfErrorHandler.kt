package app.pdf

/** Marks a screen that handles errors of the PDF timetable shown in it. */
interface PdfErrorHandler
