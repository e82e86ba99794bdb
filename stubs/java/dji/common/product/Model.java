package dji.common.product;

/**
 * Stand-in for dji.common.product.Model of the DJI Mobile SDK v4 (see dji.common.error.DJIError):
 * the models the app tells apart, and PHANTOM_4_PRO_V2, a model it treats as none of them (the
 * tests' plain aircraft).
 */
public enum Model {
    INSPIRE_2("Inspire 2"),
    PHANTOM_4_PRO_V2("Phantom 4 Pro V2"),
    PHANTOM_4_RTK("Phantom 4 RTK"),
    P_4_MULTISPECTRAL("P4 Multispectral"),
    MATRICE_200("Matrice 200"),
    MATRICE_210("Matrice 210"),
    MATRICE_210_RTK("Matrice 210 RTK"),
    MATRICE_200_V2("Matrice 200 V2"),
    MATRICE_210_V2("Matrice 210 V2"),
    MATRICE_210_RTK_V2("Matrice 210 RTK V2"),
    MATRICE_300_RTK("Matrice 300 RTK"),
    MATRICE_600("Matrice 600"),
    MATRICE_600_PRO("Matrice 600 Pro"),
    A3("A3"),
    N3("N3"),
    MAVIC_2_ENTERPRISE("Mavic 2 Enterprise"),
    MAVIC_2_ENTERPRISE_DUAL("Mavic 2 Enterprise Dual"),
    MAVIC_2_ENTERPRISE_ADVANCED("Mavic 2 Enterprise Advanced"),
    MAVIC_MINI("Mavic Mini"),
    DJI_MINI_2("DJI Mini 2"),
    DJI_MINI_SE("DJI Mini SE"),
    MAVIC_AIR_2("Mavic Air 2"),
    DJI_AIR_2S("DJI Air 2S");

    private final String displayName;

    Model(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
