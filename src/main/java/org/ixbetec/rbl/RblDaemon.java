/*
 * Adapts the RBL server to the Apache Commons Daemon lifecycle. init reads settings from
 * RBL_HOME/etc/ixbetec-rbld.conf and builds the server. start and stop delegate to it, and destroy
 * drops the reference, so init must run before start.
 */
package org.ixbetec.rbl;

import java.io.File;

import org.apache.commons.daemon.Daemon;
import org.apache.commons.daemon.DaemonContext;
import org.ixbetec.rbl.data.RblSettings;

public class RblDaemon implements Daemon {

	RblServer server;
	
	public void destroy() {
		server = null;
	}

	public void init(DaemonContext context) throws Exception {
		String home = System.getenv("RBL_HOME");
		// When RBL_HOME is unset the path starts at the root, e.g. "/etc/ixbetec-rbld.conf" on Unix.
		if (home == null)
			home = "";

		String config = home + File.separator + "etc" + File.separator + "ixbetec-rbld.conf";
		RblSettings settings = RblSettings.read( config );
		server = new RblServer(settings);
	}

	public void start() throws Exception {
		server.start();
	}
	
	public void stop() throws Exception {
		server.shutdown();
	}
}
