/*
 * Declares and registers the mod's forty entity types: ten wood variants each of sailboat, cog and
 * caravel, plus the hull, upper hull and rammer sub-entity types. Each public constant is built
 * through the private register helper while the class is initialized. The helper turns a short
 * name into a key under the shippy-ships namespace and records the built type in the game's entity
 * type registry. The public no-argument register() only logs; calling it is what makes the JVM
 * initialize the class and so run every registration, in declaration order.
 */
package com.dravevia.shippyships;

import com.dravevia.shippyships.entities.caravel.AcaciaCaravelEntity;
import com.dravevia.shippyships.entities.caravel.BambooCaravelEntity;
import com.dravevia.shippyships.entities.caravel.BirchCaravelEntity;
import com.dravevia.shippyships.entities.caravel.CherryCaravelEntity;
import com.dravevia.shippyships.entities.caravel.DarkOakCaravelEntity;
import com.dravevia.shippyships.entities.caravel.JungleCaravelEntity;
import com.dravevia.shippyships.entities.caravel.MangroveCaravelEntity;
import com.dravevia.shippyships.entities.caravel.OakCaravelEntity;
import com.dravevia.shippyships.entities.caravel.PaleOakCaravelEntity;
import com.dravevia.shippyships.entities.caravel.SpruceCaravelEntity;
import com.dravevia.shippyships.entities.cog.AcaciaCogEntity;
import com.dravevia.shippyships.entities.cog.BambooCogEntity;
import com.dravevia.shippyships.entities.cog.BirchCogEntity;
import com.dravevia.shippyships.entities.cog.CherryCogEntity;
import com.dravevia.shippyships.entities.cog.DarkOakCogEntity;
import com.dravevia.shippyships.entities.cog.JungleCogEntity;
import com.dravevia.shippyships.entities.cog.MangroveCogEntity;
import com.dravevia.shippyships.entities.cog.OakCogEntity;
import com.dravevia.shippyships.entities.cog.PaleOakCogEntity;
import com.dravevia.shippyships.entities.cog.SpruceCogEntity;
import com.dravevia.shippyships.entities.sailboat.AcaciaSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.BambooSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.BirchSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.CherrySailboatEntity;
import com.dravevia.shippyships.entities.sailboat.DarkOakSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.JungleSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.MangroveSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.OakSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.PaleOakSailboatEntity;
import com.dravevia.shippyships.entities.sailboat.SpruceSailboatEntity;
import com.dravevia.shippyships.entities.subentities.caravel.CaravelHullPart;
import com.dravevia.shippyships.entities.subentities.caravel.CaravelRammer;
import com.dravevia.shippyships.entities.subentities.caravel.CaravelUpperHullPart;
import com.dravevia.shippyships.entities.subentities.caravel.CaravelUpperHullPartSmall;
import com.dravevia.shippyships.entities.subentities.cog.CogHullPart;
import com.dravevia.shippyships.entities.subentities.cog.CogRammer;
import com.dravevia.shippyships.entities.subentities.cog.CogRammerSmall;
import com.dravevia.shippyships.entities.subentities.cog.CogUpperHullPart;
import com.dravevia.shippyships.entities.subentities.sailboat.SailboatHullPart;
import com.dravevia.shippyships.entities.subentities.sailboat.SailboatRammer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/**
 * Nothing here is created lazily, so the first access to any field or to register() registers all
 * forty types at once.
 */
public class ModEntities {
	
    // Sailboats
    public static final EntityType<OakSailboatEntity> OAK_SAILBOAT = register(
            "oak_sailboat",
            EntityType.Builder.of(OakSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    /**
     * All ten sailboat types share a 1.5 by 0.75 box (width, then height) and a client tracking
     * range of 20, so they differ only in the constructor they bind. A new wood variant needs its
     * own unique name and entity class.
     */
    public static final EntityType<SpruceSailboatEntity> SPRUCE_SAILBOAT = register(
            "spruce_sailboat",
            EntityType.Builder.of(SpruceSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<BirchSailboatEntity> BIRCH_SAILBOAT = register(
            "birch_sailboat",
            EntityType.Builder.of(BirchSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<JungleSailboatEntity> JUNGLE_SAILBOAT = register(
            "jungle_sailboat",
            EntityType.Builder.of(JungleSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<AcaciaSailboatEntity> ACACIA_SAILBOAT = register(
            "acacia_sailboat",
            EntityType.Builder.of(AcaciaSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<DarkOakSailboatEntity> DARK_OAK_SAILBOAT = register(
            "dark_oak_sailboat",
            EntityType.Builder.of(DarkOakSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<PaleOakSailboatEntity> PALE_OAK_SAILBOAT = register(
            "pale_oak_sailboat",
            EntityType.Builder.of(PaleOakSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<CherrySailboatEntity> CHERRY_SAILBOAT = register(
            "cherry_sailboat",
            EntityType.Builder.of(CherrySailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<MangroveSailboatEntity> MANGROVE_SAILBOAT = register(
            "mangrove_sailboat",
            EntityType.Builder.of(MangroveSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );
    public static final EntityType<BambooSailboatEntity> BAMBOO_SAILBOAT = register(
            "bamboo_sailboat",
            EntityType.Builder.of(BambooSailboatEntity::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(20)
    );

    // Sailboat related sub-entities
    public static final EntityType<SailboatHullPart> SAILBOAT_HULL_PART = register(
            "sailboat_hull_part",
            EntityType.Builder.of(SailboatHullPart::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(8)
    );
    /**
     * The rammer uses the same 1.5 by 0.75 box as the sailboat hull part and the sailboat itself.
     * Every sub-entity type uses a tracking range of 8, against the 20 given to whole ships.
     */
    public static final EntityType<SailboatRammer> SAILBOAT_RAMMER = register(
            "sailboat_rammer",
            EntityType.Builder.of(SailboatRammer::new, MobCategory.MISC).sized(1.5f, 0.75f).clientTrackingRange(8)
    );

    // Cog related sub-entities
    public static final EntityType<CogHullPart> COG_HULL_PART = register(
            "cog_hull_part",
            EntityType.Builder.of(CogHullPart::new, MobCategory.MISC).sized(3.0f, 2.0f).clientTrackingRange(8)
    );
    /**
     * At 1.75 wide the cog rammer is exactly half the 3.5 width of a cog and keeps the cog's 2.0
     * height. The cog hull part above is 3.0 wide, 0.5 narrower than the cog.
     */
    public static final EntityType<CogRammer> COG_RAMMER = register(
            "cog_rammer",
            EntityType.Builder.of(CogRammer::new, MobCategory.MISC).sized(1.75f, 2.0f).clientTrackingRange(8)
    );
    /**
     * Registered as its own type, so its 1.0 by 2.0 box is set independently of COG_RAMMER.
     */
    public static final EntityType<CogRammerSmall> COG_RAMMER_SMALL = register(
            "cog_rammer_small",
            EntityType.Builder.of(CogRammerSmall::new, MobCategory.MISC).sized(1.0f, 2.0f).clientTrackingRange(8)
    );
    /**
     * At 2.5 wide and 1.1 tall, the upper hull part is narrower and lower than the 3.0 by 2.0 cog
     * hull part.
     */
    public static final EntityType<CogUpperHullPart> COG_UPPER_HULL_PART = register(
            "cog_upper_hull_part",
            EntityType.Builder.of(CogUpperHullPart::new, MobCategory.MISC).sized(2.5f, 1.1f).clientTrackingRange(8)
    );

    // Caravel related sub-entities
    public static final EntityType<CaravelHullPart> CARAVEL_HULL_PART = register(
            "caravel_hull_part",
            EntityType.Builder.of(CaravelHullPart::new, MobCategory.MISC).sized(2.875f, 4.75f).clientTrackingRange(8)
    );
    /**
     * Rammer and hull part share the caravel's full 4.75 height and a 2.875 width, exactly half of
     * the 5.75 caravel width.
     */
    public static final EntityType<CaravelRammer> CARAVEL_RAMMER = register(
            "caravel_rammer",
            EntityType.Builder.of(CaravelRammer::new, MobCategory.MISC).sized(2.875f, 4.75f).clientTrackingRange(8)
    );
    /**
     * Upper hull parts are only 1.0 tall but keep the 2.875 width of the caravel hull part.
     */
    public static final EntityType<CaravelUpperHullPart> CARAVEL_UPPER_HULL_PART = register(
            "caravel_upper_hull_part",
            EntityType.Builder.of(CaravelUpperHullPart::new, MobCategory.MISC).sized(2.875f, 1.0f).clientTrackingRange(8)
    );
    /**
     * The small variant halves the width again: 2.875 / 2 = 1.4375, with the same 1.0 height.
     */
    public static final EntityType<CaravelUpperHullPartSmall> CARAVEL_UPPER_HULL_PART_SMALL = register(
            "caravel_upper_hull_part_small",
            EntityType.Builder.of(CaravelUpperHullPartSmall::new, MobCategory.MISC).sized(1.4375f, 1.0f).clientTrackingRange(8)
    );

    // Cogs
    public static final EntityType<OakCogEntity> OAK_COG = register(
            "oak_cog",
            EntityType.Builder.of(OakCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    /**
     * Cogs use a 3.5 by 2.0 box and the tracking range of 20 shared by whole ships. Static fields
     * initialize top to bottom, so the order of these fields is the order in which the registry
     * receives them.
     */
    public static final EntityType<SpruceCogEntity> SPRUCE_COG = register(
            "spruce_cog",
            EntityType.Builder.of(SpruceCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<BirchCogEntity> BIRCH_COG = register(
            "birch_cog",
            EntityType.Builder.of(BirchCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<JungleCogEntity> JUNGLE_COG = register(
            "jungle_cog",
            EntityType.Builder.of(JungleCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<AcaciaCogEntity> ACACIA_COG = register(
            "acacia_cog",
            EntityType.Builder.of(AcaciaCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<DarkOakCogEntity> DARK_OAK_COG = register(
            "dark_oak_cog",
            EntityType.Builder.of(DarkOakCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<PaleOakCogEntity> PALE_OAK_COG = register(
            "pale_oak_cog",
            EntityType.Builder.of(PaleOakCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<CherryCogEntity> CHERRY_COG = register(
            "cherry_cog",
            EntityType.Builder.of(CherryCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<MangroveCogEntity> MANGROVE_COG = register(
            "mangrove_cog",
            EntityType.Builder.of(MangroveCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );
    public static final EntityType<BambooCogEntity> BAMBOO_COG = register(
            "bamboo_cog",
            EntityType.Builder.of(BambooCogEntity::new, MobCategory.MISC).sized(3.5f, 2.0f).clientTrackingRange(20)
    );

    // Caravels
    public static final EntityType<OakCaravelEntity> OAK_CARAVEL = register(
            "oak_caravel",
            EntityType.Builder.of(OakCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    /**
     * Caravels are the largest type at 5.75 wide and 4.75 tall; that width equals two 2.875-wide
     * caravel hull parts side by side.
     */
    public static final EntityType<SpruceCaravelEntity> SPRUCE_CARAVEL = register(
            "spruce_caravel",
            EntityType.Builder.of(SpruceCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<BirchCaravelEntity> BIRCH_CARAVEL = register(
            "birch_caravel",
            EntityType.Builder.of(BirchCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<JungleCaravelEntity> JUNGLE_CARAVEL = register(
            "jungle_caravel",
            EntityType.Builder.of(JungleCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<AcaciaCaravelEntity> ACACIA_CARAVEL = register(
            "acacia_caravel",
            EntityType.Builder.of(AcaciaCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<DarkOakCaravelEntity> DARK_OAK_CARAVEL = register(
            "dark_oak_caravel",
            EntityType.Builder.of(DarkOakCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<PaleOakCaravelEntity> PALE_OAK_CARAVEL = register(
            "pale_oak_caravel",
            EntityType.Builder.of(PaleOakCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<CherryCaravelEntity> CHERRY_CARAVEL = register(
            "cherry_caravel",
            EntityType.Builder.of(CherryCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    public static final EntityType<MangroveCaravelEntity> MANGROVE_CARAVEL = register(
            "mangrove_caravel",
            EntityType.Builder.of(MangroveCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );
    /**
     * Bamboo is the last constant. Any constant declared after it is still registered during the
     * same class initialization, as long as it goes through register.
     */
    public static final EntityType<BambooCaravelEntity> BAMBOO_CARAVEL = register(
            "bamboo_caravel",
            EntityType.Builder.of(BambooCaravelEntity::new, MobCategory.MISC).sized(5.75f, 4.75f).clientTrackingRange(20)
    );

    /**
     * Builds the key first because builder.build takes it, then registers under that same key, so
     * the type's own id and its registry entry match. For example, "oak_cog" becomes the key
     * shippy-ships:oak_cog.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        // The namespace is fixed here, so each name passed in supplies only the path. It must be
        // unique among the mod's entity types and use the lowercase characters that Identifier
        // accepts.
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("shippy-ships", name));
        // Registry.register returns the value it stored, which is why each constant can be
        // initialized directly from this call.
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }

    /**
     * Shares the name register with the private helper but takes no arguments, so Java tells the
     * two apart by parameter count.
     */
    public static void register() {
        // Logging is the only work done here; the registrations already ran when the JVM
        // initialized this class to execute the call.
        ShippyShips.LOGGER.info("Registering ShippyShips entities...");
    }
}
