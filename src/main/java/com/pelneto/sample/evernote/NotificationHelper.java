/*
 * Posts system notifications that open app screens for a lesson, a vocabulary phrase, an English
 * crazy item or the daily quote. Each public method gets the NotificationManager and, on Android O
 * and later, creates a channel. It then puts the item into an Intent's extras, wraps that in a
 * PendingIntent and calls notify with an id. Calling notify with an id that is already shown
 * replaces that notification. getInstance lazily creates one shared instance, and the methods keep
 * no instance state, so they can be called in any order.
 */
package com.pelneto.sample.evernote;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.notifi.NotifiCrazyActivity;
import com.pelneto.sample.notifi.NotificationQuoteActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.Date;

public class NotificationHelper {
    /**
     * Request code given to the PendingIntents of the lesson, crazy, phrase and quote methods.
     * Those intents still stay distinct, because each one gets its own time-based action.
     */
    private static int ALARM_TYPE_RTC = 100;
    private static NotificationHelper notificationHelper;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static NotificationHelper getInstance() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper();
        }
        return notificationHelper;
    }

    /**
     * Looks up the system notification service; the public methods do the same lookup themselves.
     */
    private NotificationManager getNotificationManager(Context notificationContext) {
        return (NotificationManager) notificationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Opens DetailLessonActivity with the lesson and a comic_from_notifi flag. Unlike
     * showNotificationLesson, it uses a time-based id, so each call normally adds a new
     * notification instead of replacing one.
     */
    public void showNotificationComic(Context context,Lesson lesson) {
        Intent intent = new Intent(context, DetailLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.TOPIC, lesson);
        bundle.putBoolean("comic_from_notifi",true);
        intent.putExtras(bundle);
        // Intent matching for PendingIntent includes the action, so a time-based action makes this
        // Intent differ from earlier ones. Without it, getActivity with request code 0 could
        // return an earlier PendingIntent that still carries the old lesson.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Seconds since the epoch: the division runs before the modulus, for example 12,345,678 ms
        // gives 12345. Reducing by Integer.MAX_VALUE keeps the int cast non-negative. Two calls in
        // the same second get the same id, and the second notification replaces the first.
        int id = (int) ( new Date().getTime()/1000L%Integer.MAX_VALUE );

        // From Android O a notification must belong to a channel, and sound, light and badge are
        // set on that channel. The else branch sets them on the builder instead.
        if (currentapiVersion >= android.os.Build.VERSION_CODES.O) {
            // The channel id is fixed, while its visible name and description come from the
            // lesson. Creating a channel whose id already exists keeps its sound and light
            // settings.
            NotificationChannel notificationChannel = new NotificationChannel("default",
                    lesson.name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(lesson.author);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(defaultSoundUri,null);
            notificationChannel.setShowBadge(true);

            if(notificationManager!= null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The channel id given here must match the channel created above.
            Notification notification = new Notification.Builder(context,"default")
                    .setContentTitle(lesson.name)
                    .setContentText(lesson.author)
                    .setSmallIcon(R.drawable.ic_main)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            if(notificationManager!= null){
                notificationManager.notify(id,notification);
            }
        } else {
            // Below Android O there are no channels, so the sound and a blue light blinking 3000
            // ms on and 3000 ms off go on the builder.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_main)
                    .setContentTitle(lesson.name)
                    .setContentText(lesson.author)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ic_main))
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setLights(Color.BLUE, 3000, 3000);

            if (notificationManager != null) {
                notificationManager.notify(id, builder.build());
            }
        }
    }

    /**
     * Builds a lesson notification without posting it. The vibration pattern follows the user's
     * vibrate preference and alternates wait and buzz times. Five 1000 values mean wait 1 s, buzz
     * 1 s, wait 1 s, buzz 1 s, wait 1 s, so the phone buzzes twice. The pattern {0} gives no buzz.
     */
    private static NotificationCompat.Builder buildLocalNotificationLesson(Context context, Lesson lesson, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(lesson.name)
                .setContentText(lesson.author)
                .setSmallIcon(R.drawable.ic_main)
                .setVibrate(SharePreUtils.isVibrate(context) ? new long[]{1000, 1000, 1000, 1000, 1000} : new long[]{0})
                .setAutoCancel(true);

        // Sets the small icon again through getNotificationIcon, which also sets the accent colour
        // on Lollipop and later.
        builder.setSmallIcon(getNotificationIcon(builder));
        return builder;
    }

    /**
     * Returns the same drawable on every version; the version check only decides whether the
     * builder gets an accent colour.
     */
    private static int getNotificationIcon(NotificationCompat.Builder b) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setColor(0x00008000);
            return R.drawable.ic_main;
        } else {
            return R.drawable.ic_main;
        }
    }

    /**
     * Uses the lesson id as the notification id, so showing the same lesson again replaces its
     * earlier notification. type reaches DetailLessonActivity under IS_FROM_TYPE.
     */
    public void showNotificationLesson(Context context, Lesson lesson, int type) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This channel is shared with the crazy, phrase and quote methods. The pattern waits 0
            // ms, buzzes 1000 ms, pauses 500 ms and buzzes 1000 ms. Settings from the first
            // creation stay, and later calls with this id don't change them.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01",
                    "My Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Below Android O the channel id is ignored and the builder's own sound and light settings
        // apply.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01");
        int id = lesson.id;
        Intent intent = new Intent(context, DetailLessonActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All four methods share request code ALARM_TYPE_RTC with FLAG_UPDATE_CURRENT. The
        // time-based action keeps each Intent distinct. Without it, each new call would overwrite
        // the extras behind notifications that are already shown.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.TOPIC, lesson);
        bundle.putInt(MyConstant.IS_FROM_TYPE,type);
        intent.putExtras(bundle);

        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this Intent's extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // On Android O and later, the channel's sound, light and vibration settings apply instead
        // of setSound and setDefaults.
        builder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setSmallIcon(R.drawable.ic_main)
                .setContentIntent(pendingIntent)
                .setContentTitle(lesson.name)
                .setContentText(lesson.author)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }

    /**
     * Same flow as showNotificationLesson, but it opens NotifiCrazyActivity with the item under
     * ENGLISH_CRAZY. The title is the app name and the text is the item name.
     */
    public void showNotificationEnglishCrazy(Context context, EnglishCrazy englishCrazy) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01",
                    "My Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01");
        // Notification ids from lessons, crazy items, phrases and quotes share one space. A crazy
        // item and a lesson with equal ids replace each other's notification.
        int id = englishCrazy.id;
        Intent intent = new Intent(context, NotifiCrazyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyConstant.ENGLISH_CRAZY, englishCrazy);
        intent.putExtras(bundle);

        final PendingIntent pendingIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setSmallIcon(R.drawable.ic_main)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(englishCrazy.name)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }

    /**
     * Same flow again: opens DetailActivity with the vocabulary under TOPIC and PHRASE set to
     * true, and shows the vocabulary name.
     */
    public void showNotificationEnglishPhrase(Context context, Vocabulary vocabulary) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01",
                    "My Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01");
        int id = vocabulary.id;
        Intent intent = new Intent(context, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        // The vocabulary goes under the same TOPIC key that the lesson methods use.
        bundle.putParcelable(MyConstant.TOPIC, vocabulary);
        bundle.putBoolean(MyConstant.PHRASE, true);
        intent.putExtras(bundle);

        final PendingIntent pendingIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setSmallIcon(R.drawable.ic_main)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(vocabulary.name)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }

    /**
     * Sends only quote.name to NotificationQuoteActivity, as a string under QUOTE_IMAGE, with
     * fixed notification text.
     */
    public void showNotificationQuote(Context context, Lesson quote) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_id_01",
                    "My Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01");
        // getDate returns the day of the month (1 to 31) in the default time zone. A quote posted
        // on the 5th gets id 5 and replaces any shown notification with id 5, including one from
        // another method.
        int id = new Date().getDate();
        Intent intent = new Intent(context, NotificationQuoteActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Long.toString(System.currentTimeMillis()));
        Bundle bundle = new Bundle();
        bundle.putString(MyConstant.QUOTE_IMAGE, quote.name); //quote.name == img url
        intent.putExtras(bundle);

        final PendingIntent pendingIntent = PendingIntent.getActivity(context, ALARM_TYPE_RTC, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder.setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_main))
                .setSmallIcon(R.drawable.ic_main)
                .setContentIntent(pendingIntent)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("New English quote update. click here to view")
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_LIGHTS);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }

}
