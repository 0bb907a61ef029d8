// Stand-in for Minecraft's Shapes: builds VoxelShapes as lists of boxes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new double[]{minX, minY, minZ, maxX, maxY, maxZ}));
    }

    /**
     * Just concatenates the box lists, so overlapping boxes stay separate, whereas Minecraft
     * merges shapes into one voxel shape.
     */
    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        List<double[]> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(List.copyOf(boxes));
    }

    @FunctionalInterface
    public interface DoubleLineConsumer {
        void consume(double minX, double minY, double minZ, double maxX, double maxY, double maxZ);
    }
}
