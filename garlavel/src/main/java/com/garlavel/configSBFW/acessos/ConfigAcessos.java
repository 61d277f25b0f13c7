/*
 * Permission configuration that hands its superclass the module classes to register and chooses
 * each session's menu by user group. Only the administrator group gets the restricted menu, and
 * every other group gets the initial menu.
 */
package com.garlavel.configSBFW.acessos;

import com.garlavel.Casa_Nova.ColetorDeDados.model.usuariosExemplo.FabGrupoUsuario;
import com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.FabMenuExemplo;
import com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito.ModuloAcessoRestritoExemplo;
import com.garlavel.modulos.SBAcessosModel.ConfigPermissoesAcessoModelAbstrato;
import com.garlavel.modulosSB.SBCore.modulos.objetos.registro.Interfaces.basico.ItfGrupoUsuario;
import com.garlavel.modulosSB.SBCore.modulos.view.menu.MenusDaSessao;

public class ConfigAcessos extends ConfigPermissoesAcessoModelAbstrato {

    /**
     * This is static because it runs inside the super(...) argument, before the instance exists,
     * and it builds a fresh array on each call.
     */
    private static Class[] getClasses() {
        return new Class[]{
            ModuloAcessoRestritoExemplo.class
        };
    }

    public ConfigAcessos() {
        super(getClasses());
    }

    @Override
    public MenusDaSessao definirMenu(ItfGrupoUsuario pGrupo) {

        // The code calls equals on pGrupo, so a null group throws NullPointerException instead of
        // falling through to the initial menu.
        if (pGrupo.equals(FabGrupoUsuario.USUARIO_ADMINISTRADOR.getRegistro())) {
            return new MenusDaSessao(FabMenuExemplo.MENU_RESTRITO.getRegistro());
        } else {
            return new MenusDaSessao(FabMenuExemplo.MENU_INICIAL.getRegistro());
        }

    }

}
