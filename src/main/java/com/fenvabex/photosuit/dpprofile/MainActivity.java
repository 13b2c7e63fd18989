/*
 * Home screen that sends each button to its screen, starts the system image picker and shows a
 * three-column grid of app links. Each navigation button gets an OpenClickListener bound to one
 * activity class. The pick button asks for any image. onActivityResult decodes the returned
 * picture into the shared Config.bitmap and then starts CutImageActivity. Taps on the grid reach
 * Schedule.RecyclerTouchListener, which turns them into view intents, using the tapped position as
 * an index into Config.applink.
 */
package com.fenvabex.photosuit.dpprofile;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

/**
 * Home screen: opens every other screen, takes the picture to cut, and lists the other apps.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request code that ties onActivityResult back to the picker started by the pick button.
     */
    protected static final int SELECT_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.news).setOnClickListener(new OpenClickListener(NewsActivity.class));
        findViewById(R.id.schedule).setOnClickListener(new OpenClickListener(Schedule.class));
        findViewById(R.id.teams).setOnClickListener(new OpenClickListener(TeamActivity.class));
        findViewById(R.id.winners).setOnClickListener(new OpenClickListener(WinnerListActivity.class));
        findViewById(R.id.saved).setOnClickListener(new OpenClickListener(SavedImagesActivity.class));
        findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                // createChooser wraps the GET_CONTENT intent, so the result comes back under
                // SELECT_PICTURE while the inner intent travels as the chooser's EXTRA_INTENT.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
            }
        });

        final RecyclerView apps = findViewById(R.id.apps);
        apps.setLayoutManager(new GridLayoutManager(this, 3));
        apps.setAdapter(new AppAdapter(this));
        apps.addOnItemTouchListener(new Schedule.RecyclerTouchListener(this, apps, new Schedule.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The address is Config.link followed by the tapped app's entry, so position must
                // be a valid index into Config.applink; a tap on position 2 opens Config.link +
                // Config.applink[2].
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.link + Config.applink[position])));
            }

            // Long presses on an app do nothing.
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent is ignored, and Config.bitmap keeps its old
        // value.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK && data != null) {
            try {
                // The bitmap is stored before the next screen starts; the intent carries no
                // picture, so Config.bitmap is the only way it is handed on.
                Config.bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                startActivity(new Intent(this, CutImageActivity.class));
            } catch (IOException e) {
                // openInputStream throws FileNotFoundException, an IOException, when the URI
                // cannot be opened; the user then stays on this screen.
                Toast.makeText(this, "Unable to open the picture", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One listener class serves all five navigation buttons, and each instance remembers the
     * activity class it opens.
     */
    class OpenClickListener implements View.OnClickListener {
        final Class<?> screen;

        OpenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, screen));
        }
    }
}
