// Stand-in for Minecraft's client: the one client of the shared world (player, options, screen, HUD, entity frames, resource reload).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();
    private final Window window = new Window(427, 240);
    private final TextureManager textureManager = new TextureManager();
    private final Camera camera = new Camera();
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    private final MinecraftServer server;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        this.level = server.overworld();
        instance = this;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void tick() {
        // Only the end-of-tick event fires here, unlike Minecraft, whose client tick also runs
        // game logic and fires Fabric's start-of-tick event first.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void reloadResources() {
        ResourceLoader.get(PackType.CLIENT_RESOURCES).reload(ResourceManager.CLASS_PATH);
    }

    public GuiGraphicsExtractor renderHud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.extractAll(graphics, new DeltaTracker());
        return graphics;
    }

    public Camera setupCamera(float partialTick) {
        camera.setup(player, !options.getCameraType().isFirstPerson(), partialTick);
        return camera;
    }

    @SuppressWarnings("unchecked")
    public SubmitNodeCollector renderEntity(Entity entity) {
        EntityRenderer<Entity, EntityRenderState> renderer = (EntityRenderer<Entity, EntityRenderState>)
                renderers.computeIfAbsent(entity.getType(), type -> EntityRenderers.create(type, new EntityRendererProvider.Context()));
        EntityRenderState state = renderer.createRenderState();
        // The partial tick is fixed at 1.0 here, so the extracted state is never interpolated
        // between ticks as Minecraft does while rendering.
        renderer.extractRenderState(entity, state, 1.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector;
    }
}
