/*
 * Applies each ratioFlow value to the activity's guideline through StateFlowCollector kind 0.
 */
package app.viewmodel2

import cz.melterel.etd.xmlttp.activities.XmlTTPActivityA16

suspend fun collectModelFlow(activity: XmlTTPActivityA16) {
    val model = activity.getMainViewModel()
    model.ratioFlow.collect(StateFlowCollector(0, activity))
}
