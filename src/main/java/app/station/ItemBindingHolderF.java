/*
 * A RecyclerView holder over a RowBindingF: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingF;

public final class ItemBindingHolderF
extends RecyclerView.ViewHolder {
    public final RowBindingF binding;

    public ItemBindingHolderF(RowBindingF rowBindingF) {
        super(rowBindingF.root);
        this.binding = rowBindingF;
    }
}
