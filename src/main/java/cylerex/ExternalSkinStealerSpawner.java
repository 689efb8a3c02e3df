/*
 * Looks up the first entity type in a fixed list of ids that the registry knows, then may place
 * one such entity at a random spot in a 16-block area on a given floor. trySpawnInChunk drives the
 * whole path and calls findSkinStealerType on every call, with no caching. It spawns nothing if no
 * id resolves, if the chance roll fails, or if two matching entities are already in a wide box
 * around the area.
 */
package cylerex;

import java.util.Optional;
import java.util.Random;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public final class ExternalSkinStealerSpawner {
    /**
     * Tried in order, and the first id the registry resolves wins, so earlier entries take
     * precedence when several are present.
     */
    private static final String[] CANDIDATE_IDS = {
        "skin_stealer:skin_stealer",
        "skinstealer:skin_stealer",
        "skinstealer:skinstealer",
        "the_skin_stealer:skin_stealer",
        "ragnarok_skin_stealer:skin_stealer"
    };

    private ExternalSkinStealerSpawner() {
    }

    /**
     * chance must be positive because Random.nextInt throws on a bound of zero or less; with
     * chance 4 the roll passes about one call in four. The roll is skipped when no type is found.
     */
    public static void trySpawnInChunk(class_3218 world, int minX, int floorY, int minZ, Random random, int chance) {
        Optional<class_1299<?>> optionalType = findSkinStealerType();
        if (optionalType.isEmpty() || random.nextInt(chance) != 0) {
            return;
        }

        class_1299<?> type = optionalType.get();
        // Reaches 96 blocks below minX/minZ and 112 above, which is 104 each way around minX+8,
        // and from 8 below to 16 above floorY.
        class_238 nearby = new class_238(minX - 96, floorY - 8, minZ - 96, minX + 112, floorY + 16, minZ + 112);
        // Two or more matching entities already in range stop any further spawning here.
        if (world.method_8390(class_1297.class, nearby, candidate -> candidate.method_5864() == type).size() >= 2) {
            return;
        }

        // Up to 18 random tries; if none fits, nothing spawns on this call.
        for (int i = 0; i < 18; i++) {
            // Offsets 2 to 13 keep each candidate at least two blocks inside the 16-block area.
            class_2338 pos = new class_2338(minX + 2 + random.nextInt(12), floorY + 1, minZ + 2 + random.nextInt(12));
            if (world.method_8320(pos).method_26215()
                && world.method_8320(pos.method_10084()).method_26215()
                && world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074())) {
                class_1297 entity = type.method_5883(world, class_3730.field_16459);
                // A null result ends the call instead of trying another spot.
                if (entity == null) {
                    return;
                }

                // Centers the entity on the block at x+0.5, z+0.5, with a random yaw in [0, 360)
                // and zero pitch.
                entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, random.nextFloat() * 360.0F, 0.0F);
                entity.method_5780("fa_optional_skin_stealer");
                world.method_8649(entity);
                return;
            }
        }
    }

    /**
     * Ids that fail to parse are skipped rather than throwing, and the result is empty when no
     * candidate is registered.
     */
    private static Optional<class_1299<?>> findSkinStealerType() {
        for (String rawId : CANDIDATE_IDS) {
            class_2960 id = class_2960.method_12829(rawId);
            if (id == null) {
                continue;
            }

            Optional<class_1299<?>> type = class_7923.field_41177.method_17966(id);
            if (type.isPresent()) {
                return type;
            }
        }

        return Optional.empty();
    }
}
