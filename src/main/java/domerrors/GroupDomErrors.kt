/*
 * Defines DomError subclasses that each stand for two or three androidx.credentials DOM error
 * types. The constructor's kind index picks one name from the class's list, and domErrorType turns
 * that name into the type string the DomError is built with.
 */
package domerrors

import androidx.credentials.exceptions.domerrors.DomError

/**
 * androidx.credentials' DOM errors, merged two or three to a class: the kind picks the error type,
 * in the order BluetoothUi.createPublicKeyCredentialException lists them.
 */
private fun domErrorType(name: String) = "androidx.credentials.TYPE_${name}_ERROR"

/**
 * Kind 0, 1 or 2 picks ABORT, NO_MODIFICATION_ALLOWED or UNKNOWN. For example, kind 2 gives
 * androidx.credentials.TYPE_UNKNOWN_ERROR. A kind outside the list's range throws an
 * IndexOutOfBoundsException while the error is being built.
 */
class AbortGroupDomError(kind: Int) : DomError(domErrorType(listOf("ABORT", "NO_MODIFICATION_ALLOWED", "UNKNOWN")[kind]))
class ConstraintGroupDomError(kind: Int) : DomError(domErrorType(listOf("CONSTRAINT", "NOT_ALLOWED", "VERSION")[kind]))
class DataCloneGroupDomError(kind: Int) : DomError(domErrorType(listOf("DATA_CLONE", "NOT_FOUND", "WRONG_DOCUMENT")[kind]))
/**
 * Two-entry classes accept only kind 0 or 1.
 */
class DataGroupDomError(kind: Int) : DomError(domErrorType(listOf("DATA", "NOT_READABLE")[kind]))
class EncodingGroupDomError(kind: Int) : DomError(domErrorType(listOf("ENCODING", "NOT_SUPPORTED")[kind]))
class HierarchyRequestGroupDomError(kind: Int) : DomError(domErrorType(listOf("HIERARCHY_REQUEST", "OPERATION")[kind]))
class InUseAttributeGroupDomError(kind: Int) : DomError(domErrorType(listOf("IN_USE_ATTRIBUTE", "OPT_OUT")[kind]))
class InvalidCharacterGroupDomError(kind: Int) : DomError(domErrorType(listOf("INVALID_CHARACTER", "QUOTA_EXCEEDED")[kind]))
class InvalidModificationGroupDomError(kind: Int) : DomError(domErrorType(listOf("INVALID_MODIFICATION", "READ_ONLY")[kind]))
class InvalidNodeTypeGroupDomError(kind: Int) : DomError(domErrorType(listOf("INVALID_NODE_TYPE", "SECURITY")[kind]))
class InvalidStateGroupDomError(kind: Int) : DomError(domErrorType(listOf("INVALID_STATE", "SYNTAX")[kind]))
class NamespaceGroupDomError(kind: Int) : DomError(domErrorType(listOf("NAMESPACE", "TIMEOUT")[kind]))
class NetworkGroupDomError(kind: Int) : DomError(domErrorType(listOf("NETWORK", "TRANSACTION_INACTIVE")[kind]))
