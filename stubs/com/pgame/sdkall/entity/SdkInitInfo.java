// Stand-in for the QianYou SDK's init settings (stubs/, not the real SDK).
package com.pgame.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
	private Context mCtx;
	private boolean debugModle;

	public void setmCtx(Context mCtx) { this.mCtx = mCtx; }
	public void setDebugModle(boolean debugModle) { this.debugModle = debugModle; }
	public Context getmCtx() { return mCtx; }
}
