// Stand-in do SB framework.
package com.garlavel.modulosSB.Persistencia.ConfigGeral;

import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabrica;

public interface ItfConfigSBPersistencia {

    String bancoPrincipal();

    String[] bancosExtra();

    void criarBancoInicial();

    String formatoDataBanco();

    String formatoDataUsuario();

    Class<? extends ItfFabrica>[] fabricasRegistrosIniciais();

    String pastaImagensJPA();

}
