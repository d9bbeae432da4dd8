package app.spo.tabs

/**
 * The SPO PDF dialog's screen content (app.gps2.ContentLambda kind 2): the first commit's app.spo.ui.ActionLambda,
 * whose last branch draws the SPO PDF screen (SpoPdfUtil.spoPdfActivityScreen) in a column's row.
 */
typealias ScreenContentLambda = app.spo.ui.ActionLambda
