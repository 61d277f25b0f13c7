// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.ConfigGeral;

import com.garlavel.modulos.SBAcessosModel.ConfigPermissoesAcessoModelAbstrato;
import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabricaAcoes;

public interface ItfConfiguracaoCoreCustomizavel {

    void setClasseConfigPermissao(Class<? extends ConfigPermissoesAcessoModelAbstrato> pClasse);

    void setFabricaDeAcoes(Class<? extends ItfFabricaAcoes>[] pFabricas);

}
