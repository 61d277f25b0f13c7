// Stand-in do SB framework: registra a configuração do projeto e guarda um ConfigModulo por módulo de configuração.
package com.garlavel.modulosSB.SBCore.ConfigGeral;

import com.garlavel.modulos.SBAcessosModel.ConfigPermissoesAcessoModelAbstrato;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModulo;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ItfFabConfigModulo;
import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabricaAcoes;

import java.util.HashMap;
import java.util.Map;

public class SBCore {

    public enum ESTADO_APP {
        PRODUCAO
    }

    private static final Map<Class<? extends ItfFabConfigModulo>, ConfigModulo> CONFIGS_MODULO = new HashMap<>();
    private static ConfigPermissoesAcessoModelAbstrato configPermissao;
    private static Class<? extends ItfFabricaAcoes>[] fabricasDeAcoes;

    public static void configurar(ConfiguradorCoreDeProjetoJarAbstrato pConfigurador, ESTADO_APP pEstado) {
        pConfigurador.defineFabricasDeACao(new ItfConfiguracaoCoreCustomizavel() {
            @Override
            public void setClasseConfigPermissao(Class<? extends ConfigPermissoesAcessoModelAbstrato> pClasse) {
                try {
                    configPermissao = pClasse.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Erro criando " + pClasse.getName(), e);
                }
            }

            @Override
            public void setFabricaDeAcoes(Class<? extends ItfFabricaAcoes>[] pFabricas) {
                fabricasDeAcoes = pFabricas;
            }
        });
    }

    public static ConfigPermissoesAcessoModelAbstrato getConfigPermissao() {
        return configPermissao;
    }

    public static synchronized ConfigModulo getConfigModulo(Class<? extends ItfFabConfigModulo> pFabConfig) {
        return CONFIGS_MODULO.computeIfAbsent(pFabConfig, ConfigModulo::new);
    }

}
