package ads;

import java.util.Map;
import java.util.function.Consumer;

/** Hands collected signals to its consumer. */
public final class SignalCollector {
    /**
     * Receives the collected map unchanged, for example {signal=1}.
     */
    public final Consumer<Map<String, Object>> consumer;

    public SignalCollector(Consumer<Map<String, Object>> consumer) {
        this.consumer = consumer;
    }
}
