package app.refresh

/** What a floating button's refresh of the SPO asks for (RowActionLambda kind 3 hands DefaultRefreshType on). */
sealed interface SpoRefreshType

/** The refresh a plain tap asks for. */
object DefaultRefreshType : SpoRefreshType
