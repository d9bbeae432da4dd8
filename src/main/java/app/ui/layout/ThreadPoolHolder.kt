package app.ui.layout

/** AppModule's second module: it provides nothing and is only passed to AppModule's constructor. */
class ThreadPoolHolder
