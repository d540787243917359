package runtime;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;

/** Checks a stored value: true when digest is the hex SHA-256 of key + value. */
public final class Verifier {
    public boolean matches(String key, String value, String digest) {
        // digest must be lowercase hex, which is what Guava's HashCode.toString yields.
        return Hashing.sha256().hashString(key + value, StandardCharsets.UTF_8).toString().equals(digest);
    }
}
