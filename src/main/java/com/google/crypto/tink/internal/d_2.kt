package com.google.crypto.tink.internal

/** A key parser as the copied registry reads it: a = object identifier, b = serialization class. */
abstract class d_2(@JvmField val a: Any?, @JvmField val b: Any?)
