/*
 * Builds a PTR record whose data is the target name converted by toLabels.
 */
package org.ixbetec.rbl.dns;

public class PtrRecord extends ResourceRecord {

	public PtrRecord(String host, String rdata, int lifeTime) {
		super(host, QuerySection.QUERY_TYPE_PTR, lifeTime);
		this.rdata = toLabels(rdata);
	}
}
