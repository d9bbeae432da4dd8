package textutil

/** An empty value is left out of the request (Retrofit skips null query values). */
fun String.toRequestValue(): String? = ifEmpty { null }

fun String?.toLogValue(): String = this ?: "null"
