package files

/** DependencyProvider's name (id 17) for the stored e-mail address of bug reports. */
typealias FileCache = credentials.EmailCredentialController
