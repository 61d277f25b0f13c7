// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.UtilGeral;

import java.util.concurrent.ThreadLocalRandom;

public class UtilSBCoreNumeros {

    public static Long getNumeroRandomico(int pMinimo, int pMaximo) {
        return ThreadLocalRandom.current().nextLong(pMinimo, pMaximo + 1L);
    }

}
