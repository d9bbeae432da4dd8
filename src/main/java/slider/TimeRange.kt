package slider

/** The day/night range of the settings' slider, in steps of ten minutes of the day (SettingsValueCallback kind 0). */
class TimeRange(val start: Float, val end: Float)
