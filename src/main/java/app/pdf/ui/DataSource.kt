package app.pdf.ui

/** Menu event value sent when a menu item is clicked (the item itself is not passed). */
object DataSource
