package com.eltelio.electric_boogaloo.content.entity.electric_boogaloo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.eltelio.electric_boogaloo.TestMod;

import org.junit.jupiter.api.Test;

class ElectricBoogalooEntityTest {
    @Test
    void firstTickWithATargetSummonsDancers() {
        ElectricBoogalooEntity boss = TestMod.bossNearPlayer(15.0D);
        TestMod.tick(boss, 1);
        assertSame(TestMod.player(boss), boss.getTarget());
        assertEquals(3, TestMod.dancers(boss));
    }
}
