package location

/** The readers' name for the hub DependencyProvider builds at id 16. */
typealias LocationSharedManager = app.channel.ChannelHub
