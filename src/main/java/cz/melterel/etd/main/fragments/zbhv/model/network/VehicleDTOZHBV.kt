/*
 * Holds the vehicle lookup reply, in which either field may be null.
 */
package cz.melterel.etd.main.fragments.zbhv.model.network

import cz.melterel.etd.main.fragments.zbhv.model.entity.TrainOrderRowDataInfo

data class VehicleDTOZHBV(
    val err: String?,
    val trainOrderRowDataInfo: TrainOrderRowDataInfo?,
)
