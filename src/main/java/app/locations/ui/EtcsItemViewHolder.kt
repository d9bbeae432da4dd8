/*
 * Keeps the four views of one ETCS item row from its binding, so EtcsContentAdapter can fill them
 * on every bind.
 */
package app.locations.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EtcsItemBinding

class EtcsItemViewHolder(binding: EtcsItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val trainIcon = binding.ivTrainIcon
    val lineNameView = binding.tvLineNameItemEtcs
    val fileNameView = binding.tvLineFileNameItemEtcs
    val openPdfButton = binding.btnOpenEtcsPdf
}
