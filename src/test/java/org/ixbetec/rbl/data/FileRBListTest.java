/*
 * Round-trips a list through a temporary file, checking search, removal and that only what
 * remained is reloaded after store.
 */
package org.ixbetec.rbl.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FileRBListTest {

	@Test
	public void storesWhatItKeeps() throws Exception {
		// The temp file exists but is empty, so the constructor loads no entries.
		File file = File.createTempFile("rbl", ".list");
		FileRBList list = new FileRBList(file);
		list.add(new RBListEntry("192.0.2.1", "spam"));
		list.add(new RBListEntry("198.51.100.7", "relay"));
		assertEquals(1, list.search("192\\..*").size());
		assertTrue(list.remove("198.51.100.7"));
		assertFalse(list.remove("198.51.100.7"));
		list.store();
		// Reloading from the file proves that store wrote the kept entry and dropped the removed
		// one.
		list = new FileRBList(file);
		assertEquals("spam", list.lookup("192.0.2.1").getReason());
		assertFalse(list.contains("198.51.100.7"));
	}
}
