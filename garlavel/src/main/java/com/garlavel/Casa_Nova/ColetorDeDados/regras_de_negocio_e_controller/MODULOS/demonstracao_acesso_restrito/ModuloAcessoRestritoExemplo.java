/*
 * Empty class with no fields or methods of its own.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito;

public class ModuloAcessoRestritoExemplo {

}
