package com.google.crypto.tink.internal

/** Copy of Tink's SerializationRegistry.SerializerIndex (private there): a serializer's key, its key class and serialization class. */
data class y_2(val keyClass: Any?, val serializationClass: Any?)
