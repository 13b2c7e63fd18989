/*
 * Lists the files in a named folder on external storage in a three-column grid, with a banner ad
 * that hides its container when it fails to load. onCreate sets up the ad, the toolbar and the
 * views and, on API 23 and above, asks for read and write storage permission. onResume rebuilds
 * the list from the folder each time the screen comes to the front, so files added in the meantime
 * appear. SavedImagesAdapter receives the paths and the names as two arrays in matching order. A
 * denied permission is asked for again only while the system still offers its dialog.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenvabex.photosuit.dpprofile.Adapter.SavedImagesAdapter;

import java.io.File;

public class SavedImagesActivity extends AppCompatActivity {

    RecyclerView rvSavedImages;
    Context context;
    TextView tv;
    /**
     * Tag for the verbose log lines that print the folder path and each file path.
     */
    private static String TAG = "mye";
    SavedImagesActivity activity;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this activity's own
     * request.
     */
    private int permsRequestCode = 200;
    boolean ApproveStorage = false;
    SavedImagesAdapter siad;
    boolean DisApprove = false;
    PreferenceHelper pRef;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_saved_images_activity);

        pRef = new PreferenceHelper(this);
        //--------Ad Banner Codes for AdMob------------//
        final RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView = new AdView(SavedImagesActivity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(pRef.getAd1());

        adContainer.addView(mAdView);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // On success the container becomes visible; on failure it is set to GONE, so it takes no
        // space in the layout.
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
        //------------------------------------------- End---------------------------//

        initializeToolbar();

        // Must run after initializeToolbar, which installs the toolbar as support action bar;
        // getSupportActionBar is used here. It must also run before onResume, which uses tv,
        // context and rvSavedImages.
        prepare_variables();

        if (Build.VERSION.SDK_INT >= 23) {

            String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            // The request is asynchronous; the answer arrives in onRequestPermissionsResult, and
            // onResume can list the folder before the user has answered.
            requestPermissions(perms, permsRequestCode);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();


        // Builds a new adapter from the folder's current contents on every resume, replacing the
        // previous one.
        prepare_saved_images_list();
        siad.notifyDataSetChanged();
    }

    private void prepare_saved_images_list() {

        File file = null;
        String[] filelistPaths = new String[0], filelistName = new String[0];
        String sdcard = Environment.getExternalStorageState();
        // When storage is not mounted, file stays null and the list stays empty.
        if (sdcard.equals(Environment.MEDIA_MOUNTED)) {
            // The folder path is the external storage root, a separator, and then the folder name
            // from the string resources.
            file = new File(Environment.getExternalStorageDirectory()
                    + File.separator + this.getString(R.string.saved_images_folder_name));




            // mkdirs also creates missing parent folders, and its result is ignored, so an
            // existing folder is fine; the isDirectory check below catches a folder that could not
            // be created.
            file.mkdirs();
            Log.v(TAG, ""+Environment.getExternalStorageDirectory()
                    + File.separator + this.getString(R.string.saved_images_folder_name));

        } else {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
                    .show();
        }

        if (file != null && file.isDirectory()) {
            File[] fileList = file.listFiles();
            // listFiles gives null while storage may not be read yet, which lists as empty.
            if (fileList == null) fileList = new File[0];
            // An empty folder shows the "No Images Found!!" message; a folder with files hides it.
            if (fileList.length == 0) {
                tv.setVisibility(View.VISIBLE);
                tv.setText("No Images Found!!");

            } else {
                tv.setVisibility(View.GONE);
            }
            filelistPaths = new String[fileList.length];
            filelistName = new String[fileList.length];
            // Index i in both arrays refers to the same file, in the order listFiles returns them.
            for (int i = 0; i < fileList.length; i++) {
                filelistPaths[i] = fileList[i].getAbsolutePath();
                Log.v(TAG, "PATH ==> " + filelistPaths[i]);
                filelistName[i] = fileList[i].getName();
            }
        }

        // When the folder is not a directory both arrays stay empty.
        siad = new SavedImagesAdapter(context, activity, filelistPaths,
                filelistName);
        rvSavedImages.setAdapter(siad);
    }


    private void prepare_variables() {
        context = this;
        activity = this;
        tv = (TextView) findViewById(R.id.tv);


        // Replaces the "Save Images" title set by initializeToolbar and hides the Up arrow that
        // method enabled.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#2b1212'>Saved Images</font>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        rvSavedImages = (RecyclerView) findViewById(R.id.rvSavedImages);
        // Three columns per row.
        rvSavedImages.setLayoutManager(new GridLayoutManager(context, 3));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the action bar's home/Up item, which is routed here to the normal
        // back handling.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the permission interaction is cancelled; only the first
        // result, for READ_EXTERNAL_STORAGE, is checked.
        if (requestCode == permsRequestCode && grantResults.length > 0) {
            ApproveStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            DisApprove = grantResults[0] == PackageManager.PERMISSION_DENIED;


            // A denial asks again only while the system would still show its dialog; after
            // "don't ask again" it would deny at once and loop.
            if (ApproveStorage == false) {
                Toast.makeText(SavedImagesActivity.this, "Please Apply Permission", Toast.LENGTH_SHORT).show();
                String[] perms = {"android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",

                };
                if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(perms[0])) {
                    requestPermissions(perms, requestCode);
                }
            }
        }
    }

    private void initializeToolbar() {
        // FLAG_TRANSLUCENT_STATUS is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set so that
        // the color below takes effect; setStatusBarColor exists only from Lollipop.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        Toolbar toolbars = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbars);
        getSupportActionBar().setTitle("Save Images");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The navigation icon finishes the activity directly instead of going through
        // onOptionsItemSelected.
        toolbars.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
