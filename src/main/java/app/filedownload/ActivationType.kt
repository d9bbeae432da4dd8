package app.filedownload

/** Where a found train comes from: the IS activation or the HV train request. */
enum class ActivationType { IS, HV }
