package app.spo.data

/** The SPO test screen's name for its view model. */
typealias TrainUiState = cz.melterel.etd.spo.testscreen.TestSPOViewModelActivity
