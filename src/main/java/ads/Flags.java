package ads;

/** Switches for optional behaviour. */
public enum Flags {
    /**
     * Off by default; when on, policyViolations is added to the inspector info.
     */
    POLICY_VIOLATIONS_ENABLED,
    /**
     * When on, openAction and gesture are added to the inspector info.
     */
    OPEN_ACTION_ENABLED
}
