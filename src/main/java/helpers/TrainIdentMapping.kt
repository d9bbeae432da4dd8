package helpers

import app.filedownload.Train2
import cz.melterel.etd.model.network.response.FullDesc
import cz.melterel.etd.model.network.response.TrainIdent
import cz.melterel.etd.model.network.response2.TrainIdentIS

/** The IS train ident as the stored files keep it, with the days and times of the found train. */
fun TrainIdentIS.toTrainIdent(train: Train2): TrainIdent = TrainIdent(
    trainNumber = trainNumber ?: train.number,
    kindOfTrain = kindOfTrain ?: train.type,
    scheduledDepartureDate = train.departTime,
    shortDesc = null,
    fullDesc = FullDesc(train.arrivTime, train.departTime, from ?: train.via, to ?: train.destination, railwayCompany ?: train.comp),
    validFrom = train.validSince,
    validTo = train.validTill,
    validForDate = train.validForDate,
    paident = train.paIdent
)
