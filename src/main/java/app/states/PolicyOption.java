/*
 * Five policy constants, each pairing a numeric code with enabled and legacy flags. OPTIONS lists
 * them in code order, so OPTIONS[code] gives the constant with that code. Only OPTION_2 is
 * disabled, and only OPTION_1 is marked legacy.
 */
package app.states;

public class PolicyOption {

    public static final PolicyOption OPTION_0 = new PolicyOption(0, true, false);

    @Deprecated
    public static final PolicyOption OPTION_1 = new PolicyOption(1, true, true);

    public static final PolicyOption OPTION_2 = new PolicyOption(2, false, false);
    public static final PolicyOption OPTION_3 = new PolicyOption(3, true, false);
    public static final PolicyOption OPTION_4 = new PolicyOption(4, true, false);
    public static final PolicyOption[] OPTIONS = new PolicyOption[]{OPTION_0, OPTION_1, OPTION_2, OPTION_3, OPTION_4};
    public final int code;
    public final boolean enabled;
    public final boolean legacy;

    public PolicyOption(int code, boolean enabled, boolean legacy) {
        this.code = code;
        this.enabled = enabled;
        this.legacy = legacy;
    }
}
