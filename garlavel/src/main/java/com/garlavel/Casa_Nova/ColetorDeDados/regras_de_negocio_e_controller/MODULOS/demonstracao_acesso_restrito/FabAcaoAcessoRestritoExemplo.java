/*
 * Action factory enum, marked by ItfFabricaAcoes, with one constant and no members of its own.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito;

import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabricaAcoes;

public enum FabAcaoAcessoRestritoExemplo implements ItfFabricaAcoes {

    ACESSO_RESTRITO_MB_EXEMPLO;

}
