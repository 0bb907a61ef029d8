// Stand-in for Minecraft's LocalPlayer: the client's player (the same object the server sees); menus open their screen.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public ClientInput input = new ClientInput();

    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public void openMenu(MenuProvider provider) {
        super.openMenu(provider);
        if (containerMenu != null) {
            // Opens the screen at once, where Minecraft waits for the server's open-screen packet.
            MenuScreens.create(containerMenu.getType(), containerMenu, getInventory(), provider.getDisplayName());
        }
    }

    @Override
    public void closeContainer() {
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
