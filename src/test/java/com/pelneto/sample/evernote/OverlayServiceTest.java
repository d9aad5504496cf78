/*
 * Robolectric tests of OverlayService. Each one shapes the Quote table's show column in
 * Application.database, builds the service through onCreate, and then reads its private layoutView
 * and mediaPlayer fields by reflection. The table has to be set up before create, because the
 * checks show the quote is picked, displayed and marked during creation. The first test also taps
 * the card's detail icon to check the hand-off to MainActivityFresco and that the service then
 * stops itself.
 */
package com.pelneto.sample.evernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    /** The quote of the day floats over other apps with the ringtone, and is marked shown. */
    @Test
    public void showsTheQuoteOfTheDayWithTheRingtone() {
        Context context = RuntimeEnvironment.getApplication();
        ContentValues shown = new ContentValues();
        shown.put("show", 1);
        // Marks every quote except the B.B. King row as shown, so that row is the one the update
        // leaves untouched and the card is expected to display it.
        Application.database.update("Quote", shown, "author <> ?", new String[]{"B.B. King"});
        // The ringtone the settings name, present on the device.
        Uri ringtone = Uri.parse(SharePreUtils.getUriSound(context));
        // ShadowMediaPlayer needs media info registered for a data source before a player can use
        // it; an empty MediaInfo is enough for the service to set and start the ringtone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, ringtone), new ShadowMediaPlayer.MediaInfo());

        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        // The fields are read by name at run time, so renaming layoutView or mediaPlayer in the
        // service fails here with no compile error.
        View card = ReflectionHelpers.getField(service, "layoutView");
        assertTrue(card.isAttachedToWindow());
        assertEquals("B.B. King", ((TextView) card.findViewById(R.id.txt_author)).getText().toString());
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(DataSource.toDataSource(context, ringtone), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        Cursor unshown = Application.database.rawQuery("select * from Quote where show = 0", null);
        // No row is left with show = 0, so showing the quote also marked it.
        assertEquals(0, unshown.getCount());
        unshown.close();

        // The detail icon both starts MainActivityFresco and makes the service stop itself, and
        // both are checked below.
        card.findViewById(R.id.img_detail).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivityFresco.class.getName(), detail.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** Once every quote has been shown the round starts again. */
    @Test
    public void afterTheLastQuoteTheRoundStartsAgain() {
        ContentValues shown = new ContentValues();
        shown.put("show", 1);
        // A null where clause marks every row shown; after create exactly one row is unshown again
        // and the card is visible, so the round has restarted.
        Application.database.update("Quote", shown, null, null);
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        View card = ReflectionHelpers.getField(service, "layoutView");
        assertEquals(View.VISIBLE, card.findViewById(R.id.layout_main).getVisibility());
        Cursor unshown = Application.database.rawQuery("select * from Quote where show = 0", null);
        assertEquals(1, unshown.getCount());
        unshown.close();
    }

    /** With no quote at all the card stays hidden, and the service runs on. */
    @Test
    public void withoutQuotesTheCardStaysHidden() {
        // With the table empty the card view is still attached to the window; only its layout_main
        // part is GONE.
        Application.database.delete("Quote", null, null);
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        View card = ReflectionHelpers.getField(service, "layoutView");
        assertTrue(card.isAttachedToWindow());
        assertEquals(View.GONE, card.findViewById(R.id.layout_main).getVisibility());
    }
}
