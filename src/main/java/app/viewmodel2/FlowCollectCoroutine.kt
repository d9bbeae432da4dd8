/*
 * Feeds the showDialog flow into DialogStateCollector kind 0 for this activity.
 */
package app.viewmodel2

suspend fun collectFlowCollect(owner: XmlBaseActivity) {
    owner.getMainViewModel().logEarlierState.showDialog.collect(DialogStateCollector(0, owner))
}
