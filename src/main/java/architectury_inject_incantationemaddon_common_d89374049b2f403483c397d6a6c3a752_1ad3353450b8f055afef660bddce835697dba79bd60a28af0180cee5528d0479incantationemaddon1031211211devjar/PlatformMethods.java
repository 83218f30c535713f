package architectury_inject_incantationemaddon_common_d89374049b2f403483c397d6a6c3a752_1ad3353450b8f055afef660bddce835697dba79bd60a28af0180cee5528d0479incantationemaddon1031211211devjar;

public final class PlatformMethods {
    /**
     * Gets the current Architectury target.
     *
     * @return The current target.
     */
    public static String getCurrentTarget() {
        // The target is a fixed string; nothing is detected at runtime.
        return "neoforge";
    }
}
