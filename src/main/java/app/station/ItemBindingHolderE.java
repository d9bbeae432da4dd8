/*
 * A RecyclerView holder over a RowBindingE: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingE;

public final class ItemBindingHolderE
extends RecyclerView.ViewHolder {
    public final RowBindingE binding;

    public ItemBindingHolderE(RowBindingE rowBindingE) {
        super(rowBindingE.root);
        this.binding = rowBindingE;
    }
}
