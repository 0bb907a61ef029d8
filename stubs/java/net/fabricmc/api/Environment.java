// Stand-in for Fabric Loader's @Environment: marks a class as side-only (nothing is stripped here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
