/*
 * Handles the "ACTION_ALARM_NOTIFICATION" broadcast by picking one saved word and presenting it,
 * but only when the current time falls inside the start and end times stored in SharePreUtils. The
 * word comes from a SQL query on Application.database and is chosen either in turn, through a
 * stored index, or at random. Preferences then choose between a status-bar notification built by
 * sendNotification and a floating view shown by restarting OverlayVocabularyService with the word
 * as an extra. The floating view is used only while Foreground reports the app in the background;
 * otherwise the notification is posted instead.
 */
package com.pelneto.sample.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.evernote.Foreground;
import com.pelneto.sample.evernote.OverlayVocabularyService;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MyAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action, or with any other action, is ignored.
        if(intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_ALARM_NOTIFICATION")) {
                showNotification(context);
            }
        }
    }

    public void showNotification(Context context){
        CommonUtil.readFileInternalStorage(context);
        // Runs on every alarm, before the time check, passing a newline and the current date text
        // to CommonUtil.writeFileExternalStorage whether or not a word is shown.
        CommonUtil.writeFileExternalStorage("\n"+ (new Date()).toString());
        Calendar calendarStart = Calendar.getInstance();
        // Start and end keep today's date and the current seconds; only hour and minute are
        // replaced from the stored "hour:minute" strings.
        String[] sp = SharePreUtils.getTimeStartVoca(context).split(":");
        calendarStart.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sp[0]));
        calendarStart.set(Calendar.MINUTE,Integer.parseInt(sp[1]));

        Calendar calendarEnd = Calendar.getInstance();
        sp = SharePreUtils.getTimeEndVoca(context).split(":");
        calendarEnd.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sp[0]));
        calendarEnd.set(Calendar.MINUTE,Integer.parseInt(sp[1]));

        Calendar now = Calendar.getInstance();
        // Calendar.compareTo yields only -1, 0 or 1, so a word is shown only when now is strictly
        // after start and strictly before end. With 08:00 to 22:00, 14:30 gives 1 and -1 and
        // passes, while 23:00 gives 1 and 1 and stops. A window whose end is earlier than its
        // start, such as 22:00 to 06:00, never passes.
        int compareStart = now.compareTo(calendarStart);
        int compareEnd = now.compareTo(calendarEnd);
        Log.e("Suong compare", compareStart+" - "+compareEnd);
        if(compareStart == 1 && compareEnd == -1){
            Vocabulary topic = getTopicNotification(context);
            // Null means the query found no words, so this alarm shows nothing.
            if (topic != null) {
                Log.e("Suong_topic", topic.id + " - " + topic.name);
                // getTypeNotificationVoca false selects the status-bar notification and true
                // selects the floating view, but isShowNotificationVoca must be true for either.
                boolean isNotification = SharePreUtils.getTypeNotificationVoca(context);
                if(SharePreUtils.isShowNotificationVoca(context)){
                    if (!isNotification) { // show status
                        sendNotification(context, topic);
                    } else { // show overlay
                        Log.e("Suong ", "1");

                        Log.e("Suong ", "2");
                        // show floating view only while the app is in background
                        if (Foreground.get().isBackground()) {
                            // From Android M, drawing over other apps needs the user's grant;
                            // without it this alarm only opens the system permission screen for
                            // this package and shows no word. FLAG_ACTIVITY_NEW_TASK is needed to
                            // start an activity from a receiver's context.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Log.e("Suong ", "3");
                                // A running overlay service is stopped first, so the start below
                                // launches it again carrying the new word.
                                if (isMyServiceRunning(context, OverlayVocabularyService.class)){
                                    Intent intent = new Intent();
                                    intent.setClass(context, OverlayVocabularyService.class);
                                    context.stopService(intent);
                                }
                                Intent intent = new Intent();
                                intent.putExtra(MyConstant.TOPIC, topic);
                                intent.setClass(context, OverlayVocabularyService.class);
                                context.startService(intent);
                            }
                        }else{// show status
                            sendNotification(context, topic);
                        }
                    }
                }
            }
        }
    }


    private void sendNotification(Context context, Vocabulary m) {
        String spell = "";
        // The spelling is appended to the title only when present, so name "cat" with spelling
        // "kat" gives the title "cat /kat/".
        if(m.spell != null && !m.spell.isEmpty())
            spell= " /"+ m.spell+"/";
        Intent intent = new Intent(context, DetailActivity.class);
        Log.e("Suong id", m.id + "");
        intent.putExtra(MyConstant.TOPIC_ID, m.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A distinct action per call makes each intent unequal to earlier ones, so getActivity
        // with the fixed request code 0 yields a new PendingIntent carrying this word's id rather
        // than matching an earlier one. FLAG_ONE_SHOT lets it fire once.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        final int version = Build.VERSION.SDK_INT;
        // The notification id is the current epoch second taken modulo Integer.MAX_VALUE. Words
        // posted in different seconds stack as separate notifications, while two posted within the
        // same second share an id, and the later one replaces the earlier.
        final int code = (int)((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Every word uses the single channel id "default", and the current word's name is
            // given as the channel's name.
            String channelId = "default";
            NotificationChannel channel =
                    new NotificationChannel(channelId, m.name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(m.name+ spell)
                    .setContentText(m.getCorrectMean())
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ContextCompat.getColor(context, android.R.color.transparent))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();
            if (notificationManager != null) {
                notificationManager.notify(code, notification);
            }
        }else {
            // Before Android O there are no channels, so the lights are set on the notification
            // itself, 3000 ms on and 3000 ms off.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(m.name+ spell)
                    .setContentText(m.getCorrectMean())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setColor(context.getResources().getColor(android.R.color.transparent))
                    .setContentIntent(pendingIntent)
                    .setLights(Color.BLUE, 3000, 3000);

            if (notificationManager != null) {
                notificationManager.notify(code, builder.build());
            }
        }
    }

    private boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and each is matched by its fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private List<Vocabulary> getTopicsNotification(Context context) {
        List<Vocabulary> list = new ArrayList<>();
        String sql = "";
        boolean isByHeart = SharePreUtils.isWordByHeartVoca(context);
        // When isWordByHeartVoca is true, every word whose group has learn = 1 qualifies;
        // otherwise the word must also have favourite = 1.
        if (isByHeart)
            sql = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1";
        else
            sql = "select b.* from catelog a, MyWord b where a.id = b.groupID and a.learn = 1 and favourite = 1";

        // Each row becomes a Vocabulary with its columns read by name. An empty result gives an
        // empty list, and the cursor is closed only after every row has been read.
        Cursor c = Application.database.rawQuery(sql, null);
        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("id"));
            String name = c.getString(c.getColumnIndex("name"));
            String mean = c.getString(c.getColumnIndex("mean"));
            String yourMean = c.getString(c.getColumnIndex("your_mean"));
            String spell = c.getString(c.getColumnIndex("spell"));
            int groupID = c.getInt(c.getColumnIndex("groupID"));

            String example1 = c.getString(c.getColumnIndex("example1"));
            String meanExample1 = c.getString(c.getColumnIndex("mean_example1"));
            String example2 = c.getString(c.getColumnIndex("example2"));
            String meanExample2 = c.getString(c.getColumnIndex("mean_example2"));
            String image = c.getString(c.getColumnIndex("image"));
            int category = c.getInt(c.getColumnIndex("category"));
            int l = c.getInt(c.getColumnIndex("favourite"));
            // favourite is stored as an integer, and any value above 0 counts as true.
            boolean favourite = l > 0;

            list.add(new Vocabulary(id, name, mean, yourMean, spell, groupID, example1, meanExample1,
                    example2, meanExample2, favourite, image, category));
        }
        c.close();

        return list;
    }

    private Vocabulary getTopicNotification(Context context) {
        Vocabulary topic = null;
        List<Vocabulary> lsts = getTopicsNotification(context);
        if (lsts.size() > 0) {
            int index = SharePreUtils.getIndexNotificationQuote(context);
            boolean isRandom = SharePreUtils.isShowWordRandomVoca(context);
            if (!isRandom) {
                // The saved index walks the list one word per alarm; once it passes the end (also
                // after the list shrinks) it restarts at the first word and stores 1, so the
                // second word comes next.
                if (index < lsts.size()) {
                    // With three words and a stored index of 2, the third word is shown and 3 is
                    // saved. On the next alarm 3 is not below 3, so the first word is shown and 1
                    // is saved.
                    topic = lsts.get(index);
                    index++;
                    SharePreUtils.saveIndexNotificationQuote(context, index);
                } else {
                    topic = lsts.get(0);
                    SharePreUtils.saveIndexNotificationQuote(context, 1);
                }
            } else {
                // Random mode picks uniformly among all words and leaves the stored index
                // unchanged, so switching back resumes the sequence where it stopped.
                Random r = new Random();
                int i1 = r.nextInt(lsts.size());
                topic = lsts.get(i1);
            }
        }
        return topic;
    }
}
