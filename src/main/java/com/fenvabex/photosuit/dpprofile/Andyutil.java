package com.fenvabex.photosuit.dpprofile;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Static helpers for snackbars and one shared progress dialog; the instance context field is not
 * used by the static methods.
 */
public class Andyutil {

    /**
     * Holds the single progress dialog between show and remove calls; null means none is open.
     */
    private static Dialog mDialog;
    private Context _context;
    static Dialog customProgress;

    public Andyutil(Context context) {
        this._context = context;
    }

    public static void showSnackBar(View view, String msg, int color) {

        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_LONG);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        // A color of 0 means no color was given, so the text falls back to white.
        if (color == 0) {
            textView.setTextColor(Color.WHITE); // customizing text color
        } else {
            textView.setTextColor(color);
        }
        snackbar.show();


    }

    public static void showCustomProgressDialog(Context context, String message, boolean isCancelable) {
        try {

            // Null or empty messages show "Loading..." instead.
            if (message == null || message.equalsIgnoreCase(""))
                message = "Loading...";

            // A showing dialog is reused as is, so a new message or cancelable flag is ignored
            // until it has been removed; a cancelled one is built anew.
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = new Dialog(context, R.style.MyDialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mDialog.setCancelable(isCancelable);
                mDialog.setContentView(R.layout.progress_bar_cancel);
                AVLoadingIndicatorView avi = (AVLoadingIndicatorView) mDialog.findViewById(R.id.Loading);
                avi.show();
                TextView tv = (TextView) mDialog.findViewById(R.id.progressbar_text);
                tv.setText(message);
                mDialog.setCancelable(isCancelable);
            }
            // Guards against showing the same dialog twice when called repeatedly.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }

        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeCustomProgressDialog() {


        try {
            // Only a showing dialog is dismissed.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    AVLoadingIndicatorView avi = (AVLoadingIndicatorView) mDialog.findViewById(R.id.Loading);
                    avi.hide();
                    mDialog.dismiss();
                }
            }

        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();

        } catch (RuntimeException re) {
            re.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when the dialog was cancelled or its screen has gone, so the next show
        // call builds a new dialog with the new context and message.
        mDialog = null;
    }

}
