/*
 * Keeps blocklist keys and their reasons in a Properties table. The whole file is read once by the
 * constructor, lookups and edits work only on memory, and nothing reaches the file until store
 * rewrites it.
 */
package org.ixbetec.rbl.data;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FileRBList implements RBList {

	File file;
	Properties entries = new Properties();

	public FileRBList(File file) throws IOException {
		this.file = file;
		// A missing file fails here with an IOException; an empty file gives an empty list.
		try (FileReader in = new FileReader(file)) {
			entries.load(in);
		}
	}

	public RBListEntry lookup(String key) {
		String reason = entries.getProperty(key);
		return reason == null ? null : new RBListEntry(key, reason);
	}

	public boolean contains(String key) {
		return entries.containsKey(key);
	}

	public void add(RBListEntry entry) {
		entries.setProperty(entry.getKey(), entry.getReason());
	}

	/**
	 * String.matches needs the regex to match the whole key, not just a part of it.
	 */
	public List<RBListEntry> search(String regex) {
		List<RBListEntry> found = new ArrayList<>();
		for (String key : entries.stringPropertyNames())
			if (key.matches(regex))
				found.add(lookup(key));
		return found;
	}

	public boolean remove(String key) {
		// True only when the key was present, so removing it a second time returns false.
		return entries.remove(key) != null;
	}

	public void store() {
		try (FileWriter out = new FileWriter(file)) {
			// The whole file is rewritten, so changes made since loading are kept and removed keys
			// vanish.
			entries.store(out, null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
