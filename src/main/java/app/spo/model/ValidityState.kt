package app.spo.model

/**
 * Where now falls in an SPO record's validity (getValidityState): outside every date range, in a
 * range but outside its daily windows, or in a range and a daily window (or a range without any).
 */
enum class ValidityState { OUT_OF_RANGE, IN_RANGE, IN_DAY_TIME }
