package com.lornetro.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lornetro.box.entity.BoxCode;

import org.junit.Test;

/** The box reply codes: the lookups match on the code, the first declared constant wins. */
public class BoxCodeTest {

    @Test
    public void lookupMatchesTheCodeAndTheFirstDeclaredWins() {
        assertEquals("航点位置超出高度范围", BoxCode.getCnMsg(0x10039));
        assertEquals(BoxCode._0x4300000, BoxCode.getBoxCode(0x430000));
        assertEquals("GS_ERR_CODE_COMMON_SUCCESS", BoxCode.getEnMsg(0));
        // 5000 and 5003 are declared more than once
        assertEquals(BoxCode._0x5000, BoxCode.getBoxCode(5000));
        assertEquals("下载V3航线失败", BoxCode.getCnMsg(5003));
    }

    @Test
    public void unknownCodeGivesNull() {
        assertNull(BoxCode.getBoxCode(0x99999));
        assertNull(BoxCode.getCnMsg(-1));
        assertNull(BoxCode.getEnMsg(0x4300000));
    }
}
