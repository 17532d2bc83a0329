/*
 * Registers the settings screen with Mod Menu and hands it a fresh copy of the live config, so
 * edits on the screen do not change the instance returned by get().
 */
package com.teldevel.tablistplus.compat;

import com.teldevel.tablistplus.config.TablistPlusConfig;
import com.teldevel.tablistplus.screen.TablistPlusConfigScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class TablistPlusModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> TablistPlusConfigScreen.create(parent, TablistPlusConfig.copy());
	}
}
