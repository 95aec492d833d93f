// Stand-in for the QianYou SDK's pay request (stubs/, not the real SDK).
package com.pgame.sdkall.entity;

/**
 * Holds the pay fields only so QYManager can log them; nothing checks or sends them.
 */
public class QYPayInfo {
	private String callBackStr, cpOrderId, gameGold, noticeUrl, productName, rate, roleId, roleName, productId;
	private int moreCharge, payType, money;

	public void setCallBackStr(String callBackStr) { this.callBackStr = callBackStr; }
	public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
	public void setGameGold(String gameGold) { this.gameGold = gameGold; }
	public void setMoreCharge(int moreCharge) { this.moreCharge = moreCharge; }
	public void setNoticeUrl(String noticeUrl) { this.noticeUrl = noticeUrl; }
	public void setPayType(int payType) { this.payType = payType; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setRate(String rate) { this.rate = rate; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setMoney(int money) { this.money = money; }
}
