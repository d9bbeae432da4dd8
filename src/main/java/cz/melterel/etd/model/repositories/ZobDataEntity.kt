package cz.melterel.etd.model.repositories

/**
 * A stored ZOB record of one train, keyed by its PA ident, as IZobDatabaseRepository and
 * ZobEntityDao read and write it.
 */
data class ZobDataEntity(val paIdent: String)
