/*
 * Fetches the newest version number on a background thread and reports it to a handler. Build it
 * with of, resourceId and handleResponse, then call check. The handler must be set first, and it
 * runs on the new thread, not the caller's. A body equal to the plugin's version gives LATEST, and
 * any other body gives FOUND_NEW. A failed read gives UNAVAILABLE with a null version.
 */
package me.zalmedex.emoteplugin.functions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC's update API (or the system property emoteplugin.updateUrl) for the newest version.
 */
public class UpdateCheck {
	
	public enum VersionResponse {
		LATEST, FOUND_NEW, UNAVAILABLE
	}
	
	private JavaPlugin plugin;
	private int resourceId;
	private BiConsumer<VersionResponse, String> handler;
	
	public static UpdateCheck of(JavaPlugin plugin) {
		UpdateCheck check = new UpdateCheck();
		check.plugin = plugin;
		return check;
	}
	
	public UpdateCheck resourceId(int resourceId) {
		this.resourceId = resourceId;
		return this;
	}
	
	public UpdateCheck handleResponse(BiConsumer<VersionResponse, String> handler) {
		this.handler = handler;
		return this;
	}
	
	public void check() {
		String url = System.getProperty("emoteplugin.updateUrl", "https://api.spigotmc.org/legacy/update.php") + "?resource=" + resourceId;
		new Thread(() -> {
			String version;
			try (InputStream in = new URL(url).openStream()) {
				version = new String(in.readAllBytes()).trim();
			} catch (IOException e) {
				handler.accept(VersionResponse.UNAVAILABLE, null);
				return;
			}
			// Any difference gives FOUND_NEW, an older version too: a body of 9.9 against 3.0
			// reports 9.9 as new.
			handler.accept(version.equals(plugin.getDescription().getVersion()) ? VersionResponse.LATEST : VersionResponse.FOUND_NEW, version);
		}).start();
	}
}
