/*
 * Holds the mod identifier, which namespaces every resource path in this mod, plus a shared logger
 * and an empty init hook.
 */
package com.eltelio.electric_boogaloo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ElectricBoogaloo {
    public static final String MODID = "electric_boogaloo";

    public static final Logger LOGGER = LogManager.getLogger();

    public static void init() {

    }
}
