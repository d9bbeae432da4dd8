package unnamed

/**
 * A stored XML file's name with its wasEnhanced flag (FileXMLDao.getNameWasEnhancedPairs).
 */
data class NameEnhancedPair(val name: String, val wasEnhanced: Boolean)
