/*
 * The user's answer from the privacy tip dialog: agree or refuse.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

public interface UserPrivacyTipListener {
	void agree();

	void refuse();
}
