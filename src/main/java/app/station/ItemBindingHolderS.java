/*
 * A RecyclerView holder over a RowBindingS: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingS;

public final class ItemBindingHolderS
extends RecyclerView.ViewHolder {
    public final RowBindingS binding;

    public ItemBindingHolderS(RowBindingS rowBindingS) {
        super(rowBindingS.root);
        this.binding = rowBindingS;
    }
}
