/*
 * Lets the user outline part of an image and cuts it out. onCreate runs init, which reads the
 * screen size and builds a CropingView from the shared Config.bitmap, and then loads an
 * interstitial ad whose closing finishes the activity. A tap on cut turns the outline into a
 * bitmap and opens EraseActivity with the incoming IMAGE_NUMBER. It then replaces Config.bitmap
 * with the file the crop view wrote, scaled to a square, and saves that as a PNG. The static
 * screen size fields are written by init and read by the scaling code in the listeners and the
 * Glide target.
 */
package com.fenvabex.photosuit.dpprofile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fenvabex.photosuit.dpprofile.Other.CropingView;
import com.fenvabex.photosuit.dpprofile.Other.SomeView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class CutImageActivity extends Activity {
    /**
     * Static, so it is shared by every instance of the activity; onCreate clears it each time one
     * is created.
     */
    public static ArrayList<Uri> mSelectedImages = new ArrayList<Uri>();
    /**
     * Set in init from the display metrics before initImg runs, because initImg sizes the crop
     * bitmap from these values.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Holds the last bitmap that BitmapLoadTarget received.
     */
    public static Bitmap bitmap1;
    public AdRequest adRequest1;
    /**
     * Request codes matched in onActivityResult against the code a result comes back with.
     */
    protected static final int REQUEST_CAMERA = 111;
    protected static final int SELECT_FILE = 222;
    private ImageView backbtn;
    Bitmap m_bitmap1, image_bitmap;
    File cameraFile;
    Uri imageUri;
    boolean crop;
    String image_number;
    ArrayList<Integer> resourcelist;
    /**
     * Stored by setCropImg together with crop and widthratio.
     */
    float heightratio = 0;
    Bitmap resultingImage = null;
    float widthratio = 0;
    private CropingView cropingView;
    private RelativeLayout lout_croview, layout_crop;
    private LinearLayout reset, cut;
    private ImageView mDrawingView;
    /**
     * Obtained from ivImg in init.
     */
    private Crop crop1;
    Random random;
    /**
     * Both feather listeners dismiss this dialog after cropping; init only configures
     * featherDialogBuilder.
     */
    AlertDialog featherDialog;
    AlertDialog.Builder featherDialogBuilder;
    SomeView ivImg;

    /**
     * Gets a new timestamped path from getOutputMediaFile and writes the bitmap there as PNG. PNG
     * is lossless, so the quality argument of 90 has no effect. A missing folder or any I/O error
     * is only logged, and the caller gets no signal either way.
     */
    private void storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.d("ContentValues",
                    "Error creating media file, check storage permissions: ");
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            image.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.close();
        } catch (FileNotFoundException e) {
            Log.d("ContentValues", "File not found: " + e.getMessage());
        } catch (IOException e) {
            Log.d("ContentValues", "Error accessing file: " + e.getMessage());
        }
    }

    /**
     * Created in onCreate right after init; it supplies the ad id used for both MobileAds and the
     * interstitial.
     */
    PreferenceHelper pRef;

    /**
     * Builds, but does not create, a file in the crop folder under the external storage root.
     * Missing parent folders are created first, and null is returned if that fails, which
     * storeImage treats as an error.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString(), Config.crop_Folder_name);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        // The name has millisecond resolution, and ends in .png as storeImage writes PNG data.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(new Date());
        File mediaFile;
        String mImageName = "MI_" + timeStamp + ".png";
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
        return mediaFile;
    }

    /**
     * setContentView must come before init, because init looks up every view. backbtn only gets
     * its listener after init, since init assigns it. Closing the interstitial finishes the
     * activity, so showing it doubles as leaving the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutpaste);
        ImageView hideView = (ImageView) findViewById(R.id.close_zoom_pan);
        // The close_zoom_pan image hides itself when tapped.
        hideView.setOnClickListener(new HideViewClickListener(hideView));

        init();
        pRef = new PreferenceHelper(this);
        MobileAds.initialize(this, pRef.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(pRef.getAd2());
        interstitial.loadAd(adRequest1);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // Forwarded unchanged to EraseActivity by the cut and feather handlers; it stays null if
        // the intent lacks the extra.
        if (getIntent().hasExtra("IMAGE_NUMBER")) {
            image_number = getIntent().getStringExtra("IMAGE_NUMBER");
        }

        backbtn.setOnClickListener(new BackClickListener());
        mSelectedImages.clear();
    }

    /**
     * Empties Config.IMAGEALLARY and refills it from the edit folder, the same steps that end
     * initImg.
     */
    private void fetchImage() {
        Config.IMAGEALLARY.clear();
        File targetDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Config.Edit_Folder_name);
        Config.listAllImages(targetDirectory);
    }

    /**
     * Captures the screen size before initImg, which depends on it, then finds the views and
     * prepares the feather dialog builder. The builder gets its Yes and No listeners here, but no
     * dialog is built from it.
     */
    public void init() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        lout_croview = (RelativeLayout) findViewById(R.id.lout_croview);
        ivImg = (SomeView) findViewById(R.id.ivImg);
        crop1 = ivImg.getCrop();
        layout_crop = (RelativeLayout) findViewById(R.id.crop);
        cut = (LinearLayout) findViewById(R.id.cut);
        reset = (LinearLayout) findViewById(R.id.reset);
        backbtn = (ImageView) findViewById(R.id.backbtn);
        initImg();
        featherDialogBuilder = new AlertDialog.Builder(this);
        featherDialogBuilder.setTitle("Feather");
        featherDialogBuilder.setMessage("Do you want to apply feather effect ?");
        featherDialogBuilder.setPositiveButton("Yes", new FeatherYesListener(this)).setNegativeButton("No", new FeatherNoListener(this));
    }

    InterstitialAd interstitial;

    /*
     * initialize image, crop view, image button and set click listener on image
     * buttons
     */
    public void initImg() {
        // Scales Config.bitmap to the full screen width and to the height minus a 4.5th of the
        // screen height, without keeping its aspect ratio. On a 1080x1920 screen, 1920 / 4.5 is
        // about 426.67 in double arithmetic, and the int cast of 1493.33 gives 1080x1493. If
        // scaling throws, for example because Config.bitmap is null, the exception is swallowed
        // and no CropingView is added.
        mDrawingView = (ImageView) findViewById(R.id.drawing);
        System.gc();
        try {
            int img_width = screenWidth;
            int img_height = (int) (screenHeight - screenHeight / 4.5);
            Bitmap bitmap = Bitmap.createScaledBitmap(Config.bitmap,
                    img_width, img_height, true);
            cropingView = new CropingView(this);
            cropingView.setBitmap(bitmap);
            layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        } catch (Exception e) {
        }
        // The listeners are attached whether or not the crop view was built above.
        cut.setOnClickListener(new CutClickListener());
        reset.setOnClickListener(new ResetClickListener());
        // Clearing first makes the list hold only what the edit folder contains now.
        Config.IMAGEALLARY.clear();

        File targetDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Config.Edit_Folder_name);
        Config.listAllImages(targetDirectory);
    }

    /**
     * Returns the image unchanged unless both limits are positive. For a landscape box (ratioMax >
     * 1) it keeps maxHeight and derives the width from the bitmap's ratio; otherwise it keeps
     * maxWidth and derives the height. Example: a 2000x1000 image (ratio 2) in a 1080x1920 box has
     * ratioMax 0.5625, so the height is 1080 / 2 = 540, giving 1080x540.
     */
    private static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / height;
            float ratioMax = (float) maxWidth / maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > 1) {
                finalWidth = (int) (maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) (maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    /**
     * Returning true with nothing inflated shows an empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled.
        item.getItemId();

        return true;
    }

    /*
     * cut the image at the given uri along the drawn path and open MainActivity
     */
    public void setCropImg(boolean crop,
                           float heightratio, float widthratio, String ImageUrl) {
        // Loads the image at the URI and fits it to the screen. It fills the outline recorded by
        // SomeView as an opaque mask, draws the image through that mask, trims the transparent
        // border, then opens MainActivity and finishes. With crop true, SRC_IN keeps the pixels
        // inside the outline; with crop false, SRC_OUT keeps those outside it.
        this.crop = crop;
        this.heightratio = heightratio;
        this.widthratio = widthratio;
        imageUri = Uri.parse(ImageUrl);
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            // If this throws, the metrics stay at zero, and resize then returns the bitmap
            // unscaled.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
        } catch (Exception e) {
        }
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        Bitmap sourceBitmap = null;
        try {
            System.gc();
            sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                    imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Nothing can be cut from an image that cannot be read.
        if (sourceBitmap == null) {
            Toast.makeText(getApplicationContext(), "Image could not be read", Toast.LENGTH_SHORT).show();
            return;
        }
        sourceBitmap = resize(sourceBitmap, width, height);

        // The canvas has the screen size rather than the resized image size, so the outline points
        // and the image drawn at the origin share screen coordinates.
        resultingImage = Bitmap.createBitmap(width, height,
                sourceBitmap.getConfig());
        Canvas canvas = new Canvas(resultingImage);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path path = new Path();
        // The path starts at the first point, and it is drawn in the view coordinates that
        // SomeView recorded.
        for (int i = 0; i < SomeView.points.size(); i++) {
            if (i == 0) path.moveTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
            else path.lineTo(SomeView.points.get(i).x, SomeView.points.get(i).y);
        }
        // Paint fills by default and closes the outline implicitly, so this lays down an opaque
        // area that the transfer mode below uses as the mask.
        canvas.drawPath(path, paint);
        if (crop) {
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_OUT));
        }
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // This is null when no pixel survives the mask, so the user is asked for another outline.
        resultingImage = CropBitmapTransparency(resultingImage);
        if (resultingImage == null) {
            Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
            return;
        }
        // The PNG is encoded into memory; only the bitmap shown in mDrawingView carries the result
        // on.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resultingImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        startActivity(new Intent(this, MainActivity.class));
        finish();
        mDrawingView.setImageBitmap(resultingImage);
    }

    // for crop Image
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        // Finds the smallest box holding every pixel with nonzero alpha by testing each pixel.
        // minX starts at the width and maxX at -1, so the first visible pixel sets both bounds. If
        // no pixel is visible, max stays below min and null is returned. Example: visible pixels
        // only at (3,5) and (7,9) give a 5x5 bitmap starting at (3,5).
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1, maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The mask after the shift clears the sign bits that the arithmetic shift copies
                // into the high bits.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0) // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        if ((maxX < minX) || (maxY < minY))
            return null;
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, minX, minY,
                (maxX - minX) + 1, (maxY - minY) + 1);
        return bitmap;
    }

    /**
     * Only RESULT_OK results are handled. For the camera, it looks for temp.jpg in the external
     * storage root, reads its EXIF rotation, and decodes the photo at 500 pixels wide. It asks the
     * media scanner to index the file and then runs initImg again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                int rotate = 0;
                cameraFile = new File(Environment.getExternalStorageDirectory()
                        .toString());
                File[] files = cameraFile.listFiles();
                // If no temp.jpg exists, cameraFile remains the storage root directory.
                for (File temp : files)
                    if (temp.getName().equals("temp.jpg")) {
                        cameraFile = temp;
                        break;
                    }
                try {
                    ExifInterface exif = new ExifInterface(
                            cameraFile.getAbsolutePath());
                    int orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    // Any orientation other than these three, or an EXIF read error, leaves rotate
                    // at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;

                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    m_bitmap1 = BitmapFactory.decodeFile(cameraFile
                            .getAbsolutePath());
                    int width = 500;
                    // The 500.0 forces floating-point division to keep the aspect ratio: a
                    // 4000x3000 photo becomes 500x375.
                    int height = (int) (m_bitmap1.getHeight() * (500.0 / m_bitmap1
                            .getWidth()));
                    m_bitmap1 = Bitmap.createScaledBitmap(m_bitmap1, width,
                            height, true);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotate);
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(cameraFile)));
                    // initImg adds another CropingView built from Config.bitmap and lists the edit
                    // folder again.
                    initImg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == SELECT_FILE) {
            } else if (requestCode == 2) {
                // Marks this activity's own result OK for its caller when request 2 returns no
                // data.
                if (data == null) {
                    setResult(RESULT_OK);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so an ad may be ready by the time the user
        // goes back.
        interstitial.loadAd(adRequest1);
    }

    @Override
    public void onBackPressed() {
        // A loaded ad is shown instead of going back; its onAdClosed finishes the activity.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Glide delivery target. It stores the bitmap in bitmap1 and image_bitmap, then clears and
     * shows ivImg. A new screen-sized CropingView is built only when the current one has no
     * bitmap, so one that already has a bitmap is kept.
     */
    class BitmapLoadTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onResourceReady(Bitmap loadedBitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            System.gc();
            bitmap1 = loadedBitmap;
            ivImg.clear();
            ivImg.setVisibility(View.VISIBLE);

            image_bitmap = loadedBitmap;

            if (cropingView.getBitmap() == null) {
                int img_width = screenWidth;
                int img_height = (int) (screenHeight - screenHeight / 4.5);

                Bitmap bitmap = Bitmap.createScaledBitmap(loadedBitmap,
                        img_width, img_height, true);

                cropingView = new CropingView(CutImageActivity.this);
                cropingView.setBitmap(bitmap);

                layout_crop.addView(cropingView, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));

            }
        }
    }


    /**
     * A single-method callback; init keeps the instance that ivImg supplies in crop1.
     */
    public interface Crop {
        void crop();
    }

    /**
     * Acts like onBackPressed, except it finishes directly when no ad is loaded.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                finish();
            }

        }
    }

    /**
     * Delegates the reset to the crop view, which keeps the same view and bitmap reference.
     */
    class ResetClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            cropingView.resetBitmap();
        }
    }

    /**
     * Cuts with feathering turned on. An empty outline path only shows a toast.
     */
    class CutClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (cropingView.getP().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please select area to crop", Toast.LENGTH_SHORT).show();
                return;
            }
            cropingView.setFeater(true);
            image_bitmap = cropingView.cropBitmap();
            if (image_bitmap != null) {
                // startActivity only queues the launch, so Config.bitmap is replaced below before
                // EraseActivity starts running.
                startActivity(new Intent(getApplicationContext(), EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
                Config.bitmap = BitmapFactory.decodeFile(cropingView
                        .getUrl());
                // The stored copy is a square half the screen width on each side, 540x540 on a
                // 1080-wide screen, whatever the crop's shape.
                Config.bitmap = Bitmap.createScaledBitmap(Config.bitmap, screenWidth / 2,
                        screenWidth / 2, true);
                storeImage(Config.bitmap);
            }
        }
    }

    /**
     * Routes through onBackPressed, so a loaded ad is shown first here as well.
     */
    class BackPressClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Same as the cut handler with feathering on, except it does not save a file. It dismisses the
     * dialog even when the crop returns null.
     */
    class FeatherYesListener implements DialogInterface.OnClickListener {
        final CutImageActivity activity;

        FeatherYesListener(CutImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.cropingView.setFeater(true);
            activity.image_bitmap = activity.cropingView.cropBitmap();
            if (activity.image_bitmap != null) {
                activity.startActivity(new Intent(activity.getApplicationContext(),
                        EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
                Config.bitmap = BitmapFactory.decodeFile(activity.cropingView
                        .getUrl());
                Config.bitmap = Bitmap.createScaledBitmap(Config.bitmap, screenWidth / 2,
                        screenWidth / 2, true);
            }
            activity.featherDialog.dismiss();

        }
    }

    /**
     * Identical to FeatherYesListener except that it turns feathering off.
     */
    class FeatherNoListener implements DialogInterface.OnClickListener {
        final CutImageActivity activity;

        FeatherNoListener(CutImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.cropingView.setFeater(false);
            activity.image_bitmap = activity.cropingView.cropBitmap();
            if (activity.image_bitmap != null) {
                activity.startActivity(new Intent(activity.getApplicationContext(),
                        EraseActivity.class).putExtra("IMAGE_NUMBER", image_number));
                Config.bitmap = BitmapFactory.decodeFile(activity.cropingView
                        .getUrl());
                Config.bitmap = Bitmap.createScaledBitmap(Config.bitmap, screenWidth / 2,
                        screenWidth / 2, true);
            }
            activity.featherDialog.dismiss();
        }
    }

    /**
     * Hides whichever view it was given; onCreate passes the same view it is attached to.
     */
    class HideViewClickListener implements View.OnClickListener {
        final ImageView closeZoomPan;

        HideViewClickListener(ImageView closeZoomPan) {
            this.closeZoomPan = closeZoomPan;
        }

        @Override
        public void onClick(View v) {
            closeZoomPan.setVisibility(View.GONE);
        }
    }
}
