package app.train

/** The vehicle form's state, under the name the vehicle suggestions' actions take it by. */
typealias TrainUiState = app.norravex.NorraVexFormState
