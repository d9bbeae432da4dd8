package building

/** The data model's name for the row factory (RowFactory built with an image provider). */
typealias RowBuilder = app.rows.RowFactory
