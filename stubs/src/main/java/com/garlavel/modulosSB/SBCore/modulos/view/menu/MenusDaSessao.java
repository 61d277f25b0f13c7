// Stand-in do SB framework: os menus de uma sessão, a partir do menu principal.
package com.garlavel.modulosSB.SBCore.modulos.view.menu;

public record MenusDaSessao(MenuSB menuPrincipal) {

}
