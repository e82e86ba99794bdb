/*
 * Lists palette modes, each with a numeric id and Chinese and English labels, and resolves an id
 * back to a label or to the constant by scanning every constant in order. Ids run from 0 to 19,
 * with UNKNOWN at 255. An id with no constant makes each static lookup return null rather than
 * UNKNOWN.
 */
package com.lornetro.msdkv4.entity;

public enum PaletteMode {

    WHITE_HOT(0, "白热", "WHITE_HOT"),
    BLACK_HOT(1, "黑热", "BLACK_HOT"),
    FUSION(2, "熔岩", "FUSION"),
    RAINBOW(3, "彩虹1", "RAINBOW"),
    IRONBOW_1(4, "铁盒1", "IRONBOW_1"),
    ICE_FIRE(5, "冰火", "ICE_FIRE"),
    SEPIA(6, "墨色", "SEPIA"),
    GLOWBOW(7, "光盒", "GLOWBOW"),
    IRONBOW_2(8, "铁盒2", "IRONBOW_2"),
    COLOR_1(9, "彩色1", "COLOR_1"),
    COLOR_2(10, "彩色2", "COLOR_2"),
    RAIN(11, "雨季", "RAIN"),
    RED_HOT(12, "红热", "RED_HOT"),
    GREEN_HOT(13, "绿热", "GREEN_HOT"),
    ARCTIC(14, "北极", "ARCTIC"),
    HOT_SPOT(15, "热点", "HOT_SPOT"),
    RAINBOW2(16, "彩虹2", "RAINBOW2"),
    GRAY(17, "灰色", "GRAY"),
    HOT_METAL(18, "热铁", "HOT_METAL"),
    COLD_SPOT(19, "冷点", "COLD_SPOT"),
    UNKNOWN(255, "未知", "UNKNOWN"),
    ;

    private int id;
    private String cn;
    private String en;

    private PaletteMode(int id, String cn, String en) {
        this.id = id;
        this.cn = cn;
        this.en = en;
    }

    public int getId() {
        return id;
    }

    /**
     * Setters change the shared enum constant itself, so they affect every user and the static
     * lookups; for example, setId(30) on WHITE_HOT makes getCn(0) return null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    /**
     * A static overload of the instance getCn(), keyed by id; the first constant with a matching
     * id wins.
     */
    public static String getCn(int id){
        for(PaletteMode mode : values()){
            if(mode.id == id){
                return mode.cn;
            }
        }
        return null;
    }

    public static String getEn(int id){
        for(PaletteMode mode : values()){
            if(mode.id == id){
                return mode.en;
            }
        }
        return null;
    }

    public static PaletteMode getPaletteMode(int id){
        for(PaletteMode mode : values()){
            if(mode.id == id){
                return mode;
            }
        }
        return null;
    }
}
