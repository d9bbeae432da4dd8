package spov

/** The DI's name for the SPO track-list repository. */
typealias SpoVRepository = repository.SPORepository
