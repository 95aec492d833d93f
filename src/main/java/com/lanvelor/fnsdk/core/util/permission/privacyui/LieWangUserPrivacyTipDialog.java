/*
 * Privacy tip dialog using the device-default dialog theme, with a dark green background and pale
 * text.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;

public class LieWangUserPrivacyTipDialog extends UserPrivacyTipDialog {

	public LieWangUserPrivacyTipDialog(Context context, UerPrivacyEntry entry, UserPrivacyTipListener listener) {
		super(context, entry, listener, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar, 0xFF1B4332, 0xFFE9F5EC);
	}
}
