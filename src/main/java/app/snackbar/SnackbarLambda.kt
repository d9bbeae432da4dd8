package app.snackbar

/** The main screen's menu button's click (app.spo.ui.ActionLambda kind 2): SwitchedCallback kind 3 toggles the drawer. */
typealias SnackbarLambda = app.search2.SwitchedCallback
