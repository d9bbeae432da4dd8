/*
 * Exception subclass that only carries the given message.
 */
package exceptions

class ValidationException(msg: String) : Exception(msg)
