// Stand-in for the QianYou SDK's role report (stubs/, not the real SDK).
package com.pgame.sdkall.entity;

/**
 * Fields are only read back by QYManager's reflective log line; nothing validates or reports them.
 */
public class RoleInfos {
	private int infoType;
	private String roleId, roleLevel, serverId, roleName, serverName, createRoleTime, roleUpLevelTime, partyName, vip, balance;

	public void setInfoType(int infoType) { this.infoType = infoType; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setCreateRoleTime(String createRoleTime) { this.createRoleTime = createRoleTime; }
	public void setRoleUpLevelTime(String roleUpLevelTime) { this.roleUpLevelTime = roleUpLevelTime; }
	public void setPartyName(String partyName) { this.partyName = partyName; }
	public void setVip(String vip) { this.vip = vip; }
	public void setBalance(String balance) { this.balance = balance; }
}
