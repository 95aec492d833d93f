package com.lanvelor.fnsdk.core.util.permission.privacyui;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;

/** The privacy tip in the WenMing style: dark red with light text. */
public class WenMingUserPrivacyTipDialog extends UserPrivacyTipDialog {

	public WenMingUserPrivacyTipDialog(Context context, UerPrivacyEntry entry, UserPrivacyTipListener listener) {
		super(context, entry, listener, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar, 0xFF7B1F1F, 0xFFFFF3D6);
	}
}
