/*
 * Static helpers used by the screens: permission checks and the settings page, tone feedback,
 * share, rate and e-mail intents, saving bitmaps and text files, downloading a bitmap, setting the
 * wallpaper, connectivity, the clipboard and a per-device activation code. The class keeps no
 * changeable state. Stored flags go through SharePreUtils, and file locations come from MyConstant
 * or the app's files directory. Image writes go through writeBitmap. Every stream is closed in a
 * finally block by closeQuietly, so IOExceptions are never thrown to callers: they end as false,
 * null, a listener callback or only a log entry.
 */
package com.pelneto.sample.utils;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.pelneto.sample.MyConstant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CommonUtil {

    /**
     * Log tag for the IOExceptions caught below, which are logged instead of rethrown.
     */
    private static final String TAG = "CommonUtil";
    /**
     * Placeholders: the first commit names no support address, developer page or FCM topic.
     */
    private static final String FEEDBACK_EMAIL = "support@pelneto.example";
    private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=Pelneto";
    /**
     * Topic that subscribeFCM joins or leaves.
     */
    private static final String FCM_TOPIC = "all";
    /**
     * Mixed into the device id before hashing, so the activation code is not the plain hash of
     * the id shown to the user.
     */
    private static final String ACTIVE_CODE_SALT = "com.pelneto.sample/remove-ads";
    /**
     * Preference key that stores the first-start flag as the text "true" or "false".
     */
    private static final String KEY_FIRST_APP = "first_app";
    /**
     * Both log methods use this name, each under its own folder: readFileInternalStorage under
     * getFilesDir, writeFileExternalStorage under MyConstant.FOlDER_PATH.
     */
    private static final String ALARM_LOG_FILE = "alarm_log.txt";
    /**
     * Files saved by onSaveImage carry this marker, which TopicSaveInternal looks for.
     */
    private static final String SAVE_MARKER = "DLMARKER";

    /**
     * Callbacks for saveImageToSdCard, called synchronously on the caller's thread before it
     * returns.
     */
    public interface SaveImageListener {
        void saveFinish();

        void saveFailure();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for the storage permissions (request code MyConstant.REQUEST_EXTERNAL_STORAGE) unless
     * writing is already granted.
     */
    public static void verifyStoragePermissions(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but the whole MyConstant.PERMISSIONS_STORAGE array
        // is requested. The answer arrives in the activity's onRequestPermissionsResult under
        // REQUEST_EXTERNAL_STORAGE.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, MyConstant.PERMISSIONS_STORAGE, MyConstant.REQUEST_EXTERNAL_STORAGE);
        }
    }

    /**
     * Returns MyConstant.GRANTED, DENIED (may be asked again) or BLOCKED_OR_NEVER_ASKED.
     */
    public static int getPermissionStatus(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return MyConstant.GRANTED;
        }
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again, so those two cases can't be told apart here and
        // share one result.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return MyConstant.DENIED;
        }
        return MyConstant.BLOCKED_OR_NEVER_ASKED;
    }

    public static void openSettingPermission(Activity activity) {
        // Opens this app's details screen in system settings, where a blocked permission can still
        // be granted.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Plays a short tone: a high acknowledgement for a right answer, a low one for a wrong one,
     * while the answer sound setting is on.
     */
    public static void playMusic(Activity activity, boolean correct) {
        if (!SharePreUtils.isSoundAnswerVoca(activity)) {
            return;
        }
        // Volume 80 on ToneGenerator's 0–100 scale, played on the music stream.
        final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        toneGenerator.startTone(correct ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, 300);
        // The generator is released 500 ms later, after the 300 ms tone has ended. Releasing at
        // once would cut the tone off.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toneGenerator.release();
            }
        }, 500);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // A null becomes an empty Spanned instead of reaching Html.fromHtml.
        if (html == null) {
            html = "";
        }
        // From API 24 the flagged overload is used; legacy mode matches the one-argument call used
        // on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Two digits, e.g. 7 gives "07" (hours and minutes).
     */
    public static String formatNumber(int number) {
        // Locale.US keeps ASCII digits whatever the device locale. Longer values are not cut, so
        // 123 gives "123" and -5 gives "-5".
        return String.format(Locale.US, "%02d", number);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void sendEmail(Activity activity, String subject, int requestCode) {
        // The body defaults to an empty string.
        sendEmail(activity, subject, requestCode, "");
    }

    public static void sendEmail(Activity activity, String subject, int requestCode, String body) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to e-mail apps. The
        // recipient, subject and body travel as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Started for a result, so the caller's onActivityResult receives requestCode when the
        // user returns.
        activity.startActivityForResult(Intent.createChooser(intent, subject), requestCode);
    }

    /**
     * Opens this app's store page, in the Play Store app if there is one.
     */
    public static void onRating(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme works only when a store app is installed. Otherwise
            // ActivityNotFoundException is thrown and the same page opens over https.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void onShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares the public store link of this package as plain text. A null chooser title uses
        // the system default.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void onOtherApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DEVELOPER_PAGE)));
    }

    public static boolean onGetRating(Context context) {
        return SharePreUtils.getCheckRating(context);
    }

    public static void onSaveRating(Context context, boolean value) {
        SharePreUtils.saveCheckRating(context, value);
    }

    /**
     * True until onSaveFrist(context, false) has been called.
     */
    public static boolean isFristApp(Context context) {
        // A missing key reads as "true". parseBoolean turns any stored text other than a
        // case-insensitive "true" into false.
        return Boolean.parseBoolean(SharePreUtils.getString(context, KEY_FIRST_APP, "true"));
    }

    public static void onSaveFrist(Context context, boolean value) {
        SharePreUtils.saveString(context, KEY_FIRST_APP, String.valueOf(value));
    }

    /**
     * Number of images saved under MyConstant.FOlDER_PATH_IMAGE.
     */
    public static int getCountSave() {
        // listFiles returns null when the folder is missing or is not a directory, which counts as
        // 0. Every entry is counted, subfolders included.
        File[] files = new File(MyConstant.FOlDER_PATH_IMAGE).listFiles();
        return files == null ? 0 : files.length;
    }

    public static void subscribeFCM(boolean subscribe) {
        if (subscribe) {
            // The returned Task is not awaited, so this returns before the subscription completes.
            FirebaseMessaging.getInstance().subscribeToTopic(FCM_TOPIC);
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(FCM_TOPIC);
        }
    }

    /**
     * Writes the bitmap as JPEG to folder (relative to external storage)/fileName.jpg.
     */
    public static void saveImageToSdCard(Activity activity, Bitmap bitmap, String folder, String fileName, SaveImageListener listener) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        // saveFinish runs when compress reports success, saveFailure otherwise, both before this
        // method returns.
        if (writeBitmap(bitmap, dir, fileName + ".jpg")) {
            listener.saveFinish();
        } else {
            listener.saveFailure();
        }
    }

    /**
     * Saves a downloaded quote image under MyConstant.FOlDER_PATH_IMAGE as name + SAVE_MARKER.
     */
    public static void onSaveImage(Activity activity, String path, Bitmap bitmap) {
        // The marker sits between the name and the extension: path "sunset" gives
        // "sunsetDLMARKER.jpg".
        writeBitmap(bitmap, new File(MyConstant.FOlDER_PATH_IMAGE), path + SAVE_MARKER + ".jpg");
    }

    private static boolean writeBitmap(Bitmap bitmap, File dir, String fileName) {
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(new File(dir, fileName));
            // JPEG at quality 100. compress's own boolean becomes the result, and the finally
            // block closes the stream before that value reaches the caller.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return false;
        } finally {
            closeQuietly(outputStream);
        }
    }

    /**
     * Opens an e-mail/share chooser with the bitmap attached (stored through MediaStore).
     */
    @SuppressWarnings("deprecation")
    public static void attachFile(Activity activity, Bitmap bitmap) {
        // insertImage stores the bitmap in the shared image collection under the title "quote" and
        // returns its content URI as text. It returns null when the insert fails, and then no
        // chooser is shown.
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "quote", null);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service counts as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Online means an active network exists and reports itself connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns a stored file name into a resource-style name (R.raw field, asset image name):
     * no extension, no accents, lower case, anything but [a-z0-9_] as '_'.
     */
    public static String formatName(String name) {
        if (name == null) {
            return null;
        }
        String result = name.trim();
        int dot = result.lastIndexOf('.');
        // Requiring dot > 0 keeps a leading-dot name whole, so ".hidden" later becomes "_hidden".
        // Only the last extension goes: "a.b.mp3" becomes "a.b" and ends as "a_b".
        if (dot > 0) {
            result = result.substring(0, dot);
        }
        // Accent removal comes before the regex; otherwise every accented letter would fall
        // outside [a-z0-9_] and become '_'.
        result = VNCharacterUtils.removeAccent(result).toLowerCase(Locale.US);
        // For example, "My Song-2" becomes "my song-2" and then "my_song_2".
        return result.replaceAll("[^a-z0-9_]", "_");
    }

    /**
     * Deletes the files in the folder at path (the folder itself stays).
     */
    public static void deleteAllFileSave(String path) {
        File[] files = new File(path).listFiles();
        // A missing path, or one that is not a folder, gives null and nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subfolders and their contents are left in place.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public static String getLessonInternalPath(Context context) {
        return context.getFilesDir() + "/" + MyConstant.LESSON_NAME_TEMP;
    }

    /**
     * Replaces the lesson file at getLessonInternalPath with data.
     */
    public static void writeToFile(Context context, String data) {
        OutputStreamWriter writer = null;
        try {
            // A FileOutputStream opened without append truncates the file, so the old lesson text
            // is fully replaced. The text is written as UTF-8 whatever the platform default.
            writer = new OutputStreamWriter(new FileOutputStream(getLessonInternalPath(context)), StandardCharsets.UTF_8);
            writer.write(data);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Returns null when the download or the decoding fails.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            // A malformed URL throws MalformedURLException, which is an IOException, so it also
            // ends in null.
            connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data it can't decode, so a response that is not an
                // image also gives null.
                return BitmapFactory.decodeStream(input);
            } finally {
                // The stream is closed before the outer finally disconnects the connection.
                input.close();
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Sets the bitmap as the wallpaper; false when that fails.
     */
    public static Boolean processBitmap(Activity activity, Bitmap bitmap) {
        try {
            // A failure to apply the wallpaper arrives as an IOException and gives false.
            WallpaperManager.getInstance(activity).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            Log.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Returns the alarm log kept in app storage ("" when there is none).
     */
    public static String readFileInternalStorage(Context context) {
        File file = new File(context.getFilesDir(), ALARM_LOG_FILE);
        // A missing file gives "" without opening anything.
        if (!file.exists()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets '\n' back, so a last line without a newline gains one. On a read
                // error, the lines read so far are returned.
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * Appends text to the alarm log in MyConstant.FOlDER_PATH on external storage.
     */
    public static void writeFileExternalStorage(String text) {
        File dir = new File(MyConstant.FOlDER_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileWriter writer = null;
        try {
            // The second argument, true, makes each call append to the log. FileWriter encodes
            // with the platform default charset.
            writer = new FileWriter(new File(dir, ALARM_LOG_FILE), true);
            writer.write(text);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            closeQuietly(writer);
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // Returns the int versionCode; a package that can't be found gives 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The activation code this device expects: the first 8 hex digits (upper case) of
     * SHA-256(Android ID + salt). Only the comparison in SettingInfoFragment uses it.
     */
    public static String createActiveCode(Context context) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The device id and the salt are joined before hashing, so the code depends on both.
            byte[] hash = digest.digest((getAndroidID(context) + ACTIVE_CODE_SALT).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // Only the first 4 of the 32 digest bytes are used, two hex digits each, which gives 8
            // characters.
            for (int i = 0; i < 4; i++) {
                // & 0xff turns the signed byte into 0–255. Without it, byte -1 would print as
                // "FFFFFFFF" instead of "FF".
                hex.append(String.format(Locale.US, "%02X", hash[i] & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static CharSequence getClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when there is no clipboard service, no clip, or a clip with no items.
        if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        // coerceToText turns the first item's text, URI or intent into text.
        return clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
    }

    public static void copyClipBorad(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip was there before.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void copyClipBoard(Context context, String label, String text) {
        // Both spellings run the same code.
        copyClipBorad(context, label, text);
    }

    public static int convertDpToSp(int dp, Context context) {
        // Converts dp to px with the display density, then px to sp with scaledDensity, and the
        // cast truncates. With density 2 and scaledDensity 2.4, 12 dp gives 24 px, which gives 10
        // sp.
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Accepts null, for a stream whose opening failed. It swallows errors on close so they can't
     * replace the try block's result or exception.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
