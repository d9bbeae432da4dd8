/*
 * A plain Exception subclass that carries only the given message.
 */
package exceptions

class EmptyDriverIcException(msg: String) : Exception(msg)
