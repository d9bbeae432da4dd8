/*
 * A RecyclerView holder over a RowBindingZ: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingZ;

public final class ItemBindingHolderZ
extends RecyclerView.ViewHolder {
    public final RowBindingZ binding;

    public ItemBindingHolderZ(RowBindingZ rowBindingZ) {
        super(rowBindingZ.root);
        this.binding = rowBindingZ;
    }
}
