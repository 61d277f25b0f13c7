// Stand-in do SB framework.
package com.garlavel.modulos.SBAcessosModel;

import com.garlavel.modulosSB.SBCore.modulos.objetos.registro.Interfaces.basico.ItfGrupoUsuario;
import com.garlavel.modulosSB.SBCore.modulos.view.menu.MenusDaSessao;

public abstract class ConfigPermissoesAcessoModelAbstrato {

    public ConfigPermissoesAcessoModelAbstrato(Class[] pClassesModulos) {
    }

    public abstract MenusDaSessao definirMenu(ItfGrupoUsuario pGrupo);

}
