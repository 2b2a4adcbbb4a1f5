/*
 * Answers blocklist queries arriving as UDP datagrams, one at a time on the thread started from
 * this object. The constructor loads the list and binds the socket, run receives each datagram,
 * answer turns the raw query bytes into raw reply bytes, and the same packet object carries the
 * reply back to its sender. shutdown closes the socket, which ends the run loop.
 */
package org.ixbetec.rbl;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

import org.ixbetec.rbl.data.FileRBList;
import org.ixbetec.rbl.data.RBList;
import org.ixbetec.rbl.data.RBListEntry;
import org.ixbetec.rbl.data.RblSettings;
import org.ixbetec.rbl.dns.AAAARecord;
import org.ixbetec.rbl.dns.ARecord;
import org.ixbetec.rbl.dns.PtrRecord;
import org.ixbetec.rbl.dns.QuerySection;
import org.ixbetec.rbl.dns.ResourceRecord;

public class RblServer extends Thread {

	RblSettings settings;
	RBList list;
	/**
	 * Bound in the constructor, so the local port is known before start; a configured port of 0
	 * picks a free one.
	 */
	DatagramSocket socket;

	public RblServer(RblSettings settings) throws Exception {
		this.settings = settings;
		list = new FileRBList(settings.list);
		socket = new DatagramSocket(settings.port);
	}

	public void run() {
		while (!socket.isClosed()) {
			try {
				// Each query gets a fresh 512-byte buffer, and copyOf trims it to the bytes
				// actually received.
				DatagramPacket packet = new DatagramPacket(new byte[512], 512);
				socket.receive(packet);
				// Reusing the packet keeps the sender's address and port as the reply's
				// destination.
				packet.setData(answer(Arrays.copyOf(packet.getData(), packet.getLength())));
				socket.send(packet);
			} catch (Exception e) {
				// A malformed query throws inside answer, is reported, and the loop goes on; once
				// shutdown has closed the socket the receive failure is silent.
				if (!socket.isClosed())
					System.err.println(e.getMessage());
			}
		}
	}

	byte[] answer(byte[] query) throws Exception {
		QuerySection question = QuerySection.read(query, 12);
		String name = question.getQName();
		String zone = "." + settings.zone;
		// The labels before the zone, reversed, make the key.
		String key = null;
		if (name.endsWith(zone))
			for (String label : name.substring(0, name.length() - zone.length()).split("\\."))
				key = key == null ? label : label + "." + key;
		RBListEntry entry = key == null ? null : list.lookup(key);
		// An unlisted name forces type 0, so no record is built, and the PTR branch can read entry
		// without a null check.
		int type = entry == null ? 0 : question.getQType();
		ResourceRecord record = null;
		if (type == QuerySection.QUERY_TYPE_A)
			record = new ARecord(name, settings.address, settings.ttl);
		else if (type == 28)
			record = new AAAARecord(name, settings.address6);
		else if (type == QuerySection.QUERY_TYPE_PTR)
			record = new PtrRecord(name, entry.getReason(), settings.ttl);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Same id; QR, AA and the query's RD; NXDOMAIN when unlisted.
		out.write(query, 0, 2);
		// The & binds before the |, so only the RD bit is copied from the query.
		out.write(0x84 | query[2] & 1);
		out.write(entry == null ? 3 : 0);
		// Question count 1, answer count 0 or 1, and no authority or additional records.
		out.write(new byte[] { 0, 1, 0, (byte) (record == null ? 0 : 1), 0, 0, 0, 0 });
		out.writeBytes(question.toByteArray());
		if (record != null)
			out.writeBytes(record.toByteArray());
		return out.toByteArray();
	}

	public void shutdown() {
		socket.close();
	}
}
