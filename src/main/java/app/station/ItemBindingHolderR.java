/*
 * A RecyclerView holder over a RowBindingR: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingR;

public final class ItemBindingHolderR
extends RecyclerView.ViewHolder {
    public final RowBindingR binding;

    public ItemBindingHolderR(RowBindingR rowBindingR) {
        super(rowBindingR.root);
        this.binding = rowBindingR;
    }
}
