package org.ixbetec.rbl.dns;

import java.net.Inet6Address;

public class AAAARecord extends ResourceRecord {
	public AAAARecord(String host, Inet6Address addr) {
		// 28 is the DNS resource record type for AAAA
		super(host, 28, 60);
		// RDATA is the raw 16-byte address; the lifetime is fixed at 60, unlike ARecord.
		rdata = addr.getAddress();
	}
}
