/*
 * Privacy tip dialog using the light device-default dialog theme, with a white background and dark
 * text.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

import android.content.Context;

import com.lanvelor.fnsdk.core.util.permission.UerPrivacyEntry;

public class LittleUserPrivacyTipDialog extends UserPrivacyTipDialog {

	public LittleUserPrivacyTipDialog(Context context, UerPrivacyEntry entry, UserPrivacyTipListener listener) {
		super(context, entry, listener, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar, 0xFFFFFFFF, 0xFF212121);
	}
}
