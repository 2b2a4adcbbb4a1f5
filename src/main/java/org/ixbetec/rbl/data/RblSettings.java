/*
 * Loads server settings from a properties file into public fields. Only port has a default (53).
 */
package org.ixbetec.rbl.data;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.util.Properties;

public class RblSettings {

	public int port;
	public String zone;
	public File list;
	public int ttl;
	public Inet4Address address;
	public Inet6Address address6;

	public static RblSettings read(String path) throws IOException {
		Properties p = new Properties();
		try (FileReader in = new FileReader(path)) {
			p.load(in);
		}
		RblSettings s = new RblSettings();
		s.port = Integer.parseInt(p.getProperty("port", "53"));
		s.zone = p.getProperty("zone");
		// A relative list is found beside the settings.
		s.list = Paths.get(path).resolveSibling(p.getProperty("list")).toFile();
		// The ttl must be present, because parseInt throws on a missing value.
		s.ttl = Integer.parseInt(p.getProperty("ttl"));
		// The casts throw if a name resolves to an address of the other family.
		s.address = (Inet4Address) InetAddress.getByName(p.getProperty("address"));
		s.address6 = (Inet6Address) InetAddress.getByName(p.getProperty("address6"));
		return s;
	}
}
