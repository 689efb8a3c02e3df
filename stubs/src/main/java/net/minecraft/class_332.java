// Stand-in for Minecraft: DrawContext, plain, for running the mod outside the game.
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;

/** Paints into an ARGB image of the scaled window's size (transparent where nothing was drawn). */
public class class_332 {
    private final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    /** Fills the rectangle between the two corners (either order) with an ARGB colour, blended over what is there. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        int left = Math.min(x1, x2);
        int top = Math.min(y1, y2);
        graphics.setColor(new Color(color, true));
        graphics.fillRect(left, top, Math.max(x1, x2) - left, Math.max(y1, y2) - top);
    }

    /** Draws text with its top-left corner at (x, y); returns the x where the text ends. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        graphics.setFont(textRenderer.font());
        int baseline = y + textRenderer.ascent() - 1;
        if (shadow) {
            // The shadow is the colour at a quarter of its brightness, one pixel down and right.
            int dark = (color & 0xFF000000) | ((color & 0x00FCFCFC) >> 2);
            graphics.setColor(new Color(dark, true));
            graphics.drawString(text, x + 1, baseline + 1);
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text, x, baseline);
        return x + textRenderer.getWidth(text) + (shadow ? 1 : 0);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_51433(textRenderer, text, centerX - textRenderer.getWidth(text) / 2, y, color, true);
    }

    public BufferedImage getImage() {
        return image;
    }

    public void savePng(Path path) throws IOException {
        Path parent = path.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        ImageIO.write(image, "png", path.toFile());
    }
}
