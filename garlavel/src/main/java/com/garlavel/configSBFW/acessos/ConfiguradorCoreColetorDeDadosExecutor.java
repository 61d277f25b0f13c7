/*
 * Core configurator for the jar project. When defineFabricasDeACao runs, it sets ConfigAcessos as
 * the permission class on the supplied config and registers the action-factory classes from
 * UtilColetorDeDadosGlobalVar.
 */
package com.garlavel.configSBFW.acessos;

import com.garlavel.modulosSB.SBCore.ConfigGeral.ConfiguradorCoreDeProjetoJarAbstrato;
import com.garlavel.modulosSB.SBCore.ConfigGeral.ItfConfiguracaoCoreCustomizavel;

public class ConfiguradorCoreColetorDeDadosExecutor extends ConfiguradorCoreDeProjetoJarAbstrato {

    @Override
    public void defineFabricasDeACao(ItfConfiguracaoCoreCustomizavel pConfig) {
        pConfig.setClasseConfigPermissao(ConfigAcessos.class);
        pConfig.setFabricaDeAcoes(UtilColetorDeDadosGlobalVar.pAcoesDoSistema());
    }

}
