/*
 * Collects the fragment's sortStateView flow with IgnoringEmitter.INSTANCE, suspending for as long
 * as that collection runs.
 */
package app.spo.ui

import app.spo.ui.IgnoringEmitter

class XmlStateCollector(private val fragment: SpoFragment) {
    suspend fun collectState() {
        fragment.spoXmlViewModel.sortStateView.collect(IgnoringEmitter.INSTANCE)
    }
}
