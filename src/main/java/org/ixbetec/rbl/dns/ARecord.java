/*
 * Builds an A record whose data is the address's four raw bytes.
 */
package org.ixbetec.rbl.dns;

import java.net.Inet4Address;

public class ARecord extends ResourceRecord {
	public ARecord(String host, Inet4Address addr, int lifeTime) {
		super(host, QuerySection.QUERY_TYPE_A, lifeTime);
		rdata = addr.getAddress();	
	}
}
