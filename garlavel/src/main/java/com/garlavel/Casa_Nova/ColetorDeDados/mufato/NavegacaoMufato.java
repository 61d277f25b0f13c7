/*
 * Tracks a crawl's position through a list of category URLs and saves it so that a later run can
 * resume. The list constructor restores the saved category and page indexes. getCategoriaAtual
 * builds the current CategoriaMufato from them, and proximaCategoria advances to the next
 * category. Reads go through UtilColetaMufato.configMufato, while saves go through a separate
 * ConfigModuloBean field.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModuloBean;

import java.util.ArrayList;
import java.util.List;

public class NavegacaoMufato {

    private List<String> urlCategorias = new ArrayList<>();
    private List<String> logProdutosArmazenados;
    private CategoriaMufato categoriaAtual;
    private int idxCategoriaAtual = 0;
    private int idxPaginaOndeParou = 0;
    /**
     * This is built in the field initializer, so SBCore's configuration module must be available
     * before any instance is created.
     */
    private final ConfigModuloBean configMufato = new ConfigModuloBean(SBCore.getConfigModulo(FabConfigMufato.class));

    /**
     * Writes the category index and the current category's page index as strings, then persists
     * them. categoriaAtual must be non-null.
     */
    private synchronized void salvarPosicao() {
        configMufato.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_CATEGORIA.getNomePropriedade()).setValor(String.valueOf(idxCategoriaAtual));
        configMufato.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_PAGINA.getNomePropriedade()).setValor(String.valueOf(categoriaAtual.getIndicePaginaAtual()));
        configMufato.salvarAlteracoes();
    }

    public NavegacaoMufato(List<String> pCategorias) {
        urlCategorias = pCategorias;
        try {
            // If the first parse fails, both indexes stay 0. If only the second fails, the
            // category is restored but the page restarts at 0.
            idxCategoriaAtual = Integer.valueOf(UtilColetaMufato.configMufato.getPropriedade(FabConfigMufato.ID_ULTIMA_CATEGORIA));
            idxPaginaOndeParou = Integer.valueOf(UtilColetaMufato.configMufato.getPropriedade(FabConfigMufato.ID_ULTIMA_PAGINA));

        } catch (Throwable t) {
            System.out.println("Erro obtendo indice da categoria" + idxCategoriaAtual);
        }

    }

    public void proximaCategoria() {
        if (!temProximaCategoria()) {
            return;
        }
        // For example, with three URLs and index 2, the index becomes 3, the check fails and
        // categoriaAtual keeps the previous category.
        idxCategoriaAtual++;
        if (temProximaCategoria()) {
            categoriaAtual = new CategoriaMufato(urlCategorias.get(idxCategoriaAtual), 1, 20);
        }

    }

    public NavegacaoMufato() {
        urlCategorias.add("https://delivery.supermuffato.com.br/mercearia-e-alimentos/arroz?PS=96");
        CategoriaMufato categoria = new CategoriaMufato("https://delivery.supermuffato.com.br/mercearia-e-alimentos/arroz", 1, 21);
        categoriaAtual = categoria;

    }

    public List<String> getUrlCategorias() {
        return urlCategorias;
    }

    public List<String> getLogProdutosArmazenados() {
        return logProdutosArmazenados;
    }

    /**
     * The saved page is restored only on this first lazy build, while categories built by
     * proximaCategoria start fresh. The index is expected to be inside the list.
     */
    public CategoriaMufato getCategoriaAtual() {
        if (categoriaAtual == null) {
            categoriaAtual = new CategoriaMufato(urlCategorias.get(idxCategoriaAtual), 1, 20);
            categoriaAtual.setIndicePaginaAtual(idxPaginaOndeParou);
        }
        return categoriaAtual;
    }

    @Deprecated
    public ProdutoMufato proximoProduto() {
        try {
            // Se não houver mais produto, retorna null
            if (!getCategoriaAtual().temMaisProduto()) {
                return null;
            }

            // Retorna o proximo
            return getCategoriaAtual().getProximo();
        } finally {
            // This runs even when no product remains, so the position is saved on every call.
            salvarPosicao();
        }
    }

    public boolean temProximo() {
        return true;
    }

    public boolean temProximaCategoria() {

        // Se não tiver categorias, encerra a execução
        if (urlCategorias == null || urlCategorias.isEmpty()) {
            return false;
        }

        // Se a categoria em questão for a primeira carregada, retorna verdadeiro
        if (idxCategoriaAtual == 0) {
            return true;
        }

        // Se já passou da ultima categoria, retorna falso
        if (idxCategoriaAtual >= urlCategorias.size()) {
            return false;
        }

        // Se tiver na lista do meio, retorna verdadeiro
        return true;
    }

}
