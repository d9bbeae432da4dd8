package app.pdf.ui

/** FAB event value: switch the PDF screen to night mode ("Noční režim"). */
object CanceledListener
