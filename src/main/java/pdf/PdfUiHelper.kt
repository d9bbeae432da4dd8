package pdf

import android.content.Context
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import mainmodel.PdfBinding

/** Helper of the main view model's app updater. */
class PdfUiHelper(val context: Context, val binding: PdfBinding, val repository: IETDRepository)
