/*
 * A RecyclerView holder over a RowBindingQ: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingQ;

public final class ItemBindingHolderQ
extends RecyclerView.ViewHolder {
    public final RowBindingQ binding;

    public ItemBindingHolderQ(RowBindingQ rowBindingQ) {
        super(rowBindingQ.root);
        this.binding = rowBindingQ;
    }
}
