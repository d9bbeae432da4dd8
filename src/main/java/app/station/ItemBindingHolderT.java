/*
 * A RecyclerView holder over a RowBindingT: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingT;

public final class ItemBindingHolderT
extends RecyclerView.ViewHolder {
    public final RowBindingT binding;

    public ItemBindingHolderT(RowBindingT rowBindingT) {
        super(rowBindingT.root);
        this.binding = rowBindingT;
    }
}
