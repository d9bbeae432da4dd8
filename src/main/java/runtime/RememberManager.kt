package runtime

/**
 * Compose runtime's internal manager of remembered objects, which the copied change-list
 * operations take as a parameter; they read nothing from it.
 */
internal interface RememberManager
