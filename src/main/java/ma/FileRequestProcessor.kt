package ma

/** ISModelXML's name for [processing.FileRequestProcessor]. */
typealias FileRequestProcessor = processing.FileRequestProcessor
