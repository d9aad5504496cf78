/*
 * Robolectric tests of the quote image grid and gallery reached from the quote sheet of
 * MainViewActivity. Each test starts the SoapStandInServer and a fresh hub. grid() taps a sheet
 * row and builds ZGridActivity from the intent the hub started; gallery() taps a cell and builds
 * ZGalleryActivity from that intent after a Parcel round trip. When a gallery finishes, its result
 * is handed back to the grid with receiveResult, paired with the request kept in sentToGallery.
 * Loading runs on real threads, so the checks go through Screens.waitFor or settle rather than
 * reading at once.
 */
package com.pelneto.sample.gallery;

import static com.pelneto.sample.gallery.Screens.row;
import static com.pelneto.sample.gallery.Screens.settle;
import static com.pelneto.sample.gallery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.gallery.activities.ZGalleryActivity;
import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.main_view.MainViewActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

@RunWith(RobolectricTestRunner.class)
public class TopicGalleryTest {
    private SoapStandInServer server;
    private MainViewActivity main;
    /**
     * The last intent a grid started for result, kept so the gallery's result can be delivered
     * back against the same request.
     */
    private Intent sentToGallery;

    @Before
    public void setUp() throws Exception {
        server = SoapStandInServer.startAndPointJvm();
        main = Robolectric.buildActivity(MainViewActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    /** Opens the quote sheet's row (the tile's own click handler) and the grid it starts. */
    private ZGridActivity grid(int rowId) {
        // Calls the hub's click handler directly with the quote tile rather than clicking the
        // view.
        main.onClick(main.findViewById(R.id.layout_quote));
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        return Robolectric.buildActivity(ZGridActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static RecyclerView cells(ZGridActivity grid) {
        return grid.findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> names(ZGridActivity grid) {
        ArrayList<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = cells(grid).getAdapter();
        // Assumes the grid's adapter is a BaseAdapter of Lesson; names come back in adapter order,
        // which the newest-first check relies on.
        for (Lesson lesson : ((BaseAdapter<Lesson, ?>) adapter).getDataSource()) {
            names.add(lesson.name);
        }
        return names;
    }

    /** A cell's tap opens the gallery; the intent goes through a parcel, as Android passes it on. */
    private ZGalleryActivity gallery(ZGridActivity grid, int position) {
        row(cells(grid), position).performClick();
        // The grid starts the gallery for a result, so the intent is taken from that queue, not
        // from the plain started-activity one.
        sentToGallery = shadowOf(grid).getNextStartedActivityForResult().intent;
        // Writing the intent to a parcel and reading it back from position 0 gives the gallery
        // copies of the extras, as on a device; the class loader lets the Lesson parcelables in
        // the extras be read back.
        Parcel parcel = Parcel.obtain();
        sentToGallery.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        received.setExtrasClassLoader(Lesson.class.getClassLoader());
        return Robolectric.buildActivity(ZGalleryActivity.class, received).setup().get();
    }

    @Test
    public void allTopicsPageThroughTheGalleryAndAFavouriteReachesTheFavouritesGrid() throws Exception {
        final ZGridActivity all = grid(R.id.layout_show_all);
        waitFor(() -> cells(all).getAdapter().getItemCount() == 20);
        // Position 19 is the last cell of the first page of 20.
        ZGalleryActivity gallery = gallery(all, 19);
        // The last image of the page loads the next one.
        waitFor(() -> "20/25".equals(String.valueOf(gallery.getSupportActionBar().getSubtitle())));
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(24);
        // Moving to item 24 works only once page 2 has arrived: 20 + 5 = 25 items, shown as 25/25.
        assertEquals("25/25", gallery.getSupportActionBar().getSubtitle().toString());
        gallery.findViewById(R.id.img_love).performClick();
        assertEquals(1, DatabaseHelper.getInstance().getCountTopicFavourite());

        gallery.finish();
        // Once the finished gallery's result reaches the grid, the grid holds both pages and the
        // quote page saved in preferences is 2.
        shadowOf(all).receiveResult(sentToGallery, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertEquals(25, cells(all).getAdapter().getItemCount());
        assertEquals(2, SharePreUtils.getCurrentPageQuote(main));

        final ZGridActivity favourites = grid(R.id.layout_add_new);
        waitFor(() -> cells(favourites).getAdapter().getItemCount() == 1);
        // The only favourite is the image hearted at 25/25.
        assertEquals("[img25]", names(favourites).toString());
        // Taken out of the favourites in the gallery, it leaves the favourites grid.
        ZGalleryActivity favourite = gallery(favourites, 0);
        favourite.findViewById(R.id.img_love).performClick();
        favourite.finish();
        shadowOf(favourites).receiveResult(sentToGallery, shadowOf(favourite).getResultCode(), shadowOf(favourite).getResultIntent());
        // The removal leaves nothing to wait for, so settle gives it time before the empty count
        // is checked.
        settle();
        assertEquals(0, cells(favourites).getAdapter().getItemCount());
    }

    /**
     * Continue resumes at the page the grid reached; new shows the images added since the total was
     * last stored, newest first; random shows a page's worth in any order.
     */
    @Test
    public void continueNewAndRandomLoadWhatTheSheetAsks() throws Exception {
        final ZGridActivity all = grid(R.id.layout_show_all);
        waitFor(() -> cells(all).getAdapter().getItemCount() == 20);
        // The end of the grid loads page 2.
        cells(all).scrollToPosition(19);
        // Page 2 adds the last 5 of the server's 25 items.
        waitFor(() -> cells(all).getAdapter().getItemCount() == 25);

        // Continue opens at the saved page 2, which holds the last 5 items, img21 first.
        final ZGridActivity resumed = grid(R.id.layout_view);
        waitFor(() -> cells(resumed).getAdapter().getItemCount() == 5);
        assertEquals("img21", names(resumed).get(0));

        // With a stored total of 22 and 25 on the server, the new counter reads 25 - 22 = 3,
        // listed newest first as img25, img24, img23.
        SharePreUtils.saveTotalEnglishQuoteLesson(main, 22);
        main.onClick(main.findViewById(R.id.layout_quote));
        final TextView newCount = ShadowDialog.getLatestDialog().findViewById(R.id.txt_count_new);
        waitFor(() -> "3".equals(newCount.getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_new).performClick();
        final ZGridActivity fresh = Robolectric.buildActivity(ZGridActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> cells(fresh).getAdapter().getItemCount() == 3);
        assertEquals("[img25, img24, img23]", names(fresh).toString());

        final ZGridActivity random = grid(R.id.layout_random);
        waitFor(() -> cells(random).getAdapter().getItemCount() == 20);
        // Only the distinctness of the 20 names is checked, since their order is random.
        assertEquals(20, new HashSet<>(names(random)).size());
    }

    @Test
    public void aSavedImageIsSharedAndSavedAgain() throws Exception {
        // The saved grid lists the files in this folder, so it is emptied first to leave exactly
        // the one written below.
        File folder = new File(MyConstant.FOlDER_PATH_IMAGE);
        folder.mkdirs();
        // Other tests of this run may have saved images into the same folder.
        for (File old : folder.listFiles()) {
            old.delete();
        }
        FileOutputStream out = new FileOutputStream(new File(folder, "img3DLMARKER.jpg"));
        // A real 8 by 8 JPEG, so the file can be decoded as an image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        final ZGridActivity saved = grid(R.id.layout_save_image);
        waitFor(() -> cells(saved).getAdapter().getItemCount() == 1);
        ZGalleryActivity gallery = gallery(saved, 0);
        // A saved image is a file, not a topic: it has no favourite.
        assertEquals(View.GONE, gallery.findViewById(R.id.img_love).getVisibility());

        // Drains the started activities so the next one read after the share tap is the chooser.
        while (shadowOf(gallery).getNextStartedActivity() != null) {
            // the activities started so far (this grid, this gallery)
        }
        gallery.findViewById(R.id.img_share).performClick();
        // Peeks without consuming, so the chooser is still there to be taken on the next line.
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as EXTRA_INTENT; it must be a JPEG with a stream
        // attached.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.hasExtra(Intent.EXTRA_STREAM));

        // Lets the share's remaining background work run before the save is tapped.
        settle();
        gallery.findViewById(R.id.img_save).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView) != null);
        assertEquals(gallery.getString(R.string.txt_save_image_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView)).getText().toString());
        // Saving an already saved image writes a second file, named as the old one followed by
        // DLMARKER.jpg, under QUOTES/IMAGE in external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QUOTES/IMAGE/img3DLMARKER.jpgDLMARKER.jpg").exists());
    }

    @Test
    public void withoutTheServerTheGridSaysSoAndTheFavouritesStillShow() throws Exception {
        // With the server stopped, the all-topics grid shows the connection error and stays empty,
        // while the favourites grid, read from the local topic_quote table, still shows its row.
        server.stop();
        // The topic is inserted, then flagged as favourite with a direct update on topic_quote.
        DatabaseHelper.getInstance().insertTopic(new Lesson(0, "1", "img7", null, null, false));
        ContentValues favourite = new ContentValues();
        favourite.put("favourite", 1);
        Application.database.update("topic_quote", favourite, "name = ?", new String[]{"img7"});
        ZGridActivity all = grid(R.id.layout_show_all);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView) != null);
        assertEquals(main.getString(R.string.connection_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fontTextView)).getText().toString());
        assertEquals(0, cells(all).getAdapter().getItemCount());

        final ZGridActivity favourites = grid(R.id.layout_add_new);
        waitFor(() -> cells(favourites).getAdapter().getItemCount() == 1);
        assertEquals("[img7]", names(favourites).toString());
    }
}
