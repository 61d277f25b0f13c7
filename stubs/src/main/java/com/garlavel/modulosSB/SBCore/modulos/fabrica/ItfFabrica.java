// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.modulos.fabrica;

public interface ItfFabrica {

}
