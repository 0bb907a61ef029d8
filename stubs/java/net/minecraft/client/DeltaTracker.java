// Stand-in for Minecraft's DeltaTracker: the frame timing handed to HUD elements (not read here).
package net.minecraft.client;

public class DeltaTracker {
}
