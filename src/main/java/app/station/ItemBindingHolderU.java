/*
 * A RecyclerView holder over a RowBindingU: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingU;

public final class ItemBindingHolderU
extends RecyclerView.ViewHolder {
    public final RowBindingU binding;

    public ItemBindingHolderU(RowBindingU rowBindingU) {
        super(rowBindingU.root);
        this.binding = rowBindingU;
    }
}
