package com.google.crypto.tink.internal

/** A key serializer as the copied registry reads it: a = key class, b = serialization class. */
abstract class f_2(@JvmField val a: Any?, @JvmField val b: Any?)
