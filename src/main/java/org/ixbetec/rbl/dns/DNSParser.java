/*
 * Splits a wire-format name into its labels.
 */
package org.ixbetec.rbl.dns;

import java.util.ArrayList;
import java.util.List;

public class DNSParser {

	// Length-prefixed labels up to the zero byte.
	public static String[] readDNSstring(byte[] name) {
		List<String> labels = new ArrayList<>();
		// Bytes are signed, so any length byte above 127 also stops the loop; 3 'a' 'b' 'c' 0
		// gives ["abc"].
		for (int i = 0; i < name.length && name[i] > 0; i += name[i] + 1)
			labels.add(new String(name, i + 1, name[i]));
		return labels.toArray(new String[0]);
	}
}
