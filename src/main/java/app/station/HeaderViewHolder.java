/*
 * A RecyclerView holder that looks up the tv_ttp_hr_title TextView once, at construction, so later
 * binds can set text without repeating the lookup.
 */
package app.station;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melterel.etd.evmerio.test.R;

public final class HeaderViewHolder
extends RecyclerView.ViewHolder {
    public final TextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(R.id.tv_ttp_hr_title);
    }
}
