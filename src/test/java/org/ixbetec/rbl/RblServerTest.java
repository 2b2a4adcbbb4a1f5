/*
 * Starts a real server from the shipped settings on a free port and talks to it over loopback UDP.
 * It checks that a listed name gets one answer and an unlisted name gets error code 3.
 */
package org.ixbetec.rbl;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.ixbetec.rbl.data.RblSettings;
import org.junit.Test;

public class RblServerTest {

	DatagramSocket client;

	@Test
	public void answersListedAndUnlisted() throws Exception {
		RblSettings settings = RblSettings.read("etc/ixbetec-rbld.conf");
		settings.port = 0;
		RblServer server = new RblServer(settings);
		server.start();
		client = new DatagramSocket();
		client.setSoTimeout(5000);
		client.connect(InetAddress.getLoopbackAddress(), server.socket.getLocalPort());
		// A 3-byte junk datagram comes first; the queries after it only get replies if the server
		// has survived it.
		client.send(new DatagramPacket(new byte[3], 3));
		byte[] a = query("2.0.0.127");
		// Byte 7 is the low byte of the answer count.
		assertEquals(1, a[7]);
		// Expects the configured IPv4 address to end in 2, since the A data is the last part of
		// the reply.
		assertEquals(2, a[a.length - 1]);
		// Byte 3 carries the response code.
		assertEquals(3, query("1.0.0.127")[3]);
		server.shutdown();
	}

	byte[] query(String name) throws Exception {
		ByteArrayOutputStream q = new ByteArrayOutputStream();
		// An all-zero header, so the id is 0 and recursion is not requested.
		q.write(new byte[12]);
		for (String label : (name + ".rbl.example.org").split("\\.")) {
			q.write(label.length());
			q.write(label.getBytes());
		}
		// The name's zero terminator, then type 1 and class 1.
		q.write(new byte[] { 0, 0, 1, 0, 1 });
		client.send(new DatagramPacket(q.toByteArray(), q.size()));
		DatagramPacket reply = new DatagramPacket(new byte[512], 512);
		client.receive(reply);
		return Arrays.copyOf(reply.getData(), reply.getLength());
	}
}
