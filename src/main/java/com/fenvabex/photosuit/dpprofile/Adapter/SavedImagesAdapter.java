/*
 * Shows saved images as a grid of thumbnails, each loaded from a local file path and opening a
 * full view when tapped. Rows come from the filePath array; each bind sizes the cell from the
 * screen, loads the file with Glide and sets a tap handler that starts DisplayImageActivity with
 * that path. With the two-array constructor no context is given, so onCreateViewHolder must fill
 * it before binding, which RecyclerView's call order ensures.
 */
package com.fenvabex.photosuit.dpprofile.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvabex.photosuit.dpprofile.DisplayImageActivity;
import com.fenvabex.photosuit.dpprofile.R;
import com.fenvabex.photosuit.dpprofile.SavedImagesActivity;

public class SavedImagesAdapter extends RecyclerView.Adapter<SavedImagesAdapter.SavedImagesViewHolder> {
    private String[] filePath, fileName;
    private Context context;
    private SavedImagesActivity activity;

    public SavedImagesAdapter(Context context, SavedImagesActivity activity, String[] filePath, String[] fileName) {
        this.context = context;
        this.activity = activity;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public SavedImagesAdapter(String[] filePath, String[] fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The filePath array must not be null; its length alone sets the row count, so positions
        // index only into it.
        return filePath.length;
    }

    @Override
    public SavedImagesAdapter.SavedImagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.design_saved_images_grid, parent, false);
        // The two-array constructor gets no context, so the grid's own is used.
        if (context == null) context = parent.getContext();
        return new SavedImagesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SavedImagesAdapter.SavedImagesViewHolder holder, final int position) {
        // Runs on every bind, so a recycled holder is resized too.
        setDynamicHeightWidthForImageView(holder);

        Glide.with(context)
                .load("file://" + filePath[position])
                .into(holder.ivImg);

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DisplayImageActivity.class);
                // The path goes to the next screen under the extra key "filePath".
                intent.putExtra("filePath", filePath[position]);
                // NEW_TASK lets startActivity work when the context is not an Activity, such as
                // the grid's context or an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sizes each thumbnail from the screen on every bind, using integer division. For example, on
     * a 1080x1920 screen that gives 360x320 px. The window manager comes from the context.
     */
    private void setDynamicHeightWidthForImageView(SavedImagesViewHolder holder) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        int imageViewWidth = metrics.widthPixels / 3;
        int imageViewHeight = metrics.heightPixels / 6;

        // The view's current LayoutParams object is changed in place; no new params object is set.
        holder.ivImg.getLayoutParams().width = imageViewWidth;
        holder.ivImg.getLayoutParams().height = imageViewHeight;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class SavedImagesViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImg;
        public LinearLayout llMain;

        public SavedImagesViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per inflated cell and reused on every bind.
            ivImg = (ImageView) itemView.findViewById(R.id.ivImg_design_saved_images);
            llMain = (LinearLayout) itemView.findViewById(R.id.llMain_design_saved_images);
        }
    }
}
