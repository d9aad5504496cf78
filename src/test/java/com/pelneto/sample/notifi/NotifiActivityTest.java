/*
 * Tests the share-to-Facebook option of NotifiActivity, which is reached through the image's
 * option sheet. Before each test, an 8 x 8 JPEG named img1 is written to a cache folder and
 * MyConstant.LINK_VIEW is pointed there. After each test the link is restored and the saved user
 * is cleared. With no user, the share tap ends in a dialog asking to log in. With a User saved in
 * DatabaseHelper, no newer dialog replaces the option sheet.
 */
package com.pelneto.sample.notifi;

import static com.pelneto.sample.gallery.Screens.settle;
import static com.pelneto.sample.gallery.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.User;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifiActivityTest {
    /**
     * LINK_VIEW is a static field, so its value is kept here to be restored after each test.
     */
    private String linkView;

    /** The quote image, put where the Drive link points for this test. */
    @Before
    public void putImage() throws Exception {
        File drive = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drive");
        drive.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(drive, "img1"));
        // A real JPEG is written so that the screen has an image to load from LINK_VIEW + "img1".
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        linkView = MyConstant.LINK_VIEW;
        MyConstant.LINK_VIEW = "file://" + drive.getPath() + "/";
    }

    @After
    public void restore() {
        MyConstant.LINK_VIEW = linkView;
        // Clearing the user keeps the login saved by this test from reaching other tests.
        DatabaseHelper.getInstance().clearUser();
    }

    /**
     * The "name" extra, img1, matches the file written in putImage. The helper then opens the
     * option sheet and taps its share row.
     */
    private static NotifiActivity shareQuoteImage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifiActivity.class).putExtra("name", "img1");
        NotifiActivity activity = Robolectric.buildActivity(NotifiActivity.class, intent).setup().get();
        activity.findViewById(R.id.imgOption).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_action_share_facebook).performClick();
        return activity;
    }

    /** A guest is asked to log in to share; a logged-in user is not. */
    @Test
    public void sharingNeedsALoggedInUser() throws Exception {
        NotifiActivity activity = shareQuoteImage();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvContent) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        assertEquals(activity.getString(R.string.str_share_not_login_msg), message.getText().toString());

        DatabaseHelper.getInstance().saveUser(new User("7", "An", "Le", "an@example.com", "female"));
        shareQuoteImage();
        // The latest dialog right after the tap is kept. If it is still the latest after settle,
        // no login dialog followed.
        Dialog options = ShadowDialog.getLatestDialog();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() == options);
    }
}
