/*
 * Checks Configuration loaded from a properties file. A typed getter returns the parsed value, or
 * its default when the key is missing or the value does not parse. The one-argument getInt returns
 * 0 for a bad value, and setters are seen by later gets.
 */
package com.dranomex.conf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ConfigurationTest {

	@Test
	public void loadsFileAndFallsBackToDefaults() throws Exception {
		File file = File.createTempFile("conf", ".properties");
		file.deleteOnExit();
		// bad=x1 is not a number, and big exceeds int range, so it is read only through getLong.
		Files.writeString(file.toPath(), "ipc.client.ping=true\nsize=12\nbad=x1\nbig=5000000000\n");
		Configuration conf = new Configuration(file.getPath());
		assertTrue(conf.getBoolean(ConfigurationKeys.IPC_CLIENT_PING_KEY, false));
		assertFalse(conf.getBoolean("missing", false));
		assertEquals(12, conf.getInt("size", 1));
		assertEquals(7, conf.getInt("bad", 7));
		assertEquals(3, conf.getInt("missing", 3));
		// With no default given, a value that does not parse gives 0.
		assertEquals(0, conf.getInt("bad"));
		assertEquals(5000000000L, conf.getLong("big", 1));
		assertEquals(9L, conf.getLong("missing", 9));
		assertEquals("d", conf.getProperty("missing", "d"));

		conf.setInt("size", 40);
		conf.setLong("big", 41);
		conf.setProperty("name", "x");
		assertEquals(40, conf.getInt("size"));
		assertEquals(41L, conf.getLong("big", 0));
		assertEquals("x", conf.getProperty("name"));
	}
}
