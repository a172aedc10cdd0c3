/*
 * Robolectric tests that drive MainActivity end to end. Setup writes a small JPEG and an empty MP4
 * into the Saved folder, launches the activity and keeps its RecyclerView. Each test then reaches
 * a file's card through card, which first runs pending main-looper work. The tests check the date
 * text, the video marker, delete, share and opening the viewer.
 */
package com.fenbevan.whatsuppweb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.fenbevan.whatsuppweb.Utility.Utils;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    File jpg, mp4;
    List<File> files;
    Activity activity;
    RecyclerView list;

    @Before
    public void start() throws IOException {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Saved");
        try (OutputStream out = new FileOutputStream(jpg = new File(dir, "a.jpg"))) {
            // A real 4x4 JPEG lets the viewer test decode a non-null drawable; the MP4 can stay
            // empty because only its name matters.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        (mp4 = new File(dir, "b.mp4")).createNewFile();
        // Listed after both files exist, so indexOf matches the adapter's positions.
        files = Arrays.asList(dir.listFiles());
        activity = Robolectric.setupActivity(MainActivity.class);
        list = (RecyclerView) content(activity);
    }

    /**
     * The first child of android.R.id.content is the view given to setContentView.
     */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    View card(File file, int id) {
        // Idling lets the RecyclerView finish pending layout, so findViewByPosition returns a
        // bound card instead of null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(files.indexOf(file)).findViewById(id);
    }

    @Test
    public void listsCardsWithDateAndVideoMarker() {
        assertEquals(2, list.getChildCount());
        assertEquals(Utils.getDate(jpg.lastModified()), ((TextView) card(jpg, R.id.txtImageDate)).getText());
        assertEquals(View.GONE, card(jpg, R.id.imageViewVideo).getVisibility());
        assertEquals(View.VISIBLE, card(mp4, R.id.imageViewVideo).getVisibility());
    }

    @Test
    public void deleteRemovesFileAndCardOrReportsMissingFile() {
        // Removing the MP4 from disk first makes its delete button hit a missing file and show the
        // error toast, while the JPEG's delete succeeds.
        mp4.delete();
        card(mp4, R.id.buttonImageDelete).performClick();
        assertEquals("Error while delete file.", ShadowToast.getTextOfLatestToast());
        card(jpg, R.id.buttonImageDelete).performClick();
        assertEquals("Deleted.", ShadowToast.getTextOfLatestToast());
        assertFalse(jpg.exists());
        // Idling again lays out the removal before counting, so 2 cards become 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void shareStartsChooserWithTextAndReadableStreamOfItsType() throws IOException {
        card(jpg, R.id.buttonImageShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        assertEquals("image/*", send.getType());
        try (InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // One read into a 1 MiB buffer returns the whole small JPEG, showing that the stream
            // URI opens through the content resolver onto the same bytes.
            assertEquals(jpg.length(), in.read(new byte[1 << 20]));
        }
        card(mp4, R.id.buttonImageShare).performClick();
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
    }

    View open(File file) {
        card(file, R.id.imageViewImageMedia).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(file, intent.getSerializableExtra("file"));
        // The viewer is built with the exact intent MainActivity started, so this covers both the
        // extra passed and how VideoPlayActivity handles it.
        return content(Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get());
    }

    @Test
    public void thumbnailOpensVideoOrImage() {
        assertTrue(open(mp4) instanceof VideoView);
        assertNotNull(((ImageView) open(jpg)).getDrawable());
    }
}
