/*
 * Menu constants whose getRegistro builds a new MenuSB from the constant's name on every call
 * instead of caching one.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller;

import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabrica;
import com.garlavel.modulosSB.SBCore.modulos.view.menu.MenuSB;

public enum FabMenuExemplo implements ItfFabrica {

    MENU_INICIAL, MENU_RESTRITO;

    public MenuSB getRegistro() {
        return new MenuSB(name());
    }

}
