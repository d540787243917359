package ads;

import java.util.EnumMap;
import java.util.Map;

/** The current value of each flag; each is false until set. */
public final class FlagStore {
    public static FlagStore instance = new FlagStore();
    public final Map<Flags, Object> values = new EnumMap<>(Flags.class);

    public FlagStore() {
        for (Flags flag : Flags.values()) {
            // Every flag gets an entry, so a lookup never returns null.
            values.put(flag, false);
        }
    }
}
