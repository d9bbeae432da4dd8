/*
 * Adds the crossing identification of each record found for trIdent to the controller's shared
 * items list, skipping ones already present, then posts that list to itemsLive.
 */
package app.station

class CrossingIdentificationsLoader(
    private val controller: CrossingListViewModel,
    private val trIdent: String
) {
    suspend fun load() {
        val advs = controller.repository.getAllByTrIdent(trIdent)
        advs.forEach { crossingOpEntity ->
            if (!controller.items.contains(crossingOpEntity.crossingIdentification)) {
                controller.items.add(crossingOpEntity.crossingIdentification)
            }
        }
        controller.itemsLive.postValue(controller.items)
    }
}
