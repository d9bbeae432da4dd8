package usecase

/** Provided by RepositoryModule; nothing reads a member of it. */
class DownloadTracksUseCase
