/*
 * A RecyclerView holder that only wraps the given item view and adds no state.
 */
package app.station;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolderI
extends RecyclerView.ViewHolder {
    public ItemViewHolderI(View view) {
        super(view);
    }
}
