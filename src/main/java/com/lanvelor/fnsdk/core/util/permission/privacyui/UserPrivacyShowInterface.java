/*
 * Something that can be displayed; UserPrivacyTipDialog fulfils it through Dialog.show.
 */
package com.lanvelor.fnsdk.core.util.permission.privacyui;

public interface UserPrivacyShowInterface {
	void show();
}
