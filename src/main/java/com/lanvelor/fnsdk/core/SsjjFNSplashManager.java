/*
 * Covers the activity's whole decor view with a solid-colour view, then removes it after 1500 ms.
 * The removal is posted to the splash view's own message queue, so it runs on the UI thread that
 * added the view.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class SsjjFNSplashManager {

	public static void showSplash(Activity activity) {
		final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
		final View splash = new View(activity);
		splash.setBackgroundColor(0xFF1565C0);
		root.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		splash.postDelayed(new Runnable() {
			@Override
			public void run() {
				root.removeView(splash);
			}
		}, 1500);
	}
}
