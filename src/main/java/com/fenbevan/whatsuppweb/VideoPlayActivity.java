/*
 * Shows one saved file full-screen, taking the File from the launching intent's "file" extra. A
 * path ending in ".mp4" plays in a VideoView with playback controls, and any other file is decoded
 * as a bitmap into an ImageView.
 */
package com.fenbevan.whatsuppweb;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/**
 * Opens the saved file given as the Serializable extra "file": a ".mp4" plays, anything else shows
 * as an image.
 */
public class VideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File file = (File) getIntent().getSerializableExtra("file");
        // The test is on the suffix only and is case-sensitive, so "clip.MP4" goes to the image
        // branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            VideoView video = new VideoView(this);
            video.setMediaController(new MediaController(this));
            video.setVideoPath(file.getAbsolutePath());
            setContentView(video);
            // Playback starts at once, and the controller lets the user pause or seek.
            video.start();
        } else {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            setContentView(image);
        }
    }
}
