/*
 * Traces trainNo, then gives restartOnChange a TrainLoadAction, and runs trainDataBlock on
 * resultScope with the error and train number it supplies.
 */
package app.train

import app.inputs.TrainLoadAction

suspend fun TrainLoader.loadTrain(trainNo: TrainNo, trainDataBlock: suspend LoadTrainDataResultScope.(ErrorLoggable, TrainNo) -> Unit) {
    traceInCurrentScope(trainNo)
    val trainLoad = TrainLoadAction(4, this)
    restartOnChange(trainLoad) { (latestError, latestTrainNo) ->
        resultScope.trainDataBlock(latestError, latestTrainNo)
    }
}
