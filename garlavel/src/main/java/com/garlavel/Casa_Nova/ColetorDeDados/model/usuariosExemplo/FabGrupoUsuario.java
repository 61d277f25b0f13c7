/*
 * Names user groups; the one constant builds an anonymous group object once, and getRegistro
 * returns that same object on every call.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.model.usuariosExemplo;

import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabrica;
import com.garlavel.modulosSB.SBCore.modulos.objetos.registro.Interfaces.basico.ItfGrupoUsuario;

public enum FabGrupoUsuario implements ItfFabrica {

    USUARIO_ADMINISTRADOR;

    private final ItfGrupoUsuario registro = new ItfGrupoUsuario() {
    };

    public ItfGrupoUsuario getRegistro() {
        return registro;
    }

}
