/*
 * Registers with Mod Menu so its config button opens ShippyShipsConfigScreen, with the current
 * screen passed as the parent.
 */
package com.dravevia.shippyships.client.modmenu;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ShippyShipsModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ShippyShipsConfigScreen::new;
    }
}
