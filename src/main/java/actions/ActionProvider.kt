package actions

/** ServiceLocator's name for the merged factory [app.spo.ui.SwitchedCallback] (kind 2 builds AppStorage). */
typealias ActionProvider = app.spo.ui.SwitchedCallback
