/*
 * Starts a collection run. It configures SBCore in production mode, reads the collection folder
 * from the module configuration, loads category URLs from categoria.txt in that folder, and passes
 * them to ColetaProcedural. SBCore must be configured first, because NavegacaoMufato reads the
 * configuration when it is constructed.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import com.garlavel.configSBFW.acessos.ConfiguradorCoreColetorDeDadosExecutor;
import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModulo;
import com.garlavel.modulosSB.SBCore.UtilGeral.UTilSBCoreInputs;

public class ColetaMufatoInicio {

    public static void main(String[] args) {
	// Inicia sequencia de coleta
	SBCore.configurar(new ConfiguradorCoreColetorDeDadosExecutor(), SBCore.ESTADO_APP.PRODUCAO);
	ConfigModulo configMufato = SBCore.getConfigModulo(FabConfigMufato.class);
	String diretorio = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA);
	NavegacaoMufato navegacao = new NavegacaoMufato(UTilSBCoreInputs.getStringsByArquivoLocal(diretorio + "/categoria.txt"));
	ColetaProcedural coleta = new ColetaProcedural(navegacao);
	coleta.iniciarColeta();

    }
}
