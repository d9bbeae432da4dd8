package app.renveza.ui

/** Marks the screen the found trains' and PA idents' buttons act on. */
interface SearchActionListener

/** The screen that the PA idents' buttons act on (PaIdentAdapter's listener): the same search screen. */
typealias PaIdentListener = SearchActionListener
