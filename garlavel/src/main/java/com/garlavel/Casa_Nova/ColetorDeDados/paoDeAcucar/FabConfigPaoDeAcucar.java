/*
 * Configuration keys for the image collector, read by ColetaPaoDeAcucar's constructor.
 * PASTA_COLETA defaults to a local folder path, and every other key defaults to "0".
 */
package com.garlavel.Casa_Nova.ColetorDeDados.paoDeAcucar;

import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ItfFabConfigModulo;

public enum FabConfigPaoDeAcucar implements ItfFabConfigModulo {

    ID_ULTIMA_CATEGORIA, ID_ULTIMA_PAGINA,
    PASTA_COLETA;

    @Override
    public String getValorPadrao() {
        switch (this) {
            case PASTA_COLETA:
                return "/home/usuario/projetos/vip/coletas/paoDeAcucar";
            default:
                return "0";

        }

    }

}
