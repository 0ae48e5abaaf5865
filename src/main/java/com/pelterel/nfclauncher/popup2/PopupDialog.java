package com.pelterel.nfclauncher.popup2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelterel.nfclauncher.R;

/**
 * A popup that shows itself when made: an alert with a title, a message and two labelled
 * buttons, or a message with the fixed action and close buttons of dialog_auto_popup.
 */
public class PopupDialog extends Dialog {

	/**
	 * Alert popup; the left button is btn_ok, the right one btn_cancel.
	 */
	public PopupDialog(Context context, String title, String message, String leftLabel, View.OnClickListener leftListener, String rightLabel, View.OnClickListener rightListener) {
		super(context);
		// Must come before setContentView; the framework throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_cus_popup);
		((TextView) findViewById(R.id.alert_title)).setText(title);
		Button left = (Button) findViewById(R.id.btn_ok);
		left.setText(leftLabel);
		left.setOnClickListener(leftListener);
		Button right = (Button) findViewById(R.id.btn_cancel);
		right.setText(rightLabel);
		right.setOnClickListener(rightListener);
		// Runs last because it shows the dialog, so both buttons are wired before the popup can be
		// seen.
		init(message);
	}

	/**
	 * Message popup; the first listener is on the action button, the second on the close button.
	 */
	public PopupDialog(Context context, String message, View.OnClickListener firstListener, View.OnClickListener secondListener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_auto_popup);
		findViewById(R.id.btn_ok).setOnClickListener(firstListener);
		findViewById(R.id.btn_cancel).setOnClickListener(secondListener);
		init(message);
	}

	private void init(String message) {
		((TextView) findViewById(R.id.alert_body)).setText(message);
		// Every constructor ends here, so a popup is already showing once it has been made.
		show();
	}

	/**
	 * Dismisses the popup if it is showing.
	 */
	public void close() {
		// The guard makes close() do nothing when the popup is already gone, for example after the
		// user dismissed it.
		if (isShowing()) {
			dismiss();
		}
	}
}
