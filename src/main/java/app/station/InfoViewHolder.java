/*
 * A RecyclerView holder that looks up the tv_zst_info_data TextView once, at construction, so
 * later binds can skip findViewById.
 */
package app.station;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melterel.etd.evmerio.test.R;

public final class InfoViewHolder
extends RecyclerView.ViewHolder {
    public final TextView infoView;

    public InfoViewHolder(View view) {
        super(view);
        this.infoView = (TextView)view.findViewById(R.id.tv_zst_info_data);
    }
}
