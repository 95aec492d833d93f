/*
 * Payment request fields handed to SsjjFNAdapter.pay; all of them are strings, including price and
 * rate.
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNProduct {
	public String uid;
	public String serverId;
	public String price;
	public String callbackInfo;
	public String coinName;
	public String productName;
	public String rate;
	public String roleId;
	public String roleName;
	public String productId;
}
