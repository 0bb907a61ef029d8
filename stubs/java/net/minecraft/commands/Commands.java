// Stand-in for Minecraft's Commands: runs "summon <entity id>" at the source's position.
package net.minecraft.commands;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class Commands {
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        String[] words = (command.startsWith("/") ? command.substring(1) : command).trim().split("\\s+");
        // Only a bare "summon <id>" is understood here; Minecraft parses its full command grammar.
        if (words[0].equals("summon") && words.length == 2) {
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[1]));
            Entity entity = type == null ? null : type.create(source.getLevel());
            if (entity == null) {
                source.sendFailure("Unable to summon entity " + words[1]);
                return;
            }
            Vec3 pos = source.getPosition();
            entity.setPos(pos.x, pos.y, pos.z);
            source.getLevel().addFreshEntity(entity);
        } else {
            source.sendFailure("Unknown command: " + command);
        }
    }
}
