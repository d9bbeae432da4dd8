package app.spo.ui2

import app.spo.model.SpoItem

/** Names for log lines; kind 0 gives an SPO file's name. */
class FileNameTransform(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(p1: Any?): CharSequence = when (kind) {
        0 -> (p1 as SpoItem).name
        else -> p1.toString()
    }
}
