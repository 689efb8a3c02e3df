package cylerex.block;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * The noclip block. Placed at the Level 0 transition spot and in the overworld question chest;
 * carrying its item outside the backrooms starts the fall into Room 0.
 */
public class NoclipBlock extends class_2248 {
    /**
     * No behaviour of its own; only the settings passed in shape it.
     */
    public NoclipBlock(class_4970.class_2251 settings) {
        super(settings);
    }
}
