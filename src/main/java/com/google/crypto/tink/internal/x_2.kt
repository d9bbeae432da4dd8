package com.google.crypto.tink.internal

/** Copy of Tink's SerializationRegistry.ParserIndex (private there): a parser's key, its serialization class and object id. */
data class x_2(val serializationClass: Any?, val objectIdentifier: Any?)
