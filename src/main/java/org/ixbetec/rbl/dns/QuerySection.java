/*
 * Parses and rebuilds the question section of a DNS message. read walks the length-prefixed name
 * labels, keeps them raw as qname, then reads a big-endian 16-bit type and class; toByteArray
 * writes those bytes back in the same order. Instances come only from read.
 */
package org.ixbetec.rbl.dns;

public final class QuerySection {

	public static final int QUERY_CLASS_IN = 0x01;
	public static final int QUERY_TYPE_A = 0x01;
	public static final int QUERY_TYPE_NS = 0x02;
	public static final int QUERY_TYPE_CNAME = 0x05;
	public static final int QUERY_TYPE_SOA = 0x06;
	public static final int QUERY_TYPE_PTR = 0x0c;
	public static final int QUERY_TYPE_MX = 0x0f;
	public static final int QUERY_TYPE_TXT = 0x10;
	
	int qc = QUERY_CLASS_IN;
	int qt = QUERY_TYPE_A;
	byte[] qname = new byte[0];
	
	private QuerySection() {
		// constructor is private, use the 'read' static method to create an
		// instance
	}
	
	public int getQClass() {
		return qc;
	}
	
	public int getQType() {
		return qt;
	}
	
	public String getQName() {

		StringBuffer s = new StringBuffer();

		// The decoded labels are joined with dots and no trailing dot, e.g. labels "example" and
		// "com" give "example.com".
		String vals[] = DNSParser.readDNSstring(qname);
		
		for (int i = 0; i< vals.length; i++) {
			s.append(vals[i]);
			if (i+1 < vals.length)
				s.append(".");
		}
		
		return s.toString();
	}
	
	/**
	 * Get the length of this QuerySection
	 */
	public int length() {
		// Raw name bytes include the terminating zero, plus 2 bytes of type and 2 of class; e.g.
		// example.com gives 13 + 4 = 17.
		return qname.length + 2 + 2;
	}
	
	public static QuerySection read(byte[] buf, int offset) throws Exception {
		QuerySection sect = new QuerySection();
		int ptr = offset;
		if (offset < 0 || offset >= buf.length)
			throw new Exception("Query section offset " + offset + " exceeds packet length " + buf.length);
		byte len = buf[ptr++];
		// len is a signed byte, so a zero byte or any byte of 0x80 and above ends the loop.
		while ( len > 0 ) {
			ptr += len;
			// ptr now points at the next length byte, which must lie inside the buffer.
			if (ptr >= buf.length)
				throw new Exception("Query name label exceeds packet length " + buf.length);
			len = buf[ptr++];
		}
		
		if (ptr + 4 > buf.length)
			throw new Exception("Query section exceeds packet length " + buf.length);
		
		// ptr has already moved past the zero terminator, so qname keeps it.
		sect.qname = new byte[ptr - offset];
		for (int i = offset; i < ptr; i++)
			sect.qname[i - offset] = buf[i];
		
		// High byte first, masked against sign extension; e.g. 0x00 0x0c gives 12, the PTR type.
		int hi = 0xff & buf[ptr++];
		int lo = 0xff & buf[ptr++];
		sect.qt = (hi << 8) | lo;

		hi = 0xff & buf[ptr++];
		lo = 0xff & buf[ptr++];
		sect.qc = (hi << 8) | lo;
		return sect;
	}
	
	public byte[] toByteArray() {
		byte[] data = new byte[length()];
		int ptr = 0;
		
		for (int i=0; i< qname.length; i++) {
			data[ptr++] = qname[i];
		}
		
		data[ptr++] = (byte) ((qt & 0xff00) >> 8);
		data[ptr++] = (byte) (qt & 0xff);
		
		data[ptr++] = (byte) ((qc & 0xff00) >> 8);
		data[ptr++] = (byte) (qc & 0xff);
		
		return data;
	}
}
