/*
 * A RecyclerView holder over a RowBindingA: the binding's root is the item view, and the binding
 * stays available for later binds.
 */
package app.station;

import androidx.recyclerview.widget.RecyclerView;

import databinding.RowBindingA;

public final class ItemBindingHolderA
extends RecyclerView.ViewHolder {
    public final RowBindingA binding;

    public ItemBindingHolderA(RowBindingA rowBindingA) {
        super(rowBindingA.root);
        this.binding = rowBindingA;
    }
}
