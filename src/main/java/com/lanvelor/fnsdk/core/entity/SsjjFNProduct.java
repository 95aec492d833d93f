package com.lanvelor.fnsdk.core.entity;

/** What the game buys; price is in whole yuan. */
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
