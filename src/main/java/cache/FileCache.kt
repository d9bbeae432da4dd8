package cache

/** ViewModelSwitchProvider's name for the same class as files.FileCache. */
typealias FileCache = credentials.EmailCredentialController
