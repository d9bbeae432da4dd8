package com.google.crypto.tink.internal

/** A parameters parser as the copied registry reads it: a = object identifier, b = serialization class. */
abstract class n_2(@JvmField val a: Any?, @JvmField val b: Any?)
