/*
 * Appends URLs as lines to text files in the collection folder, with one file for each kind of
 * event, so failures and successes can be reviewed after a run. The folder comes from the module
 * configuration, which is loaded once for the class.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModulo;
import com.garlavel.modulosSB.SBCore.modulos.ManipulaArquivo.UtilSBCoreArquivoTexto;

public class UtilColetaMufato {

    /**
     * Also read by ColetaProcedural for PASTA_COLETA, the folder where downloaded images are
     * saved.
     */
    public static final ConfigModulo configMufato = SBCore.getConfigModulo(FabConfigMufato.class);

    public static void logEventoErroAoCarregarPagina(String pUrl) {
        // Joins the configured folder and a fixed file name with '/', just as the image names
        // saved by ColetaProcedural begin with '/'.
        String arquivo = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA) + "/erroCarregandoPagina.txt";
        UtilSBCoreArquivoTexto.printLnNoArquivo(pUrl, arquivo);
    }

    public static void logEventoErroAoBaixarProduto(String pUrl) {

        String arquivo = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA) + "/erroBaixandoArquivo.txt";
        UtilSBCoreArquivoTexto.printLnNoArquivo(pUrl, arquivo);
    }

    public static void logEventoErroAoCarregarDetalhesProduto(String pUrl) {

        // Receives failed product pages, both from the catch in iniciarColeta and from failed
        // retries that found no image URL.
        String arquivo = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA) + "/carregandoPaginaProduto.txt";
        UtilSBCoreArquivoTexto.printLnNoArquivo(pUrl, arquivo);
    }

    public static void logEventoBaixarProdutoSucesso(String pUrl) {

        String arquivo = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA) + "/produtoSucesso.txt";
        UtilSBCoreArquivoTexto.printLnNoArquivo(pUrl, arquivo);
    }

    public static void logEventoCarregarPaginaSucesso(String pUrl) {

        String arquivo = configMufato.getPropriedade(FabConfigMufato.PASTA_COLETA) + "/paginaSucesso.txt";

        UtilSBCoreArquivoTexto.printLnNoArquivo(pUrl, arquivo);

    }

}
