/*
 * Client entry point whose only startup work is loading the tab-list settings, so config reads
 * elsewhere see the stored values rather than built-in defaults.
 */
package com.teldevel.tablistplus;

import com.teldevel.tablistplus.config.TablistPlusConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TablistPlusClient implements ClientModInitializer {
	public static final String MOD_ID = "tablistplus";
	public static final String MOD_NAME = "Tablist Plus";

	@Override
	public void onInitializeClient() {
		TablistPlusConfig.load();
	}
}
