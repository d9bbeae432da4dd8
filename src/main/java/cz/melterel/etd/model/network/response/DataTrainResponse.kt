/*
 * Parses the train-data reply and turns its train identifications into Train2 records for one
 * vehicle number. The lookup helpers find an identification by its paident or by its position, and
 * fall back to an empty string or null when the payload is missing. getTrains expands each
 * identification into one Train2 per valid date. It then collapses equal records into one whose
 * type joins both types with a slash, and orders the result by validity rank through
 * compareTrains. The list is rebuilt on every call, and nothing is kept between calls.
 */
package cz.melterel.etd.model.network.response

import androidx.annotation.Keep
import app.filedownload.ActivationType
import app.filedownload.FileType
import app.filedownload.Train2
import app.filedownload.TrainInfo
import app.main.callbacks.ValidityResult
import app.spo.pdf.SpoPdfUtil
import cz.melterel.etd.model.logger.Logger

@Keep
data class DataTrainResponse(
    val code: Int?,
    val message: List<String>?,
    val payload: Payload?
) {
    /**
     * This is an empty string when the payload, the header or the transaction id is missing.
     */
    val transId: String get() {
        return payload?.messageHeader?.transactionId ?:""
    }

    /**
     * Reads the entry at the given position, and a missing payload, list or paident yields an
     * empty string.
     */
    fun getPaIdent(index: Int): String{
        return payload?.trainIdent?.get(index)?.paident ?: ""
    }

    /**
     * Returns the first entry whose paident matches, or null, so later entries with the same
     * paident are never found.
     */
    fun getTrainIdent(PAident: String): TrainIdent?{
        return payload?.trainIdent?.find {
            it.paident == PAident
        }
    }

    /**
     * Does the same lookup as getTrainIdent but returns only that entry's dates, and null when no
     * entry matches or the entry has no dates.
     */
    fun getValidForDate(PAident: String): List<Long>?{
        return payload?.trainIdent?.find {
            it.paident == PAident
        }?.validForDate
    }

    fun logResponse(){
        Logger.i("DataTrainResp", "received with code: $code")
    }

    //priradi dopravnim prostredkum jejich cisla, nazvu, validitu a parent hv
    fun getTrains(hvNumber: String): List<Train2> {
        val trains: MutableList<Train2> = mutableListOf()
        // A missing payload or list returns an empty list at once. The index i becomes
        // numberOrder, so each record keeps its entry's position in the payload.
        for ((i, trainIdent) in (payload?.trainIdent ?: return emptyList()).withIndex()) {
            val type = trainIdent.kindOfTrain
            val from = trainIdent.validFrom
            val to = trainIdent.validTo
            val desc = trainIdent.fullDesc
            val paident = trainIdent.paident
            // map is used only for its side effect. An entry with null validForDate adds nothing,
            // while an entry with three dates adds three records that differ only in validForDate.
            // A missing validFrom or validTo becomes 0.
            trainIdent.validForDate?.map {
                trains.add(
                    Train2(
                        number = trainIdent.trainNumber,
                        type = type,
                        validSince = from ?: 0,
                        validTill = to ?: 0,
                        via = desc?.from,
                        destination = desc?.to,
                        departTime = desc?.departure,
                        arrivTime = desc?.arrival,
                        comp = desc?.railwayCompany,
                        validForDate = SpoPdfUtil.singletonListOf(it),
                        trainInfo = TrainInfo(paident),
                        numberOrder = i,
                        paIdent = paident ?: "",
                        source = FileType.BOTH,
                        fileName = "",
                        trainSource = ActivationType.HV,
                        trainNumberString = trainIdent.trainNumber.toString(),
                        hvNumber = hvNumber
                    )
                )
            }
        }
        Logger.i("SearchFragViewModel", "Removing duplicate trains" +
                " a merging them into one ")

        val mergedTrains = mutableListOf<Train2>()

        // A record equal to one already kept replaces it, with the types combined, at the end of
        // the list; otherwise it is appended. What counts as a duplicate depends on Train2's own
        // equality.
        for (train in trains) {
            if (mergedTrains.isEmpty()) {
                mergedTrains.add(train)
            } else {
                val matchingTrain = mergedTrains.find { train == it }
                if (matchingTrain != null) {
                    mergedTrains.remove(matchingTrain)

                    // A null train number counts as odd.
                    val isTrainEven = train.number?.let { it % 2 == 0 } ?: false
                    val lastType = matchingTrain.type
                    val trainType = train.type

                    // For even 102 with the earlier type "Sv" and the current type "Os", this
                    // gives "Os/Sv". For odd 101 with the earlier type "Os" and the current type
                    // "Sp", it gives "Sp/Os". Because the earlier type may already be combined, a
                    // third duplicate "R" extends it to "R/Sp/Os".
                    train.type = if (isTrainEven) {
                        if (lastType == "Sv") {
                            "$trainType/$lastType"
                        } else {
                            "$lastType/$trainType"
                        }
                    } else {
                        if (lastType == "Sv") {
                            "$lastType/$trainType"
                        } else {
                            "$trainType/$lastType"
                        }
                    }
                    mergedTrains.add(train)
                } else {
                    mergedTrains.add(train)
                }
            }
        }
        // sortedWith is stable, so trains of equal rank keep their merged order.
        val comparator = Comparator<Train2> { train1, train2 -> compareTrains(train1, train2) }
        return mergedTrains.sortedWith(comparator)
    }

    companion object {
        // valid trains first, trains valid in the future last
        @JvmStatic
        fun compareTrains(train1: Train2, train2: Train2): Int =
            validityRank(train1).compareTo(validityRank(train2))

        /**
         * Any result other than VALID or IN_FUTURE ranks between those two, so such trains sort in
         * the middle.
         */
        private fun validityRank(train: Train2): Int =
            when (train.checkValidity()) {
                ValidityResult.VALID -> 0
                ValidityResult.IN_FUTURE -> 2
                else -> 1
            }
    }
}
