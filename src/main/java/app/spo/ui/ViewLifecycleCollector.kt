/*
 * Collects the fragment's XML sort state only while its view lifecycle is STARTED or later.
 */
package app.spo.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ViewLifecycleCollector(private val fragment: SpoFragment) {
    /**
     * repeatOnLifecycle cancels the collection when the view drops below STARTED and restarts it
     * with a fresh collector on each return.
     */
    suspend fun collectView() { fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { XmlStateCollector(fragment).collectState() } }
}
