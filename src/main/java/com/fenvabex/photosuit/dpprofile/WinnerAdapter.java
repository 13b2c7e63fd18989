/*
 * RecyclerView adapter for winner rows. It fills four text views from a Category's getWinner,
 * getYear, getRunner and getVenue, and loads an image whose drawable is looked up by the getTeam1
 * name, the same way TeamAdapter does. The constructor keeps the caller's list by reference, and
 * getItemCount reads its current size.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.MyViewHolder> {

    private Context mContext;
    private List<Category> winnerList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_team;
        TextView txt_teamNm,txt_host,txt_runnerup,txt_year;

        public MyViewHolder(View view) {
            super(view);
            img_team = (ImageView) view.findViewById(R.id.Img_player);
            txt_teamNm = (TextView) view.findViewById(R.id.Txt_name);
            txt_year = (TextView) view.findViewById(R.id.Txt_year);
            txt_runnerup = (TextView) view.findViewById(R.id.txt_host);
            txt_host = (TextView) view.findViewById(R.id.runnerup);

        }
    }

    /**
     * The list is stored as given, so the caller must notify the adapter after changing it.
     */
    public WinnerAdapter(Context mContext, List<Category> winnerList) {
        this.mContext = mContext;
        this.winnerList = winnerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_winner, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Category categories = winnerList.get(position);
        holder.txt_teamNm.setText(categories.getWinner());
        holder.txt_year.setText(categories.getYear());
        holder.txt_runnerup.setText(categories.getRunner());
        holder.txt_host.setText(categories.getVenue());
        String mDrawableName = categories.getTeam1();
        String uri = "drawable/" + mDrawableName;
        // Builds "<package>:drawable/<name>" and resolves it to a resource id; the result is 0
        // when no drawable has that name.
        int imageResource = mContext.getResources().getIdentifier(mContext.getPackageName() + ":" + uri, null, null);
        // Only a non-null getTeam1 value starts a Glide load; otherwise the image view is left as
        // it was.
        if (categories.getTeam1() != null) {
            Glide.with(mContext)
                    .load(imageResource)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img_team);
        }
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }
}
