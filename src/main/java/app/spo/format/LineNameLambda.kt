package app.spo.format

/** A track (line) name as joinToString writes it (ContentLambda kind 2 logs the SPO dialog's line names with kind 3). */
class LineNameLambda(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(name: Any?): CharSequence = name as String
}
