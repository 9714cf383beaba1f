/*
 * Carries three user counts for presence reporting: online, offline and total. Each is set on its
 * own, nothing here checks that online plus offline equals total, and all three read 0 until set.
 */
package com.norlelio.mgp.common.signaling.objects;

public class TokenObjUserPresenceStats {
	
	private long onlineUserCount;
	private long offlineUserCount;
	private long totalUserCount;
	
	public long getTotalUserCount() {
		return totalUserCount;
	}
	public void setTotalUserCount(long totalUserCount) {
		this.totalUserCount = totalUserCount;
	}
	public long getOfflineUserCount() {
		return offlineUserCount;
	}
	public void setOfflineUserCount(long offlineUserCount) {
		this.offlineUserCount = offlineUserCount;
	}
	public long getOnlineUserCount() {
		return onlineUserCount;
	}
	public void setOnlineUserCount(long onlineUserCount) {
		this.onlineUserCount = onlineUserCount;
	}
	@Override
	public String toString() {
		return "TokenObjUserPresenceStats{" +
				"onlineUserCount=" + onlineUserCount +
				", offlineUserCount=" + offlineUserCount +
				", totalUserCount=" + totalUserCount +
				'}';
	}
}
