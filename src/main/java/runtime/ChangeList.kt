package runtime

/**
 * Compose runtime's internal list of recorded composition changes, which the copied change-list
 * operations take as a parameter; they read nothing from it.
 */
internal class ChangeList
