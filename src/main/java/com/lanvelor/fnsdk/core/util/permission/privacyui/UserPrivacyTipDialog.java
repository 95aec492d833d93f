/*
 * Builds the privacy tip dialog entirely in code. It stacks the entry's title, its content in a
 * scroll view, and agree and refuse buttons vertically. Subclasses only pick the theme, background
 * and text colours through the package-private constructor. The dialog cannot be cancelled with
 * back or an outside touch, so the two buttons are the only way out. Each click dismisses the
 * dialog before telling the listener.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;

/** Full screen; the other styles are this dialog with their own theme and colours. */
public class UserPrivacyTipDialog extends Dialog implements UserPrivacyShowInterface {

	public UserPrivacyTipDialog(Context context, UerPrivacyEntry entry, UserPrivacyTipListener listener) {
		this(context, entry, listener, android.R.style.Theme_Black_NoTitleBar_Fullscreen, 0xFFFFFFFF, 0xFF212121);
	}

	UserPrivacyTipDialog(Context context, UerPrivacyEntry entry, final UserPrivacyTipListener listener,
						 int theme, int backgroundColor, int textColor) {
		super(context, theme);
		setCancelable(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(backgroundColor);
		layout.setPadding(40, 40, 40, 40);
		TextView title = new TextView(context);
		title.setText(entry.getTitle());
		title.setTextColor(textColor);
		title.setTextSize(20);
		layout.addView(title);
		TextView content = new TextView(context);
		content.setText(entry.getContent());
		content.setTextColor(textColor);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(content);
		// Zero height with weight 1 lets the scroll view take only the space left over, so long
		// content scrolls and both buttons stay visible.
		layout.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		final Button agree = new Button(context);
		agree.setText("同意");
		Button refuse = new Button(context);
		refuse.setText("拒绝");
		View.OnClickListener answer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (v == agree) {
					listener.agree();
				} else {
					listener.refuse();
				}
			}
		};
		agree.setOnClickListener(answer);
		refuse.setOnClickListener(answer);
		layout.addView(agree);
		layout.addView(refuse);
		setContentView(layout);
	}
}
