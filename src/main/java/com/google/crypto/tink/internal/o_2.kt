package com.google.crypto.tink.internal

/** A parameters serializer as the copied registry reads it: a = parameters class, b = serialization class. */
abstract class o_2(@JvmField val a: Any?, @JvmField val b: Any?)
