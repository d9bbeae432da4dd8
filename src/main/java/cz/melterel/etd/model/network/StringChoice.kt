package cz.melterel.etd.model.network

/** ifTrue of the string when it is neither null nor empty, else ifFalse. */
inline fun <R> String?.ifStringIsNotNullOrEmptyWithElse(ifTrue: (String) -> R, ifFalse: () -> R): R =
    if (!this.isNullOrEmpty()) ifTrue(this) else ifFalse()
