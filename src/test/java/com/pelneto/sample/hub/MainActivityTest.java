/*
 * Drives the home screen MainActivity under Robolectric with a local server and the app's
 * database. Each test clears the saved user, builds and resumes the activity, then checks one of
 * four things: the login header, the logout and not-logged-in dialogs, the recent favourite words
 * list, or the quote sheet. Clicks go straight to views and dialogs are read through ShadowDialog.
 * Activities the screen would start are taken from the shadow's started-intent queue rather than
 * launched. The HubTesting helpers pump the main looper until background loads show their results.
 */
package com.pelneto.sample.hub;

import static com.pelneto.sample.hub.HubTesting.clickInSheet;
import static com.pelneto.sample.hub.HubTesting.clickRow;
import static com.pelneto.sample.hub.HubTesting.next;
import static com.pelneto.sample.hub.HubTesting.rowText;
import static com.pelneto.sample.hub.HubTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MainActivity;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.MessageDialog;
import com.pelneto.sample.gallery.activities.ZGridActivity;
import com.pelneto.sample.model.User;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.SharePreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.SoapStandInServer;

/** The old home screen MainActivity, started by Android without extras. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started before each test and stopped after it, so no test sees another test's server.
     */
    private SoapStandInServer server;

    @Before
    public void startServer() throws Exception {
        server = SoapStandInServer.startAndPointJvm(); // also takes the avatar request
        // Removes any user a previous test saved, so the screen starts logged out unless the test
        // saves a user first.
        DatabaseHelper.getInstance().clearUser();
    }

    @After
    public void stopServer() {
        server.stop();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends here, not in the next test
    }

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume. The idle then runs what
        // those steps posted to the main looper, so views are filled before the test reads them.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheSavedUserWhoCanLogOut() throws Exception {
        // Because this user is saved before start, the header must show the logged-in layout and
        // hide the login button.
        DatabaseHelper.getInstance().saveUser(new User("42", "An", "Nguyen", "an@example.com", "female"));
        MainActivity home = start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());
        // The greeting joins str_hello with "Nguyen An!", so "Nguyen" comes before "An" here.
        assertEquals(home.getString(R.string.str_hello) + "Nguyen An!", text(home.getWindow().getDecorView(), R.id.tvName));

        home.findViewById(R.id.imgAvatar).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.str_confirm_logout_facebook), text(confirm.getWindow().getDecorView(), R.id.tvContent));
        // Confirming must delete the saved user and swap the header back to the login button
        // within the same click.
        confirm.findViewById(R.id.tvYes).performClick();
        assertNull(DatabaseHelper.getInstance().getUserFromLocal());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.layoutLogin).getVisibility());
    }

    @Test
    public void withoutUserTheAvatarOnlyTellsSo() {
        MainActivity home = start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnLoginFacebook).getVisibility());
        // With no saved user, the avatar only shows a notice instead of the logout confirmation.
        home.findViewById(R.id.imgAvatar).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.str_facebook_not_login_msg), text(notice.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void recentFavouriteWordsOpenTheirDetail() throws Exception {
        // Word 100 is a favourite and 101 is not. The list is expected to skip 101 even though it
        // is newer, so "kite" lands in row 0.
        Application.database.execSQL("insert into MyWord (id, name, mean, spell, groupID, favourite) values (100, 'kite', 'con diều', 'kaɪt', 1, 1)");
        Application.database.execSQL("insert into MyWord (id, name, mean, spell, groupID, favourite) values (101, 'lion', 'sư tử', 'laɪən', 1, 0)");
        MainActivity home = start();
        RecyclerView recent = home.findViewById(R.id.rcDetail);
        waitFor(() -> recent.getAdapter().getItemCount() == 9); // at most nine, newest first
        assertEquals("kite", rowText(recent, 0, R.id.txtName)); // the newer word "lion" is not a favourite
        clickRow(recent, 0);
        Intent detail = next(home);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked word's id, 100, under TOPIC_ID.
        assertEquals(100, detail.getIntExtra(MyConstant.TOPIC_ID, -1));
    }

    @Test
    public void quoteSheetOpensTheTopicGrid() throws Exception {
        // With 20 topics saved as seen and the server reporting 25, the sheet shows 25 in all and
        // 25 − 20 = 5 new.
        SharePreUtils.saveTotalTopic(RuntimeEnvironment.getApplication(), 20);
        MainActivity home = start();
        home.findViewById(R.id.layout_quote_learn).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The count arrives from the server in the background, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> text(sheet.getWindow().getDecorView(), R.id.txt_count_topic).equals("25"));
        assertEquals("5", text(sheet.getWindow().getDecorView(), R.id.txt_count_new));
        clickInSheet(R.id.layout_new);
        Intent grid = next(home);
        assertEquals(ZGridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(1, grid.getIntExtra("type_data", -1));
        assertEquals(5, grid.getIntExtra("current_page", -1));
        // After the new items are opened, the saved total rises from 20 to the server's 25, so the
        // new count would drop to zero.
        assertEquals(25, SharePreUtils.getTotalTopic(home)); // the new items count as seen

        // Reopens the sheet: its add-new row starts the grid with type_data 6 instead of the 1
        // that the new row used.
        home.findViewById(R.id.layout_quote_learn).performClick();
        clickInSheet(R.id.layout_add_new);
        assertEquals(6, next(home).getIntExtra("type_data", -1));
    }
}
