package app.actions

import app.station.EtcsMenuItem

/** A click handed on to a screen's one-argument handler, chosen by kind. 1: the PDF screen's ETCS button (EtcsMenuItem.ETCS). */
class ClickForwarder(private val kind: Int, private val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> callback(EtcsMenuItem.ETCS)
        }
    }
}
