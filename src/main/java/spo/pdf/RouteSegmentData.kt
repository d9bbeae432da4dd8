package spo.pdf

/** The files the SPO PDF dialog's acquaintance hands on with the day's midnight flag (SpoPdfUtil.pdfSelectionWithClose). */
data class RouteSegmentData(val files: List<String>, val midnight: Boolean)
