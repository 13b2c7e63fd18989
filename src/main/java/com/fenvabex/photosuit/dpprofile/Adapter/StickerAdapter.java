/*
 * Shows a list of sticker images given as integer IDs and passes the tapped ID to a
 * caller-supplied listener. Each bind loads the image for its position with Glide using the
 * context from the constructor and attaches a click handler. The handler reads the listener field
 * at tap time, so it can be set before or after the list appears; while it is null, taps do
 * nothing.
 */
package com.fenvabex.photosuit.dpprofile.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvabex.photosuit.dpprofile.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyHolder> {

    Context context;
    /**
     * Glide's Integer overload of load treats each value as a resource ID.
     */
    List<Integer> stickerIds;

    public StickerAdapter(Context context, List<Integer> stickerList) {
        this.context = context;
        stickerIds = stickerList;
    }

    // ***************************** Color Click Listener *****************************************
    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int stickerId);
    }

    public interface StatusListClick {
        void onStatusListClick(String position);
    }
    /**
     * Null until setOnColorPickerClickListener is called.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {

        // Uses the constructor's context, not the parent's, so that context must still be valid
        // when rows bind.
        Glide.with(context).load(stickerIds.get(position)).into(holder.im_sticker);

        holder.im_sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onColorPickerClickListener != null)
                    onColorPickerClickListener.onColorPickerClickListener(stickerIds.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Logs the item count at verbose level under tag "ssssi" each time RecyclerView asks for
        // it.
        Log.v("ssssi", stickerIds.size() + "");
        return stickerIds.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    public static class MyHolder extends RecyclerView.ViewHolder {
        ImageView im_sticker;

        /**
         * The ImageView is found once per inflated row and reused across binds.
         */
        MyHolder(View itemView) {
            super(itemView);
            im_sticker = itemView.findViewById(R.id.im_sticker);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
