/*
 * Pairs a listed key with the reason text that lookup and search report for it.
 */
package org.ixbetec.rbl.data;

public class RBListEntry {

	String key;
	String reason;

	public RBListEntry(String key, String reason) {
		this.key = key;
		this.reason = reason;
	}

	public String getKey() {
		return key;
	}

	public String getReason() {
		return reason;
	}
}
