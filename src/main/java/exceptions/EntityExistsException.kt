package exceptions

import cz.melterel.etd.model.database.tables.FileXMLEntity

/** The file asked for is already stored; it travels in [entity]. */
class EntityExistsException(val entity: FileXMLEntity) : Exception("File ${entity.name} already stored")
