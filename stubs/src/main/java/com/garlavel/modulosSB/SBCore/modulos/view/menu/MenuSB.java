// Stand-in do SB framework: um menu, pelo seu nome.
package com.garlavel.modulosSB.SBCore.modulos.view.menu;

public record MenuSB(String nome) {

}
