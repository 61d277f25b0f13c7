/*
 * An abstract holder that is never instantiated. Its static method returns a new array listing the
 * system's action-factory classes, which holds only FabAcaoAcessoRestritoExemplo.
 */
package com.garlavel.configSBFW.acessos;

import com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito.FabAcaoAcessoRestritoExemplo;
import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabricaAcoes;

public abstract class UtilColetorDeDadosGlobalVar {

    public static Class<? extends ItfFabricaAcoes>[] pAcoesDoSistema() {
        return new Class[]{FabAcaoAcessoRestritoExemplo.class};
    }

}
