// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.UtilGeral;

public class UtilSBCoreStrings {

    public static boolean isNuloOuEmbranco(String pTexto) {
        return pTexto == null || pTexto.isBlank();
    }

    public static boolean isNAO_NuloNemBranco(String pTexto) {
        return !isNuloOuEmbranco(pTexto);
    }

    public static boolean isContemApenasNumero(String pTexto) {
        return pTexto != null && pTexto.matches("[0-9]+");
    }

}
