/*
 * Keyed blacklist store offering lookup, membership test, adding, regex search, removal by key,
 * and store.
 */
package org.ixbetec.rbl.data;

import java.util.List;

public interface RBList {

	public RBListEntry lookup(String key);

	public boolean contains(String key);

	public void add(RBListEntry entry);

	public List<RBListEntry> search(String regex);

	public boolean remove(String key);
	
	public void store();
}
