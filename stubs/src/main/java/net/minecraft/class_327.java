// Stand-in for Minecraft: TextRenderer, plain, for running the mod outside the game.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** A java.awt monospace font about the size of the game's (6 px a character, 9 px a line). */
public class class_327 {
    private final Font font = new Font(Font.MONOSPACED, Font.PLAIN, 10);
    private final FontMetrics metrics;

    public class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        metrics = g.getFontMetrics(font);
        g.dispose();
    }

    public Font font() {
        return font;
    }

    public int getWidth(String text) {
        return metrics.stringWidth(text);
    }

    public int ascent() {
        return metrics.getAscent();
    }
}
