/*
 * RecyclerView adapter that binds each Category to a grid cell: it turns the getTeam1 string into
 * a drawable resource id by name and loads that resource with Glide. The constructor keeps a
 * reference to the caller's list, so changes to that list show up once the adapter is notified.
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

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.MyViewHolder> {

    private Context mContext;
    private List<Category> teamList  ;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img_team;
        TextView name;

        public MyViewHolder(View view) {
            super(view);
            img_team = (ImageView) view.findViewById(R.id.Img_logo);
            name = (TextView) view.findViewById(R.id.teamname);
        }
    }

    public TeamAdapter(Context mContext, List<Category> teamList) {
        this.mContext = mContext;
        this.teamList = teamList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Category categories = teamList.get(position);
        String mDrawableName = categories.getTeam1();
        String uri = "drawable/" + mDrawableName;
        // Looks the drawable up by its fully qualified name; for example, "logo_a" becomes
        // "<package>:drawable/logo_a". getIdentifier returns 0 when no drawable has that name.
        int imageResource = mContext.getResources().getIdentifier(mContext.getPackageName() + ":" + uri, null, null);
        if (categories.getTeam1() != null) {
            // Glide loads the resource id into the cell, with DiskCacheStrategy.ALL caching both
            // the source and the transformed image.
            Glide.with(mContext)
                    .load(imageResource)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img_team);
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list at call time.
        return teamList.size();
    }
}
