package credentials

/** The e-mail address bug reports are sent from; empty when none is stored. */
data class EmailCredential(val address: String)
