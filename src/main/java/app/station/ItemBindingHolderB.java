/*
 * A RecyclerView holder over a RowBindingB: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingB;

public final class ItemBindingHolderB
extends RecyclerView.ViewHolder {
    public final RowBindingB binding;

    public ItemBindingHolderB(RowBindingB rowBindingB) {
        super(rowBindingB.root);
        this.binding = rowBindingB;
    }
}
