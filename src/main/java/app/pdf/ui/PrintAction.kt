package app.pdf.ui

/** Menu event value asking the PDF screen to print. */
enum class PrintAction { PRINT }
