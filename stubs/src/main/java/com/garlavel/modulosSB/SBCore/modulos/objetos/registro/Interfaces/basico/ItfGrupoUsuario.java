// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.modulos.objetos.registro.Interfaces.basico;

public interface ItfGrupoUsuario {

}
