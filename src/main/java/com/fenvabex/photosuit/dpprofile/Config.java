/*
 * Holds static state shared across screens: a working bitmap, folder names, a frame id and a list
 * of image paths, plus three parallel arrays that describe other apps. listAllImages fills the
 * path list from one directory. Nothing here resets these fields, so values persist until other
 * code replaces them.
 */
package com.fenvabex.photosuit.dpprofile;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Config {
    public static Bitmap bitmap;
    public static String Edit_Folder_name = "IPL 2019";
    public static String crop_Folder_name = "ipl_crop";
    public static int frameid;
    /**
     * Filled by listAllImages, which only appends, so scanning the same folder twice adds its
     * paths twice.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();


    /**
     * Prefix that is joined with an applink entry to form that app's store page address.
     */
    public static String link = "https://play.google.com/store/apps/details?id=";
    /**
     * Eighteen entries; index i matches appname[i] and applink[i], and AppAdapter takes its row
     * count from this array.
     */
    public static int[] appicon = {
            R.mipmap.profile,
            R.mipmap.greetings,
            R.mipmap.post,
            R.mipmap.politicaldp,
            R.mipmap.politicalframes,
            R.mipmap.photoframe,
            R.mipmap.squarepic,
            R.mipmap.moviefx,
            R.mipmap.dp,
            R.mipmap.sticker,
            R.mipmap.status,
            R.mipmap.hindi,
            R.mipmap.boys,
            R.mipmap.makeup,
            R.mipmap.kids,
            R.mipmap.sketch,
            R.mipmap.photoback,
            R.mipmap.blossom};

    public static String[] appname = {"DP Maker", "Greeting Cards Maker", "Post Maker", "Political DP Maker",
            "Political Photo Frames", "New Photo Frames", "Square Pic-Photo Blur", "Movie FX Editor",
            "Latest DP Status 2019", "Sticker Maker", "All Status Quotes", "Hindi Status Maker",
            "Boys Photo Editor", "Makeup Photo Editor", "Kids Costume", "Photo Sketch Effects", "Photo Background Changer",
            "Blossom Photo Frames"};

    public static String[] applink = {"com.acmesoftworks.alldpmaker.loveprofile",
            "com.acmesoftworks.festivalsgreetingscardmaker",
            "com.acmesoftworks.postmaker",
            "com.acmesoftworks.dpprofilemaker",
            "com.acmesoftworks.festival.allphotoframes",
            "com.acmesoftworks.photoframes",
            "com.acmesoftworks.squarepic.photoblur",
            "com.acmesoftworks.moviefx.photoeditor",
            "com.acmesoftlabs.dpandstatus",
            "com.acmesoftworks.stickermaker",
            "com.acmesoftworks.statusquotes",
            "com.acmesoftworks.hindistatus.photoparshayarihindi",
            "com.acmesoftworks.boysphotoeditor",
            "com.acmesoftworks.face.makeup.jewellary.photoeditor",
            "com.acmesoftworks.kidscostume",
            "com.acmesoftworks.photosketch.sketchbook",
            "com.acmesoftlabs.autobackgroundchanger.cutpastephoto",
            "com.acmesoftworks.blossom"
    };

    /**
     * Walks the listing from last to first, so paths are appended in the reverse of the order
     * listFiles returned.
     */
    public static void listAllImages(File directory) {
        // Null when the path is not a readable directory, which leads to the else branch.
        File[] listFiles = directory.listFiles();
        String absolutePath;
        if (listFiles != null) {
            for (int i = listFiles.length - 1; i >= 0; i--) {
                absolutePath = listFiles[i].toString();
                File f = new File(absolutePath);
                String name = f.getName().toLowerCase();
                Log.d(f.length() + "", f.length() + "");

                // A file of 1024 bytes or less is skipped and only logged. For example, a 900-byte
                // a.png is left out, while a 2048-byte Photo.JPG is added because the name was
                // lowercased before the extension check.
                if (f.length() <= 1024) {
                    Log.i("Invalid Image", "Delete Image");
                } else if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")) {
                    IMAGEALLARY.add(absolutePath);
                }
                System.out.println(absolutePath);
            }

        } else {
            System.out.println("Empty Folder");
        }
    }
}
