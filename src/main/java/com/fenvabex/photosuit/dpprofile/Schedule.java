/*
 * Shows a match schedule read from the bundled asset iccschedule.json as a one-column list, with
 * an ad row inserted before every fourth match after the first. It also shows a banner ad and an
 * interstitial that can appear on a back press. The list is built only while a network connection
 * is active; otherwise a dialog offers to recreate the activity or to end the process.
 * ScheduleAdapter picks each row's layout from the Category view type, 2 for a match and 1 for an
 * ad. The nested helpers space grid items evenly and turn touches on rows into ClickListener
 * callbacks.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Schedule extends AppCompatActivity {
    private List<Category> cateList;
    private RecyclerView recyclerView_cate;
    private ScheduleAdapter cateAdapter;
    PreferenceHelper preferenceHelper;

    public AdRequest adRequest1;
    InterstitialAd interstitial;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        preferenceHelper = new PreferenceHelper(this);

        recyclerView_cate = (RecyclerView) findViewById(R.id.recycler_category);
        cateList = new ArrayList<>();
        // One column makes the grid behave as a vertical list; the decoration below gets the same
        // span count of 1, so every item is in column 0.
        int mNoOfColumns = 1;
        GridLayoutManager lLayout = new GridLayoutManager(Schedule.this, mNoOfColumns);
        recyclerView_cate.setLayoutManager(lLayout);
        // dpToPx(2) gives 2 dp in pixels on this screen, for example 4 px at density 2.0, applied
        // on every side of the single column.
        recyclerView_cate.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
        recyclerView_cate.setItemAnimator(new DefaultItemAnimator());

//--------Ad Banner Codes for AdMob------------//
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView = new AdView(Schedule.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());

        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //------------------------------------------- End---------------------------//

        MobileAds.initialize(this, preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        // This first load is repeated by onResume, which requests a fresh interstitial each time
        // the activity resumes.
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        // Although the schedule comes from a local asset, it is loaded only when
        // isNetworkConnected is true.
        if (isNetworkConnected()) {
            StringBuffer buf = new StringBuffer();
            BufferedReader in = null;
            try {
                in = new BufferedReader(new InputStreamReader(getAssets().open("iccschedule.json")));
                String str;
                // readLine drops the line breaks, so the lines are joined without separators; the
                // JSON parser does not need whitespace between tokens.
                while ((str = in.readLine()) != null) {
                    buf.append(str);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            String str = buf.toString();

            try {
                // The asset must be a JSON array of objects with the string keys Date, Match,
                // Venue, Team1 and Team2. A missing key makes getString throw, which abandons the
                // whole loop, and no adapter is set.
                JSONArray jsonArray = new JSONArray(str);
                for (int k = 0; k < jsonArray.length(); k++) {
                    Category category1 = new Category();

                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    category1.setDate(jsonObject.getString("Date"));
                    category1.setMatch(jsonObject.getString("Match"));
                    category1.setVenue(jsonObject.getString("Venue"));
                    category1.setTeam1(jsonObject.getString("Team1"));
                    category1.setTeam2(jsonObject.getString("Team2"));
                    category1.setViewType(2);

                    // an ad row before every fourth match
                    if (k != 0 && k % 4 == 0) {
                        // With ten matches (k = 0..9), ads go before k = 4 and k = 8, giving m0 to
                        // m3, ad, m4 to m7, ad, m8, m9: twelve rows. Ad rows carry only view type
                        // 1 and no match data.
                        Category category2 = new Category();
                        category2.setViewType(1);
                        cateList.add(category2);
                    }
                    cateList.add(category1);

                }
                // refreshing recycler view
                cateAdapter = new ScheduleAdapter(Schedule.this, cateList);
                // The adapter holds cateList itself, so it sees every row added above.
                recyclerView_cate.setAdapter(cateAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            exitdialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        interstitial.loadAd(adRequest1);
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension multiplies dp by the display density, and Math.round gives the nearest
        // whole pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // must come before the other two calls; the network must be both available and connected.
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }

    public void exitdialog() {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // recreate runs onCreate again, which checks the connection again and
                        // shows this dialog again if it is still off.
                        recreate();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Ends the whole app process, not just this activity.
                        System.exit(0);
                        break;
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Turn on Internet !!").setPositiveButton("Retry", dialogClickListener).setTitle("").setNegativeButton("Exit", dialogClickListener).show();
    }

    @Override
    public void onBackPressed() {
        // If the interstitial is not loaded yet, back falls through to the default back handling.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With includeEdge, spanCount 3 and spacing 12, the columns get left/right offsets of
            // 12/4, 8/8 and 4/12. Each item has 16 in total, and neighbours touch with 4 + 8 = 12.
            // Here, with spanCount 1, every item gets spacing on the left, right and bottom, and
            // the first item also on the top.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0: with spanCount 3 and spacing 12, the
                // left/right offsets are 0/8, 4/4 and 8/0. Rows after the first get spacing on
                // top.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Click listener for RecyclerView item
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true, so gestureDetector.onTouchEvent is true on the up event
            // of a tap, which is when onInterceptTouchEvent fires onClick.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The long press is matched to the row under the pressed point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView and its rows still
            // receive every event; this listener only watches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Click listener interface
     */
    public interface ClickListener {
        /**
         * position is the child position that RecyclerView reports for the touched row view.
         */
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
