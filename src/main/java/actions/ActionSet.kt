package actions

/** A set of actions handed on together, run through its callback. */
class ActionSet(
    val callback: Action,
)
