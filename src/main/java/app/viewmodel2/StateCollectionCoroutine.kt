/*
 * Feeds each state from stateHolder into MainStateCollector kind 0 for this activity.
 */
package app.viewmodel2

suspend fun collectStateCollection(owner: XmlBaseActivity) {
    owner.getMainViewModel().stateHolder.stateFlow.collect(MainStateCollector(0, owner))
}
