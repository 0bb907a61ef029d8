// Stand-in for Fabric API's CreativeModeTabEvents: keeps each tab's output modifiers; entries(tab) runs them.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event> EVENTS = new HashMap<>();

    public static Event modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, k -> new Event());
    }

    public static List<ItemStack> entries(ResourceKey<CreativeModeTab> tab) {
        Output output = new Output();
        for (ModifyOutput modifier : modifyOutputEvent(tab).modifiers) {
            modifier.modifyOutput(output);
        }
        return output.stacks;
    }

    public static final class Event {
        private final List<ModifyOutput> modifiers = new ArrayList<>();

        public void register(ModifyOutput modifier) {
            modifiers.add(modifier);
        }
    }

    @FunctionalInterface
    public interface ModifyOutput {
        void modifyOutput(Output entries);
    }

    public static final class Output {
        private final List<ItemStack> stacks = new ArrayList<>();

        /**
         * Only items are accepted, as one plain stack each; the game's tab output also takes
         * stacks and a tab visibility.
         */
        public void accept(Item item) {
            stacks.add(new ItemStack(item));
        }
    }
}
