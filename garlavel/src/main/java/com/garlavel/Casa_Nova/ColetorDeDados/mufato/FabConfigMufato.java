/*
 * Lists this collector's configuration keys. The default is a local folder for PASTA_COLETA and
 * "0" for both indexes, which NavegacaoMufato parses as integers.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ItfFabConfigModulo;

public enum FabConfigMufato implements ItfFabConfigModulo {

    ID_ULTIMA_CATEGORIA, ID_ULTIMA_PAGINA, PASTA_COLETA;

    @Override
    public String getValorPadrao() {
        switch (this) {
            case PASTA_COLETA:
                return "/home/usuario/projetos/vip/coletas/mufato";
            default:
                return "0";
        }
    }

}
