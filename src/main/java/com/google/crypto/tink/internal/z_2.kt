package com.google.crypto.tink.internal

/** Copy of the state of Tink's SerializationRegistry (private there): its four maps. */
class z_2(
    @JvmField val a: Map<Any?, Any?> = emptyMap(),
    @JvmField val b: Map<Any?, Any?> = emptyMap(),
    @JvmField val c: Map<Any?, Any?> = emptyMap(),
    @JvmField val d: Map<Any?, Any?> = emptyMap()
)
