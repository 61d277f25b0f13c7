/*
 * Entry point that configures SBCore in production state, reads the collection folder from the
 * module settings, builds the navigation from the category list in that folder and starts a
 * procedural collection over it.
 */
package com.synerel.coletor.mufato;

import com.garlavel.Casa_Nova.ColetorDeDados.mufato.ColetaProcedural;
import com.garlavel.Casa_Nova.ColetorDeDados.mufato.FabConfigMufato;
import com.garlavel.Casa_Nova.ColetorDeDados.mufato.NavegacaoMufato;
import com.garlavel.configSBFW.acessos.ConfiguradorCoreColetorDeDadosExecutor;
import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModulo;
import com.garlavel.modulosSB.SBCore.UtilGeral.UTilSBCoreInputs;

public class Coletor {

    public static void main(String[] arg) {
        // Runs first so the module configuration below is read from a configured SBCore.
        SBCore.configurar(new ConfiguradorCoreColetorDeDadosExecutor(), SBCore.ESTADO_APP.PRODUCAO);
        ConfigModulo configMufato = SBCore.getConfigModulo(FabConfigMufato.class);
        // The path is joined directly with "/categoria.txt" below.
        String pasta = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA);
        // as categorias a coletar vem do arquivo categoria.txt na pasta de coleta
        NavegacaoMufato navegacao = new NavegacaoMufato(UTilSBCoreInputs.getStringsByArquivoLocal(pasta + "/categoria.txt"));
        ColetaProcedural coleta = new ColetaProcedural(navegacao);
        // Starts collecting only after the navigation holds the category list.
        coleta.iniciarColeta();

    }

}
