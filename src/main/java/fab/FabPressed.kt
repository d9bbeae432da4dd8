package fab

/** FAB event value: switch the PDF screen to day mode ("Denní režim"), sent by MultiActionRunner kind 5. */
object FabPressed
