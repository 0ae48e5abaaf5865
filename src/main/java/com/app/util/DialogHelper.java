/*
 * Shows AlertDialogs through AlertDialog.Builder while tracking one shown dialog in a static
 * field. Each show method returns early on a null required argument or while the tracked dialog is
 * still showing, and drops a tracked dialog that is no longer showing. It then builds the dialog
 * and hands the builder to showBuilder, which stores the shown dialog. dismissDialog closes the
 * tracked dialog and forgets it.
 */
package com.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class DialogHelper {

	private static final String TAG = DialogHelper.class.getSimpleName();

	/**
	 * The last dialog shown through showBuilder; null once dismissed or once found not showing.
	 */
	private static AlertDialog dialog = null;

	/**
	 * The field is cleared even when dismiss throws, so a later show call is not blocked by a
	 * dialog that failed to close.
	 */
	public static void dismissDialog() {
		try {
			if (null != dialog) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (null != dialog) {
				dialog = null;
			}
		}
	}

	/**
	 * Resolves the string resource ids with the context before delegating; a null context does
	 * nothing.
	 */
	public static void showDialogRes(Context context, int title, int msg, int positiveBtn, DialogInterface.OnClickListener positiveListener) {
		if (null != context) {
			showDialog(context, context.getString(title), context.getString(msg), context.getString(positiveBtn), positiveListener);
		}
	}

	/**
	 * Goes through createDialogWithNegative, which also makes the dialog cancelable; the dialog it
	 * returns is not passed on.
	 */
	public static void showDialogResWithNegative(Context context, int title, int msg, int positiveBtn, DialogInterface.OnClickListener positiveListener, int negativeBtn, DialogInterface.OnClickListener negativeListener) {
		if (null != context) {
			createDialogWithNegative(context, context.getString(title), context.getString(msg), context.getString(positiveBtn), positiveListener, context.getString(negativeBtn), negativeListener);
		}
	}

	public static void showDialog(Context context, String title, String msg, String positiveBtn, DialogInterface.OnClickListener positiveListener) {
		if (null == context || null == title || null == msg || null == positiveBtn) {
			return;
		}
		// Only one dialog at a time: while the tracked one is showing, this call shows nothing.
		if (null != dialog) {
			if (dialog.isShowing()) {
				return;
			} else {
				dialog = null;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(positiveBtn, positiveListener);
		builder.create();
		showBuilder(builder);
	}

	public static void showDialogWithNegative(Context context, String title, String msg, String positiveBtn, DialogInterface.OnClickListener positiveListener, String negativeBtn, DialogInterface.OnClickListener negativeListener) {
		if (null == context || null == title || null == msg || null == positiveBtn || null == negativeBtn) {
			return;
		}
		if (null != dialog) {
			if (dialog.isShowing()) {
				return;
			} else {
				dialog = null;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(positiveBtn, positiveListener);
		builder.setNegativeButton(negativeBtn, negativeListener);
		builder.create();
		showBuilder(builder);
	}

	/**
	 * Unlike the other show methods, this one checks only the context for null.
	 */
	public static void showListDialog(Context context, String title, String[] items, String positiveBtn, DialogInterface.OnClickListener positiveListener, String negativeBtn, DialogInterface.OnClickListener negativeListener, AdapterView.OnItemClickListener listener) {
		if (null == context) {
			return;
		}
		if (null != dialog) {
			if (dialog.isShowing()) {
				return;
			} else {
				dialog = null;
			}
		}
		
		ListView lv = new ListView(context);
		lv.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items));
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(lv);
		// A button is added only when StringUtil.isEmpty reports its label as non-empty, so an
		// empty label leaves the dialog without that button.
		if (StringUtil.isEmpty(positiveBtn) == false) {
			builder.setPositiveButton(positiveBtn, positiveListener);
		}
		if (StringUtil.isEmpty(negativeBtn) == false) {
			builder.setNegativeButton(negativeBtn, negativeListener);
		}
		builder.create();
		// The item click listener is attached only after the dialog is shown; if show threw, no
		// listener is set.
		if (DialogHelper.showBuilder(builder)) {
			lv.setOnItemClickListener(listener);
		}
	}

	/**
	 * Returns true and stores the dialog only when builder.show() returns normally; an exception
	 * is printed and the field is left unchanged.
	 */
	private static boolean showBuilder(AlertDialog.Builder builder) {
		boolean out = false;
		try {
			dialog = builder.show();
			out = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	/**
	 * Returns the shown dialog, or null when an argument is null, another dialog is still showing
	 * or showing failed.
	 */
	public static AlertDialog createDialog(Context context, String title, String msg, String positiveBtn, DialogInterface.OnClickListener positiveListener) {

		AlertDialog out = null;
		if (null == context || null == title || null == msg || null == positiveBtn) {
			return null;
		}
		if (null != dialog) {
			if (dialog.isShowing()) {
				return out;
			} else {
				dialog = null;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(positiveBtn, positiveListener);
		builder.setCancelable(true);
		builder.create();
		if (showBuilder(builder)) {
			out = dialog;
		}
		return out;
	}

	/**
	 * Same gating as createDialog, with a negative label that must also be non-null; the returned
	 * dialog is the one now held in the static field.
	 */
	public static AlertDialog createDialogWithNegative(Context context, String title, String msg, String positiveBtn, DialogInterface.OnClickListener positiveListener, String negativeBtn, DialogInterface.OnClickListener negativeListener) {
		AlertDialog out = null;
		if (null == context || null == title || null == msg || null == positiveBtn || null == negativeBtn) {
			return null;
		}
		if (null != dialog) {
			if (dialog.isShowing()) {
				return out;
			} else {
				dialog = null;
			}
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(positiveBtn, positiveListener);
		builder.setNegativeButton(negativeBtn, negativeListener);
		builder.setCancelable(true);
		builder.create();
		if (showBuilder(builder)) {
			out = dialog;
		}
		return out;
	}

}
