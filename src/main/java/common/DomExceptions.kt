package common

import androidx.credentials.exceptions.domerrors.DomError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException

/**
 * Builds the DOM exception for a parsed error type, as androidx.credentials does; the default
 * exception only names the kind of exception wanted.
 */
fun createDomException(
    error: DomError,
    message: String?,
    default: CreatePublicKeyCredentialDomException,
): CreatePublicKeyCredentialDomException = CreatePublicKeyCredentialDomException(error, message)
