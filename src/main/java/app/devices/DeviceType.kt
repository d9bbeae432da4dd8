package app.devices

/** A device option kept as a boolean in shared_pref_2, under its key. */
enum class DeviceType(val key: String) {
    GARMIN("gpscom"),
    TRAIN_LENGTH("train_length"),
    AC_AUTOMATIC_FILL("ac_automatic_fill")
}
