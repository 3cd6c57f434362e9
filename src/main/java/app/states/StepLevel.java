/*
 * Twelve ordered step constants: even indices are fixed and odd ones expandable. STEPS[k] has
 * index k up to 10, and STEP_10_ALT sits at slot 11 sharing index 10 but expandable. Navigation
 * and comparison walk this array.
 */
package app.states;

public class StepLevel {
    public static final StepLevel STEP_0 = new StepLevel(0, false);
    public static final StepLevel STEP_1 = new StepLevel(1, true);
    public static final StepLevel STEP_2 = new StepLevel(2, false);
    public static final StepLevel STEP_3 = new StepLevel(3, true);
    public static final StepLevel STEP_4 = new StepLevel(4, false);
    public static final StepLevel STEP_5 = new StepLevel(5, true);
    public static final StepLevel STEP_6 = new StepLevel(6, false);
    public static final StepLevel STEP_7 = new StepLevel(7, true);
    public static final StepLevel STEP_8 = new StepLevel(8, false);
    public static final StepLevel STEP_9 = new StepLevel(9, true);
    public static final StepLevel STEP_10 = new StepLevel(10, false);
    public static final StepLevel STEP_10_ALT = new StepLevel(10, true);

    public static final StepLevel[] STEPS = new StepLevel[]{STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5, STEP_6, STEP_7, STEP_8, STEP_9, STEP_10, STEP_10_ALT};
    public final boolean expandable;
    public final int index;

    public StepLevel(int index, boolean expandable) {
        this.index = index;
        this.expandable = expandable;
    }

    public StepLevel next() {
        // A fixed level advances one slot and an expandable one stays; STEP_10 advances to
        // STEP_10_ALT.
        return !this.expandable ? STEPS[this.index + 1] : this;
    }

    // Falls back to STEP_0 when the preceding level is itself expandable
    public StepLevel previous() {
        // Only expandable levels step back; the fallback fires only for STEP_10_ALT, whose slot 9
        // holds the expandable STEP_9.
        if (!this.expandable) {
            return this;
        }
        StepLevel prev = STEPS[this.index - 1];
        if (prev.expandable) {
            return STEP_0;
        }
        return prev;
    }

    public boolean isBefore(StepLevel level) {
        int thisIndex = this.index;
        int otherIndex = level.index;
        // Lower index wins; on equal index a fixed level or STEP_9 counts as before. So
        // STEP_10.isBefore(STEP_10_ALT) is true and the reverse false.
        return thisIndex < otherIndex || (!this.expandable || STEP_9 == this) && thisIndex == otherIndex;
    }
}
