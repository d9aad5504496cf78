/*
 * Turns Firebase data messages into local notifications. It inherits the token handling from
 * MyFirebaseInstanceIDService, so one service handles both tokens and messages. onMessageReceived
 * reads the "type" key of the data payload and picks a branch. Each branch copies payload keys
 * into a Lesson, Vocabulary or EnglishCrazy object and passes it to the matching
 * NotificationHelper singleton method. A message with no data entries shows nothing. A type
 * outside "0" to "6" also shows nothing.
 */
package com.pelneto.sample.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelneto.sample.evernote.NotificationHelper;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Vocabulary;

public class MyFirebaseMessagingService extends MyFirebaseInstanceIDService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        // The type branches run only when the payload has at least one entry. A notification-only
        // message skips straight to the body log below.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData()
            );

            // Every branch reads the keys it needs with Map.get. A key the sender left out gives
            // null to the code that follows.
            String zgType = remoteMessage.getData().get("type");
            // Type "0" carries only an image value. It is stored in lesson.name and passed with
            // the application context rather than the service.
            if (zgType.equals("0")) {
                String image = remoteMessage.getData().get("image");
                Lesson lesson = new Lesson();
                lesson.name = image;
                NotificationHelper.getInstance().showNotificationQuote(getApplication(), lesson);
            } else if (zgType.equals("1")) {
                // Integer.parseInt throws NumberFormatException when "id" is not a plain decimal
                // integer, and that exception ends the whole handler.
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");
                Lesson lesson = new Lesson();
                lesson.id = id;
                // Name, author, content and sound are trimmed, so padding added by the sender
                // never reaches the notification.
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();
                // Types "1", "5" and "6" build identical lessons and differ only in the last
                // argument: 0, 1 and 2.
                NotificationHelper.getInstance().showNotificationLesson(this, lesson, 0);
            } else if (zgType.equals("2")) {
                String title = remoteMessage.getData().get("description");
                String image = remoteMessage.getData().get("content");
                Lesson lesson = new Lesson();
                lesson.content = image;
                // The description is expected as "title@author". For example, "Naruto@Kishimoto"
                // sets name to "Update Comic: Naruto" and author to "Kishimoto". "A@B@C" or a
                // string without "@" leaves name and author unset, but the comic notification is
                // still shown.
                String[] separated = title.split("@");
                if (separated.length == 2)
                {
                    lesson.name = "Update Comic: " + separated[0];
                    lesson.author = separated[1];
                }
                NotificationHelper.getInstance().showNotificationComic(this, lesson);
            } else if (zgType.equals("3")) {
                // Type "3" copies its fields as they are, with no trimming. The payload's
                // "example" goes into example1.
                Vocabulary vocabulary = new Vocabulary();
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String example = remoteMessage.getData().get("example");
                String mean = remoteMessage.getData().get("mean");
                String name = remoteMessage.getData().get("name");
                String spell = remoteMessage.getData().get("spell");
                vocabulary.id = id;
                vocabulary.example1 = example;
                vocabulary.mean = mean;
                vocabulary.name = name;
                vocabulary.spell = spell;
                NotificationHelper.getInstance().showNotificationEnglishPhrase(this, vocabulary);
            } else if (zgType.equals("4")) {
                EnglishCrazy phrase = new EnglishCrazy();
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String example = remoteMessage.getData().get("example");
                String mean = remoteMessage.getData().get("mean");
                String name = remoteMessage.getData().get("name");
                // Type "4" also needs a numeric "category"; parsing works the same way as for
                // "id".
                int category = Integer.parseInt(remoteMessage.getData().get("category"));
                phrase.id = id;
                phrase.example = example;
                phrase.mean = mean;
                phrase.name = name;
                phrase.category = category;
                NotificationHelper.getInstance().showNotificationEnglishCrazy(this, phrase);
            } else if (zgType.equals("5")) {
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");
                Lesson lesson = new Lesson();
                lesson.id = id;
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();
                NotificationHelper.getInstance().showNotificationLesson(this, lesson, 1);
            } else if (zgType.equals("6")) {
                int id = Integer.parseInt(remoteMessage.getData().get("id"));
                String author = remoteMessage.getData().get("author");
                String name = remoteMessage.getData().get("name");
                String content = remoteMessage.getData().get("content");
                String sound = remoteMessage.getData().get("sound");
                Lesson lesson = new Lesson();
                lesson.id = id;
                lesson.name = name.trim();
                lesson.author = author.trim();
                lesson.content = content.trim();
                lesson.sound = sound.trim();
                NotificationHelper.getInstance().showNotificationLesson(this, lesson, 2);
            }
        }

        // When a notification block is present, its body is only logged. This method builds no
        // notification from it.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }
}
