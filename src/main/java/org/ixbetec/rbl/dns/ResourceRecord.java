/*
 * Serialises one answer record as its owner name, type, class IN, lifetime, data length and data.
 */
package org.ixbetec.rbl.dns;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ResourceRecord {

	String host;
	int type;
	int lifeTime;
	/**
	 * Has to be set before toByteArray, which reads its length.
	 */
	byte[] rdata;

	public ResourceRecord(String host, int type, int lifeTime) {
		this.host = host;
		this.type = type;
		this.lifeTime = lifeTime;
	}

	public byte[] toByteArray() {
		byte[] name = toLabels(host);
		// The 10 fixed bytes are a 2-byte type, a 2-byte class, a 4-byte lifetime and a 2-byte
		// data length.
		ByteBuffer buf = ByteBuffer.allocate(name.length + 10 + rdata.length);
		buf.put(name).putShort((short) type).putShort((short) QuerySection.QUERY_CLASS_IN);
		return buf.putInt(lifeTime).putShort((short) rdata.length).put(rdata).array();
	}

	// A dotted name as length-prefixed labels ended by a zero byte.
	static byte[] toLabels(String name) {
		// "a.b" becomes 1 'a' 1 'b' 0; each length is written as a single byte, and the bytes use
		// the platform charset.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		for (String label : name.split("\\.")) {
			byte[] b = label.getBytes();
			buf.write(b.length);
			buf.writeBytes(b);
		}
		buf.write(0);
		return buf.toByteArray();
	}
}
