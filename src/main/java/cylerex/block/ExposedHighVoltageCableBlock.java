package cylerex.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Exposed high-voltage cable, a decorative block.
 */
public class ExposedHighVoltageCableBlock extends class_2248 {
    /**
     * No behaviour of its own; everything comes from the settings passed in.
     */
    public ExposedHighVoltageCableBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
