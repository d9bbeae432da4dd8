/*
 * Adds the instruction id to the cancelled store's repository, or removes it from there when
 * remove is true.
 */
package app.spo.download

class CancelledIdCoroutine(
    private val remove: Boolean,
    private val holder: CancelledSpoStore,
    private val instructionId: String
) {
    suspend fun run() {
        val repo = holder.repository
        if (remove) {
            repo.removeInstructionId(instructionId)
        } else {
            repo.add(instructionId)
        }
    }
}
