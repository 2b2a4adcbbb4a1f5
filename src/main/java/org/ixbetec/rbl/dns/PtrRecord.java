package org.ixbetec.rbl.dns;

public class PtrRecord extends ResourceRecord {

	public PtrRecord(String host, String rdata, int lifeTime) {
		super(host, QuerySection.QUERY_TYPE_PTR, lifeTime);
		// Raw bytes of the text in the platform default charset; no label encoding is done here.
		this.rdata = rdata.getBytes();
	}
}
