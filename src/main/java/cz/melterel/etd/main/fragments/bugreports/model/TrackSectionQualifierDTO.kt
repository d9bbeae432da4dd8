package cz.melterel.etd.main.fragments.bugreports.model

import androidx.annotation.Keep

/**
 * Data Transfer Object (DTO) representing a track section qualifier.
 *
 * This data class is annotated with @Keep to ensure it is not obfuscated during
 * the build process, which is particularly useful in environments such as Android,
 * where obfuscation can interfere with runtime behavior.
 *
 * @property trackSectionQualifier A list of strings representing the qualifiers for track sections.
 */

@Keep
data class TrackSectionQualifierDTO(val trackSectionQualifier: MutableList<String>)
