package pdf

/** The SPO PDF downloader under the name the PDF detail screen uses (DI id 33). */
typealias PdfDownloader = spoview.SpoViewDataBuilder
