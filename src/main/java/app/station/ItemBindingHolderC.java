/*
 * A RecyclerView holder over a RowBindingC: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingC;

public final class ItemBindingHolderC
extends RecyclerView.ViewHolder {
    public final RowBindingC binding;

    public ItemBindingHolderC(RowBindingC rowBindingC) {
        super(rowBindingC.root);
        this.binding = rowBindingC;
    }
}
