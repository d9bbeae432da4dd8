package app.filedownload

/** Hands the SPO download jobs the repository they fetch files through. */
class RepositoryHolder(val repo: Any)
