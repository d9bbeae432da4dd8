package common

/**
 * Guava's lenient message formatting, as BluetoothUi's precondition checks call it: each "%s" in
 * the template takes the next argument, and arguments left over are appended in square brackets.
 * A null template reads as "null".
 */
fun lenientFormat(template: String?, vararg args: Any?): String {
    val text = template.toString()
    val builder = StringBuilder(text.length + 16 * args.size)
    var start = 0
    var i = 0
    while (i < args.size) {
        val placeholder = text.indexOf("%s", start)
        if (placeholder == -1) break
        builder.append(text, start, placeholder).append(args[i++])
        start = placeholder + 2
    }
    builder.append(text, start, text.length)
    if (i < args.size) {
        builder.append(" [").append(args[i++])
        while (i < args.size) builder.append(", ").append(args[i++])
        builder.append(']')
    }
    return builder.toString()
}

/** The same formatting under the name the second set of index checks uses. */
fun formatTemplate(template: String?, vararg args: Any?): String = lenientFormat(template, *args)
