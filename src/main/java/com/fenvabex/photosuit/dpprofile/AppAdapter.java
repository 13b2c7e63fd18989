/*
 * Shows one row per app listed in Config, inflating an item layout and filling its icon and label
 * by position. The row count comes from Config.appicon while labels come from Config.appname at
 * the same index, so the name array must be at least as long as the icon array.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.MyHolder> {

    private Context context;

    public AppAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return Config.appicon.length;

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.imageView.setImageResource(Config.appicon[position]);
        holder.textView.setText(Config.appname[position]);


    }


    /**
     * Looks up the icon and label views once per inflated row, so rebinding a recycled row skips
     * the lookups.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public MyHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView1);
            textView = (TextView) view.findViewById(R.id.app_name);

        }
    }

}
