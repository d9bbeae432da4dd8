@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package d0

/** The obfuscated name under which lowered code builds Compose's composable lambdas. */
typealias e_2 = androidx.compose.runtime.internal.ComposableLambdaImpl
