package app.main.callbacks

/** Whether a train runs today, runs on a later day, or is not valid. */
enum class ValidityResult { VALID, IN_FUTURE, NOT_VALID }
