// Stand-in for Minecraft: RenderLayer, plain, for running the mod outside the game.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Objects;
import javax.imageio.ImageIO;

/** A layer is its kind plus its texture; two layers with both equal are the same buffer. */
public final class class_1921 {
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23578(class_2960 texture) {
        // Made anew on each call here, while the game caches one layer per texture, so equality is
        // by value.
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    public String name() {
        return name;
    }

    public class_2960 texture() {
        return texture;
    }

    /** The texture's size, read as the texture manager reads it from assets/<namespace>/<path>, or "texture missing". */
    public String textureSize() {
        try (InputStream in = class_1921.class.getClassLoader().getResourceAsStream("assets/" + texture.method_12836() + "/" + texture.method_12832())) {
            if (in == null) {
                return "texture missing";
            }
            BufferedImage image = ImageIO.read(in);
            return image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_1921 layer && layer.name.equals(name) && layer.texture.equals(texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return name + "[" + texture + "]";
    }
}
