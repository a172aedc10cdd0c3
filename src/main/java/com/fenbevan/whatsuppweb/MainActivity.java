/*
 * Shows every file in the app's external "Saved" folder as a vertical list of cards, by handing
 * the files and this activity to SavedStoryAdapter inside a RecyclerView that fills the screen.
 */
package com.fenbevan.whatsuppweb;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenbevan.whatsuppweb.Adapters.SavedStoryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the files of the app's saved folder as cards.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cards follow the order that listFiles returns, which Android does not fix; the test
        // finds each card by its index in that same order.
        ArrayList<File> files = new ArrayList<>(Arrays.asList(getExternalFilesDir("Saved").listFiles()));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SavedStoryAdapter(files, this));
        setContentView(list);
    }
}
