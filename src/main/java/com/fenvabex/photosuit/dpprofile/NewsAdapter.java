/*
 * Binds News entries to a RecyclerView with two kinds of row, chosen by each entry's view type: 1
 * shows a banner ad, and 2 shows a news card with title, description, date and first image. Ad
 * rows load their banner when their holder is created and bind nothing afterwards. News rows are
 * filled in onBindViewHolder and pass taps to the NewsListClick listener, which NewsActivity
 * implements. The adapter stores the caller's list itself, so it shows whatever that list
 * contains.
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

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<News> newsList;
    private NewsListClick listener;
    PreferenceHelper preferenceHelper;

    /**
     * Holds the views of one item_news row, looked up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_desc, txt_date;
        SelectableRoundedImageView img_image;
        RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.Txt_title);
            txt_desc = view.findViewById(R.id.Txt_desc);
            txt_date = view.findViewById(R.id.txt_date);
            relativeLayout = view.findViewById(R.id.relative);
            img_image = view.findViewById(R.id.Img_image);
        }
    }

    public NewsAdapter(Context context, List<News> listData, NewsListClick listeners) {
        mContext = context;
        newsList = listData;
        listener = listeners;
        preferenceHelper=new PreferenceHelper(context);
    }

    /**
     * Receives the tapped item's title, description, date and full image list.
     */
    public interface NewsListClick {
        void onNewsLictClick(String name, String desc, String date, ArrayList<String> imageList);
    }

    /**
     * Maps view type 1 to the ad layout and 2 to the news layout; the type comes from
     * getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v1;

        switch (viewType) {

            case 1://for ad
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1, parent, false);
                vh = new ViewHolderAdMob(v1);
                break;

            case 2:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
                vh = new MyViewHolder(v1);
                break;

        }
        return vh;
    }

    /**
     * Builds and requests a banner inside the row's container when the holder is created, so a
     * recycled ad row keeps its loaded ad.
     */
    public class ViewHolderAdMob extends RecyclerView.ViewHolder {
        public AdView mAdView;

        public ViewHolderAdMob(View v) {
            super(v);
            // Each ad holder's listeners act on its own container.
            final RelativeLayout adContainer = (RelativeLayout) v.findViewById(R.id.adMobView);
            AdView mAdView = new AdView(mContext);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(preferenceHelper.getAd1());
            adContainer.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adContainer.setVisibility(View.GONE);            }

                @Override
                public void onAdLoaded() {
                    adContainer.setVisibility(View.VISIBLE);            }
            });
        }
    }

    /**
     * The view type is stored on each News, so each entry itself tells an ad placeholder from a
     * news item at any position.
     */
    @Override
    public int getItemViewType(int position) {
        return newsList.get(position).getViewType();

    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int pos) {

        // Only news rows need binding; ad rows were filled in their holder's constructor.
        switch (viewHolder.getItemViewType()) {

            case 2:
                final MyViewHolder myviewHolder1 = (MyViewHolder) viewHolder;

                final News news = newsList.get(pos);

                myviewHolder1.txt_title.setText(news.getTitle());
                myviewHolder1.txt_desc.setText(news.getDesc());
                myviewHolder1.txt_date.setText(news.getDate());
                // The image is loaded only when one exists; otherwise a recycled view's previous
                // image is cleared.
                if (news.getImageList().size() > 0) {
                    Glide.with(mContext)
                            .load(news.getImageList().get(0))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(myviewHolder1.img_image);
                } else {
                    Glide.clear(myviewHolder1.img_image);
                }

                // The listener is replaced on each bind, so a tap reports the item now at this
                // position.
                myviewHolder1.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onNewsLictClick(news.getTitle(), news.getDesc(), news.getDate(), news.getImageList());
                    }
                });

                break;
        }
    }

    /**
     * Counts ad placeholders as well as news items.
     */
    @Override
    public int getItemCount() {
        return newsList.size();
    }
}
