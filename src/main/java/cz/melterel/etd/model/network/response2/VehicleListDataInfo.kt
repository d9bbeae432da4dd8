package cz.melterel.etd.model.network.response2

/** The vehicle list of a train statement under its second name. */
typealias VehicleListDataInfo = VehicleListData
