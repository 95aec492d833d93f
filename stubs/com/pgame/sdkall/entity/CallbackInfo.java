// Stand-in for the QianYou SDK's sign-in result (stubs/, not the real SDK).
package com.pgame.sdkall.entity;

public class CallbackInfo {
	public String userId;
	public String platformUserId;
	public String platformId;
	public String timestamp;
	public String sign;
}
