/*
 * Loads a classpath resource of key=value lines into a table once, in the constructor, and answers
 * lookups from it; a missing resource leaves the table empty, so every lookup gives null.
 */
package com.fh.Unit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * 功能: 读取类路径上的 key=value 文本文件（UTF-8）
 */
public class Unit3 {
	private final Hashtable values = new Hashtable();

	public Unit3(String path) {
		InputStream in = Unit3.class.getClassLoader().getResourceAsStream(path);
		if (in == null) {
			return;
		}
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			for (String line; (line = reader.readLine()) != null;) {
				int at = line.indexOf('=');
				// at > 0 skips lines with no = and lines that start with it; only the first =
				// splits, so a=b=c maps a to b=c.
				if (at > 0) {
					// A byte-order mark is stripped from the key, since a file saved with one
					// would carry it on its first key.
					values.put(line.substring(0, at).replace("\uFEFF", "").trim(), line.substring(at + 1).trim());
				}
			}
			reader.close();
		} catch (Exception e) {
			System.out.println("Load " + path + " ERR!");
		}
	}

	/** The value of key, or null. */
	public String getProperties(String key) {
		return (String) values.get(key);
	}
}
