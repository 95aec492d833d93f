package com.lanvelor.fnsdk.core.listener;

import android.os.Bundle;

import com.lanvelor.fnsdk.core.SsjjFNException;

public interface SsjjFNOrderListener {
	/** bundle holds "orderId". */
	void onCompleted(Bundle bundle);

	void onException(SsjjFNException e);
}
