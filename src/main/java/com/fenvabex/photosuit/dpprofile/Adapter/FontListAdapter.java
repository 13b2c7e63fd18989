/*
 * Shows a list of font names, each drawn in its own typeface, and passes the tapped name back to a
 * caller-supplied listener. The name list and the FontProvider are fixed at construction; each
 * bind reads the name at its position, asks the provider for a matching typeface and attaches a
 * click handler. The handler reports to whatever OnColorPickerClickListener is set when the tap
 * happens, so the setter may be called before or after the list is shown.
 */
package com.fenvabex.photosuit.dpprofile.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvabex.photosuit.dpprofile.R;

import java.util.List;

public class FontListAdapter extends RecyclerView.Adapter<FontListAdapter.MyHolder> {

    /**
     * Held as the caller's own list object, not a copy; its size is the row count.
     */
    List<String> fontNames;
    Context context;
    FontProvider fontProvider;

    public FontListAdapter(Context context, List<String> fontList, FontProvider fontProvider) {
        this.context = context;
        this.fontProvider = fontProvider;
        this.fontNames = fontList;
    }

    // ***************************** Color Click Listener *****************************************

    public interface StatusListClick {
        void onStatusListClick(String position);
    }

    /**
     * Stays null until setOnColorPickerClickListener is called; taps are ignored while it is null.
     */
    private OnColorPickerClickListener onColorPickerClickListener;

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(String colorCode);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {

        // Concatenating with "" turns a null entry into the text "null" instead of throwing, and
        // that same string is used for the lookup below.
        final String fontName = "" + fontNames.get(position);

        holder.tv_font.setText("" + fontNames.get(position));
        // The typeface is looked up with exactly the text shown, so each name previews itself.
        holder.tv_font.setTypeface(fontProvider.getTypeface(fontName));

        // A new handler is set on every bind, replacing the one from any row this holder showed
        // before.
        holder.tv_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, not bind time, so a listener set after binding
                // still receives taps.
                if (onColorPickerClickListener != null)
                    onColorPickerClickListener.onColorPickerClickListener("" + fontNames.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    /**
     * Caches the TextView lookup so findViewById runs once per inflated row rather than on each
     * bind.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_font;

        MyHolder(View itemView) {
            super(itemView);
            tv_font = itemView.findViewById(R.id.tv_font);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
