package cz.melterel.etd.main.fragments.bugreports.model

import androidx.annotation.Keep

/**
 * Data Transfer Object (DTO) representing notes that should not be displayed.
 *
 * This data class is annotated with @Keep to ensure it is not obfuscated during
 * the build process, which is particularly useful in environments such as Android,
 * where obfuscation can interfere with runtime behavior.
 *
 * @property undisplayedNotes A list of strings representing the notes that are not to be displayed.
 */

@Keep
data class NotesToNotDisplayDTO(val undisplayedNotes: List<String>)
