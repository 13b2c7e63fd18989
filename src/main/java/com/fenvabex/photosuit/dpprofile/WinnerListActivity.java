/*
 * Shows a one-column list of winner records read from the bundled asset "iccwinner.json", but only
 * while a network is connected. onCreate first builds the preference helper, because the banner ad
 * reads its unit ID from it, then sets up the list and checks connectivity. When connected, the
 * asset is read into one string, parsed as a JSON array into Category objects and handed to a
 * WinnerAdapter. When offline, a dialog offers Retry, which recreates the activity and repeats the
 * whole check, or Exit.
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
import org.json.JSONObject;

public class WinnerListActivity extends AppCompatActivity {


    private List<Category> winnerList;
    private RecyclerView recyclerView_winner;
    private WinnerAdapter winnerAdapter;

    /**
     * Must exist before Advertising_Part runs, since the ad unit ID comes from it.
     */
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_list);
        preferenceHelper = new PreferenceHelper(WinnerListActivity.this);
        Advertising_Part();
        recyclerView_winner = (RecyclerView) findViewById(R.id.recycler_view_winner);
        winnerList = new ArrayList<>();
        // A grid with span count 1 lays items out as a single column; the decoration gets the same
        // span count and 2 dp of spacing.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView_winner.setLayoutManager(mLayoutManager);
        recyclerView_winner.addItemDecoration(new Schedule.GridSpacingItemDecoration(1, dpToPx(2), true));
        recyclerView_winner.setItemAnimator(new DefaultItemAnimator());

        // Offline, no asset is read and no adapter is set; only the dialog is shown.
        if (isNetworkConnected()) {
            StringBuffer bs = new StringBuffer();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(getAssets().open("iccwinner.json")));
                String lines = null;
                // readLine drops line terminators, so the buffer ends up holding the file as one
                // line.
                while ((lines = reader.readLine()) != null) {
                    bs.append(lines);
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // An empty asset gives an empty string, which makes the JSONArray constructor throw
            // JSONException; that is caught below, so no adapter is set.
            String jsonstring = bs.toString();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(jsonstring);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Category wl = new Category();
                    // Each element must be an object with string values for all five keys; a
                    // missing key throws JSONException, which ends the loop, and the adapter is
                    // never set, so earlier records are not shown either.
                    JSONObject jb = jsonArray.getJSONObject(i);
                    wl.setYear(jb.getString("Year"));
                    wl.setVenue(jb.getString("Venue"));
                    wl.setWinner(jb.getString("Winner"));
                    wl.setRunner(jb.getString("Runner"));
                    wl.setTeam1(jb.getString("Team1"));
                    wl.setViewType(2);
                    winnerList.add(wl);
                }

                // The adapter receives the application context rather than this activity.
                winnerAdapter = new WinnerAdapter(getApplicationContext(), winnerList);
                recyclerView_winner.setAdapter(winnerAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            exitdialog();
        }

    }

    /**
     * Converts using the screen density and rounds, so at density 2.0, dpToPx(2) gives 4 px, and
     * at 1.5 it gives 3 px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private void Advertising_Part() {
        // The banner is created in code and added to the container from the layout, with its unit
        // ID read from preferences.
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    private boolean isNetworkConnected() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The && stops at the null check, so the later calls run only when an active network
        // exists; a network counts only if it is both available and connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();

    }

    public void exitdialog() {
        // One listener serves both buttons; the which argument tells them apart.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    // Recreating reruns onCreate, which repeats the connectivity check.
                    case DialogInterface.BUTTON_POSITIVE:
                        WinnerListActivity.this.recreate();
                        break;
                    // Exit ends the whole process, not just this screen.
                    case DialogInterface.BUTTON_NEGATIVE:
                        System.exit(0);
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The title is set to an empty string, so only the message and the two buttons carry text.
        builder.setMessage("Please Turn on Internet !!")
                .setPositiveButton("Retry", dialogClickListener).setTitle("")
                .setNegativeButton("Exit", dialogClickListener).show();

    }

}
