// Stand-in for Minecraft: EntityRenderDispatcher, plain, for running the mod outside the game.
package net.minecraft;

import org.joml.Quaternionf;

/** Holds only the camera rotation, which billboards turn to. */
public class class_898 {
    private final Quaternionf rotation = new Quaternionf();

    public Quaternionf method_24197() {
        return rotation;
    }

    /** Turns the camera to a look direction (degrees) as the game's Camera does, so +z of what it rotates faces the viewer. */
    public void setCamera(float yaw, float pitch) {
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw), (float) Math.toRadians(-pitch), 0.0F);
    }
}
