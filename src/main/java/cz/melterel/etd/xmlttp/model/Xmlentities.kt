package cz.melterel.etd.xmlttp.model

/**
 * Определяет, является ли станция концевой (out).
 */
fun StationBoundary.isEnd() = this.direction == "Out"

/**
 * Определяет, является ли станция начальной (in).
 */
fun StationBoundary.isStart() = this.direction == "In"
