// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.ConfigGeral;

public abstract class ConfiguradorCoreDeProjetoJarAbstrato {

    public abstract void defineFabricasDeACao(ItfConfiguracaoCoreCustomizavel pConfig);

}
