package actions

/** An action a screen hands on to be run later, such as logging out or deleting files. */
typealias Action = () -> Unit
