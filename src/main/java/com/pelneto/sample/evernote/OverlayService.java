/*
 * Shows the quote of the day in a floating window over other apps and the lock screen while the
 * service runs. onCreate builds the window and hides the content until a quote is read from
 * DatabaseHelper. It then fills the views, plays the saved sound if a ringtone is chosen, passes
 * the quote to updateQuote and reveals the content. The close and detail buttons call stopSelf,
 * and onDestroy removes the window and stops any sound, so the window goes away with the service.
 */
package com.pelneto.sample.evernote;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.ui.fresco.MainActivityFresco;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

public final class OverlayService extends Service {
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	private LayoutInflater inflater;
	private View layoutView;
	private Display mDisplay;
	private View.OnTouchListener touchListener;
	private Lesson lesson;

	// Views
	private TextView txtDate, txtQuote, txtAuthor;
	private ImageView imgClose, imgDetail;
	private MediaPlayer mediaPlayer;
	private FrameLayout layoutMain;
	private View.OnClickListener clickListener;
	/**
	 * NOT_FOCUSABLE leaves key input with the app underneath. NOT_TOUCH_MODAL passes touches
	 * outside the window to the windows behind, and WATCH_OUTSIDE_TOUCH still reports them here as
	 * ACTION_OUTSIDE. The last three flags let the window show over the lock screen and wake the
	 * display.
	 */
	private final static int LayoutParamFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
			| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
			| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
			| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
			| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;

	/**
	 * Returning null means clients can't bind to this service; it runs only when started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Depends on mDisplay, which is set in onCreate.
	 */
	private DisplayMetrics calculateDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		mDisplay.getMetrics(metrics);
		return metrics;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Window spans the screen width less 20 pixels and centres itself. Both types need the
		// overlay permission; TYPE_PHONE is refused as a window type from Android O.
		params = new WindowManager.LayoutParams(
				CommonUtil.getScreenWidth(this) - 20, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
						? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
						: WindowManager.LayoutParams.TYPE_PHONE,
				LayoutParamFlags, PixelFormat.TRANSLUCENT);

		params.gravity = Gravity.CENTER;
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		mDisplay = windowManager.getDefaultDisplay();
		inflater = LayoutInflater.from(this);
		// Inflated with no parent because the window manager, not a view group, hosts this view.
		if (layoutView == null)
			layoutView = inflater.inflate(R.layout.dialog_quote, null);

		txtDate = layoutView.findViewById(R.id.txt_date);
		txtQuote = layoutView.findViewById(R.id.txt_quote);
		imgClose = layoutView.findViewById(R.id.img_close);
		imgDetail = layoutView.findViewById(R.id.img_detail);
		txtAuthor = layoutView.findViewById(R.id.txt_author);
		layoutMain = layoutView.findViewById(R.id.layout_main);
		// Stays gone if QuoteOfDay returns null, so the window is added but the main layout never
		// shows.
		layoutMain.setVisibility(View.GONE);
		imgClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				stopSelf();
			}
		});
		// Returning false leaves each touch unconsumed, so the view's normal handling still runs.
		layoutView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return false;
			}
		});
		imgDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// stopSelf leads to onDestroy, which removes the window. The activity needs
				// NEW_TASK because a service context has no task of its own.
				stopSelf();
				Intent intent = new Intent(getApplicationContext(), MainActivityFresco.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				OverlayService.this.startActivity(intent);
			}
		});
		// Adds the window before the quote loads, using the overlay window type chosen above.
		windowManager.addView(layoutView, params);
		Quote quote = DatabaseHelper.getInstance().QuoteOfDay();
		if(quote!=null) {
			txtQuote.setText(quote.text);
			txtDate.setText(Quote.getCurrentDay());
			txtAuthor.setText(quote.author);
			txtAuthor.setVisibility(quote.author.equals("") ? View.GONE : View.VISIBLE);

			// An index of -1 means no ringtone is chosen, and then no sound plays.
			int idRingTone = SharePreUtils.getIndexRingTone(getApplication());
			if (idRingTone != -1 && idRingTone != -1) {
				Uri uriRingSound;
				String stringUri = SharePreUtils.getUriSound(getApplicationContext());
				uriRingSound = Uri.parse(stringUri);
				playSound(getApplicationContext(), uriRingSound);
			}

			DatabaseHelper.getInstance().updateQuote(quote);
			layoutMain.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must run, or the overlay stays on screen after the service ends.
		windowManager.removeView(layoutView);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer = null;
		}
	}

	private void playSound(Context context, Uri alert) {
		// MediaPlayer.create returns null when the URI can't be played, and then nothing starts.
		mediaPlayer = MediaPlayer.create(context, alert);
		if (mediaPlayer != null) {
			mediaPlayer.start();
		}

	}
}
