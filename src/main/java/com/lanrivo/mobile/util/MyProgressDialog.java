/*
 * Shows at most one progress dialog and can be opened or closed from any thread. Each show takes a
 * rising number from SEQ. On the main thread, a show replaces the dialog only if no later show has
 * already been displayed. A dismiss closes the dialog only if its number is no greater than SEQ
 * was at the moment dismiss was called.
 */
package com.lanrivo.mobile.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public class MyProgressDialog {
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static final AtomicInteger SEQ = new AtomicInteger();
	// dialog and dialogSeq are touched on the main thread only
	private static ProgressDialog dialog;
	private static int dialogSeq;

	public static void show(final Context context, final String msg, final boolean cancelable,
			final boolean cancelOnTouchOutside) {
		// Numbered on the calling thread, so the order of the calls decides which show wins, not
		// the order in which the posted runnables run.
		final int seq = SEQ.incrementAndGet();
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// For example, show 2 ran inline on the main thread before a posted show 1
				// arrived: dialogSeq is 2, so show 1 is dropped.
				if (seq < dialogSeq) {
					return;
				}
				close(seq);
				ProgressDialog d = new ProgressDialog(context);
				d.setMessage(msg);
				d.setCancelable(cancelable);
				d.setCanceledOnTouchOutside(cancelOnTouchOutside);
				try {
					d.show();
					dialog = d;
					dialogSeq = seq;
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void dismiss() {
		// only a dialog shown by a show() called before this dismiss() is closed
		final int seq = SEQ.get();
		runOnMain(new Runnable() {
			@Override
			public void run() {
				close(seq);
			}
		});
	}

	private static void close(int seq) {
		// For example, dismiss captured 1 but show 2 is already up: 2 > 1, so the newer dialog
		// stays open.
		if (dialog == null || dialogSeq > seq) {
			return;
		}
		try {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// Cleared even when dismiss threw, so a failed dialog is never kept.
		dialog = null;
	}

	private static void runOnMain(Runnable r) {
		// Calls on the main thread run at once and others are posted, so a show from the main
		// thread can overtake an earlier posted one.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			HANDLER.post(r);
		}
	}

}
