// Stand-in do SB framework: uma propriedade de um módulo de configuração (o enum que a implementa).
package com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao;

public interface ItfFabConfigModulo {

    String name();

    String getValorPadrao();

    default String getNomePropriedade() {
        return name();
    }

}
