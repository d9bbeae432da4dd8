package app.ui.selection

import androidx.compose.runtime.Composer

/** A pick-list entry's leading icon (kind 0, the only one: the entry pair's icon), drawn by ComposeContentLambda's icon slot. */
class DataSource(private val kind: Int, private val entry: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComposeContentLambda(1, (entry as Pair<*, *>).second).invoke(composer, changed)
}
