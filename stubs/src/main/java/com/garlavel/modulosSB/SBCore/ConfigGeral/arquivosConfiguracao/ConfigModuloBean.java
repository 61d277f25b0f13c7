// Stand-in do SB framework: altera os valores de um ConfigModulo; salvarAlteracoes() os grava no arquivo.
package com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao;

import java.util.Properties;

public class ConfigModuloBean {

    private final ConfigModulo configModulo;
    private final Properties alteracoes = new Properties();

    public ConfigModuloBean(ConfigModulo pConfigModulo) {
        configModulo = pConfigModulo;
    }

    public CampoConfigModulo getPropriedadeCampo(String pNomePropriedade) {
        return new CampoConfigModulo(pNomePropriedade);
    }

    public void salvarAlteracoes() {
        configModulo.salvar(alteracoes);
    }

    public class CampoConfigModulo {

        private final String nomePropriedade;

        private CampoConfigModulo(String pNomePropriedade) {
            nomePropriedade = pNomePropriedade;
        }

        public void setValor(String pValor) {
            alteracoes.setProperty(nomePropriedade, pValor);
        }

    }

}
