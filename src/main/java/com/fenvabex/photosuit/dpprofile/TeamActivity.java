/*
 * Shows team logos in a two-column grid. onCreate attaches a banner and then, only when a network
 * is connected, reads the bundled asset iccteam.json and parses it as a JSON array. It creates one
 * Category per element from its "img" string with view type 2 and hands the list to TeamAdapter,
 * which resolves each name to a drawable. When offline, no list is built and a retry dialog
 * appears instead.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TeamActivity extends AppCompatActivity {
private RecyclerView recyclerView_team;
    private TeamAdapter teamAdapter;
    private List<Category> teamList ;
    PreferenceHelper preferenceHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
preferenceHelper = new PreferenceHelper(TeamActivity.this);
        // Needs preferenceHelper, which is set just above, for the ad unit id.
        Advertising_Part();
        recyclerView_team = (RecyclerView) findViewById(R.id.recycler_view_team);
        teamList = new ArrayList<>();
        // The 2 sets the number of grid columns.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView_team.setLayoutManager(mLayoutManager);
        recyclerView_team.addItemDecoration(new Schedule.GridSpacingItemDecoration(1, dpToPx(2), true));
        recyclerView_team.setItemAnimator(new DefaultItemAnimator());
        recyclerView_team.setNestedScrollingEnabled(false);
        teamAdapter = new TeamAdapter(getApplicationContext(), teamList);
         if (isNetworkConnected()){
            StringBuffer sb = new StringBuffer();
            BufferedReader br = null;
            try {
                // Lines are appended with the newlines dropped. JSON does not need whitespace
                // between tokens, so the joined text still parses.
                br = new BufferedReader(new InputStreamReader(getAssets().open("iccteam.json")));
                String temp;
                while ((temp = br.readLine()) != null)
                    sb.append(temp);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    br.close(); // stop reading
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
             String JsonString = sb.toString();

        try {
            // A missing "img" key throws a JSONException that ends the loop before setAdapter, so
            // no adapter is attached and the grid shows nothing.
            JSONArray teamArray = new JSONArray(JsonString);
            for (int i = 0; i < teamArray.length(); i++) {
                Category team = new Category();
                team.setTeam1(teamArray.getJSONObject(i).getString("img"));
                // View type 2 is stored on each Category.
                team.setViewType(2);
                teamList.add(team);
            }
            teamAdapter = new TeamAdapter(getApplicationContext(), teamList);
            recyclerView_team.setAdapter(teamAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }}else{
            exitdialog();
        }
    }



    /**
     * Converts density-independent pixels to whole pixels for the current screen; for example, 2
     * dp at density 2.0 gives 4 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Unlike ShareActivityNew, no AdListener is set here, so the container keeps its layout
     * visibility whether or not the ad loads.
     */
    private void Advertising_Part() {

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        final AdView newAdView = new AdView(TeamActivity.this);
        newAdView.setAdSize(AdSize.BANNER);
        newAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(newAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        newAdView.loadAd(adRequest);

    }
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Retry recreates the activity so that the network check and the asset parsing run again, and
     * Exit ends the process. This builder is cancelable, so Back closes the dialog and leaves an
     * empty grid.
     */
    public void exitdialog() {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        recreate();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        System.exit(0);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(TeamActivity.this);
        builder.setMessage("Please Turn on Internet !!").setPositiveButton("Retry", dialogClickListener).setTitle("").setNegativeButton("Exit", dialogClickListener).show();

    }

}
