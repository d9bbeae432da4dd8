package request

/** ISModelXMLDictionary's name for [processing.FileRequestProcessor]. */
typealias FileRequestProcessor = processing.FileRequestProcessor
