/*
 * Privacy tip dialog using the device-default dialog theme, with a dark red background and cream
 * text.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;

public class WenMingUserPrivacyTipDialog extends UserPrivacyTipDialog {

	public WenMingUserPrivacyTipDialog(Context context, UerPrivacyEntry entry, UserPrivacyTipListener listener) {
		super(context, entry, listener, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar, 0xFF7B1F1F, 0xFFFFF3D6);
	}
}
