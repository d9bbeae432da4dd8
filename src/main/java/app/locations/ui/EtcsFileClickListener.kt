/*
 * Opens one ETCS entry's PDF by passing that entry's fileName to the adapter's callback when the
 * row's button is clicked.
 */
package app.locations.ui

import android.view.View
import cz.melterel.etd.model.database.tables.EtcsContentEntity

class EtcsFileClickListener(
    private val adapter: EtcsContentAdapter,
    private val item: EtcsContentEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.callback.openPdf(item.fileName)
    }

}
