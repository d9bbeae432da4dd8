package app.renveza.ui

/** Marks the screen the found trains' and PA idents' buttons act on. */
interface SearchActionListener
