/*
 * Enum with one constant and no other members.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller;

public enum FabModulosIProjetoTesteI {

    ACESSO_RESTRITO_EXEMPLO;

}
