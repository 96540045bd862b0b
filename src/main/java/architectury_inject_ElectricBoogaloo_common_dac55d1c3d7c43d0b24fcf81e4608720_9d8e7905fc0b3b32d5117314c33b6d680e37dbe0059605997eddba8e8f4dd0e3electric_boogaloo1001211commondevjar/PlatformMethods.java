/*
 * Reports which mod loader this build targets; the method always returns the fixed string
 * "neoforge".
 */
package architectury_inject_ElectricBoogaloo_common_dac55d1c3d7c43d0b24fcf81e4608720_9d8e7905fc0b3b32d5117314c33b6d680e37dbe0059605997eddba8e8f4dd0e3electric_boogaloo1001211commondevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
