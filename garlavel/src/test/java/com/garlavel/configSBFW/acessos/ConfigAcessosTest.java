/*
 * Checks that the access configuration registered through SBCore.configurar chooses the session's
 * main menu by user group: the administrator group gets MENU_RESTRITO and an unrelated anonymous
 * group gets MENU_INICIAL.
 */
package com.garlavel.configSBFW.acessos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garlavel.Casa_Nova.ColetorDeDados.model.usuariosExemplo.FabGrupoUsuario;
import com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.FabMenuExemplo;
import com.garlavel.modulos.SBAcessosModel.ConfigPermissoesAcessoModelAbstrato;
import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.modulos.objetos.registro.Interfaces.basico.ItfGrupoUsuario;
import org.junit.jupiter.api.Test;

class ConfigAcessosTest {

    @Test
    void menuDaSessaoPorGrupoDoUsuario() {
        SBCore.configurar(new ConfiguradorCoreColetorDeDadosExecutor(), SBCore.ESTADO_APP.PRODUCAO);
        ConfigPermissoesAcessoModelAbstrato acessos = SBCore.getConfigPermissao();

        // getRegistro builds a new MenuSB on each call, so this comparison relies on menu
        // equality, not identity.
        assertEquals(FabMenuExemplo.MENU_RESTRITO.getRegistro(),
                acessos.definirMenu(FabGrupoUsuario.USUARIO_ADMINISTRADOR.getRegistro()).menuPrincipal());
        assertEquals(FabMenuExemplo.MENU_INICIAL.getRegistro(),
                acessos.definirMenu(new ItfGrupoUsuario() {
                }).menuPrincipal());
    }

}
