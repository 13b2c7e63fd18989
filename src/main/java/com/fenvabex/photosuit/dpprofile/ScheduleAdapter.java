/*
 * Binds the rows built by Schedule to two kinds of view holder, chosen by each Category's view
 * type. Type 2 inflates a match row with its name, date, venue and two team images; type 1
 * inflates a row that holds its own banner ad. The team images are drawable resources looked up by
 * name from the Team1 and Team2 strings and loaded with Glide. Ad unit ids come from one
 * PreferenceHelper created per adapter.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.joooonho.SelectableRoundedImageView;

import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<Category> catList;
    PreferenceHelper preferenceHelper;

    public ScheduleAdapter(Context mContext, List<Category> catList) {
        this.mContext = mContext;
        this.catList = catList;
        preferenceHelper = new PreferenceHelper(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view types 2 and 1 are handled; Schedule creates rows of just these two types.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 2:
                View itemView1 =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_schedule, parent, false);
                holder = new MyViewHolder(itemView1);
                break;
            case 1:
                View itemView2 =
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.list_item_1, parent, false);
                holder = new ViewHolderAdMob(itemView2);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each Category drives both onCreateViewHolder and onBindViewHolder.
        return catList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Ad rows need nothing on bind: their banner was requested when the holder was created, so
        // a recycled ad row keeps its ad.
        switch (holder1.getItemViewType()) {
            case 2:
                MyViewHolder holder = (MyViewHolder) holder1;
                final Category category = catList.get(position);

                holder.txt_name.setText(category.getMatch());
                holder.txt_date.setText(category.getDate());
                holder.txt_location.setText(category.getVenue());
                String packageName = mContext.getPackageName();
                // getIdentifier takes the full "package:drawable/name" form with null type and
                // package and returns 0 when no drawable has that name. For example, Team1 "abc"
                // resolves to R.drawable.abc.
                int resId = mContext.getResources()
                        .getIdentifier(packageName + ":drawable/" + category.getTeam1(), null, null);
                int resId1 = mContext.getResources()
                        .getIdentifier(packageName + ":drawable/" + category.getTeam2(), null, null);

                // Only Team1 is checked for null. In the else branch, Glide.clear cancels the
                // loads on both views so that a recycled row stops loading the previous row's
                // logos.
                if (category.getTeam1() != null) {
                    Glide.with(mContext).load(resId).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_team1);
                    Glide.with(mContext).load(resId1).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img_team2);
                } else {
                    Glide.clear(holder.img_team1);
                    Glide.clear(holder.img_team2);
                }

                break;
        }
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public AdView mAdView;

        public ViewHolderAdMob(View view) {
            super(view);
            // Each ad holder's listeners act on its own container.
            final RelativeLayout adContainer = view.findViewById(R.id.adMobView);
            // Each new ad holder creates a new AdView and sends its own request. RecyclerView
            // reuses holders, so requests happen only as new holders are created, not on every
            // bind.
            final AdView mAdView = new AdView(mContext);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(preferenceHelper.getAd1());

            adContainer.addView(mAdView);
            final AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adContainer.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Looks the row views up once per holder so that onBindViewHolder does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name, txt_date, txt_location;
        SelectableRoundedImageView img_team1, img_team2;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_name = itemView.findViewById(R.id.Txt_teamNm);
            txt_date = itemView.findViewById(R.id.Txt_time);
            txt_location = itemView.findViewById(R.id.Txt_location);
            img_team1 = itemView.findViewById(R.id.Img_logo);
            img_team2 = itemView.findViewById(R.id.Img_logo2);
        }
    }
}
