/*
 * A RecyclerView holder over a RowBindingD: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingD;

public final class ItemBindingHolderD
extends RecyclerView.ViewHolder {
    public final RowBindingD binding;

    public ItemBindingHolderD(RowBindingD rowBindingD) {
        super(rowBindingD.root);
        this.binding = rowBindingD;
    }
}
