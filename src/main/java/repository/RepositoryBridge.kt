package repository

import android.content.Context
import cz.melterel.etd.model.repositories.interfaces.IETDRepository

/** The settings sources' link to the server repository, built with them. */
class RepositoryBridge(val context: Context, val etdRepository: IETDRepository)
