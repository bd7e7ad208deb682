/*
 * Reads basic_config.properties from the class path at most once per process and gives every
 * caller the same Properties object. It returns null when the resource is absent or fails to load.
 * Both the instance and the load go through synchronized methods, so concurrent first calls share
 * one read.
 */
package com.drateno.sdk.game;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Loads basic_config.properties from the class path once; null when the file is absent. */
public class ConfigUtil {
	private static ConfigUtil instance;
	private Properties basicConfig;
	private boolean loaded;

	public static synchronized ConfigUtil getInstance() {
		if (instance == null) {
			instance = new ConfigUtil();
		}
		return instance;
	}

	public synchronized Properties getBasicConfigProperties() {
		if (!loaded) {
			// The flag is set before the read, so a missing file or an IOException is never
			// retried and later calls keep returning null.
			loaded = true;
			try (InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream("basic_config.properties")) {
				if (in != null) {
					Properties prop = new Properties();
					prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
					basicConfig = prop;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return basicConfig;
	}
}
