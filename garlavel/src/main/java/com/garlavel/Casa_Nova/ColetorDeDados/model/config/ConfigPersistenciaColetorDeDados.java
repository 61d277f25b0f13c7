/*
 * Supplies the persistence layer's settings for this collector: one main database with no extra
 * databases, nothing to create at startup, separate date patterns for storage and for display to
 * users, one factory class for initial records, and the folder for JPA images. Every method
 * returns a fixed value.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.model.config;

import com.garlavel.Casa_Nova.ColetorDeDados.regras_de_negocio_e_controller.MODULOS.demonstracao_acesso_restrito.FabAcaoAcessoRestritoExemplo;
import com.garlavel.modulosSB.Persistencia.ConfigGeral.ItfConfigSBPersistencia;
import com.garlavel.modulosSB.SBCore.modulos.fabrica.ItfFabrica;

public class ConfigPersistenciaColetorDeDados implements ItfConfigSBPersistencia {

    @Override
    public String bancoPrincipal() {
    return "ColetorDeDados";
    }

    @Override
    public String[] bancosExtra() {
    return new String[]{};
    }

    @Override
    public void criarBancoInicial() {

    }

    @Override
    public String formatoDataBanco() {
    return "yyy-MM-dd";
    }

    @Override
    public String formatoDataUsuario() {
    return "dd/MM/yy";
    }

    @Override
    public Class<? extends ItfFabrica>[] fabricasRegistrosIniciais() {
    return new Class[]{FabAcaoAcessoRestritoExemplo.class};
    }

    @Override
    public String pastaImagensJPA() {
    return "/resources/img";
    }

}
