/*
 * Message-only exception; the second constructor allows a null message and ignores its Int.
 */
package exceptions

class ApiException : Exception {
    constructor(msg: String) : super(msg)

    constructor(message: String?, ignored: Int) : super(message)
}
