package geo

/** The data model's name for the location conversions. */
typealias GeoUtils = app.location.LocationUtils
