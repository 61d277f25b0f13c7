/*
 * Tracks paging and product progress for one category of a listing site. The constructor builds
 * the page URLs, getProximaPagina walks them, carregarProdutosPaginaAtual queues the product URLs
 * read from the current page, and getProximo hands them out one at a time. For each page these
 * calls must come in that order: loading twice throws, and asking for products before loading
 * throws. URLs already handed out are remembered across pages, and a page made only of such URLs
 * ends the category.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CategoriaMufato {

    private int idxpaginaAtual;
    /**
     * Lets the first getProximaPagina call return page 0 without advancing the index.
     */
    private boolean primeirapagina = true;
    private int idxProdutoAtual = 0;
    private final String primeiraUrl;
    private final int paginaInicial;
    private int paginaFinal;
    /**
     * Reset only when getProximaPagina moves to a new page.
     */
    private boolean paginaCarregada;
    private final ConcurrentLinkedQueue<ProdutoMufato> produtoRestantePaginaAtual = new ConcurrentLinkedQueue<>();
    private final List<String> paginasDaCategoria = new ArrayList<>();

    private final ConcurrentLinkedQueue<String> produtosJaColetados = new ConcurrentLinkedQueue<>();

    private Iterator<ProdutoMufato> produtos;

    public String getPaginaAtual() {
        return paginasDaCategoria.get(idxpaginaAtual);
    }

    public int getIndicePaginaAtual() {
        return idxpaginaAtual;
    }

    public void setIndicePaginaAtual(int pIndice) {
        // Bounded only from above, at paginaFinal; getPaginaAtual still needs the index below
        // paginaFinal minus paginaInicial.
        if (pIndice <= paginaFinal) {
            this.idxpaginaAtual = pIndice;

        } else {
            this.idxpaginaAtual = paginaFinal;

        }
    }

    public void carregarProdutosPaginaAtual(List<String> pProdutos) {
        if (paginaCarregada) {
            throw new UnsupportedOperationException("A pagina já foi carregada");
        }

        paginaCarregada = true;

        produtoRestantePaginaAtual.clear();
        long repetidos = pProdutos.stream().
                filter(prod -> produtosJaColetados.
                        contains(prod)).count();
        // An empty list also lands here, since 0 >= 0. Setting paginaFinal to index + 1 makes the
        // next isTemMaisPagina false when paginaInicial is not negative, so paging stops.
        if (repetidos >= pProdutos.size()) {

            paginaFinal = this.idxpaginaAtual + 1;

        } else {
            pProdutos.stream().
                    forEach(prod -> adicionarProduto(prod, getPaginaAtual()));
            // The queue's iterator is weakly consistent, so getProximo can remove items during
            // iteration without a ConcurrentModificationException.
            this.produtos = produtoRestantePaginaAtual.iterator();
        }

    }

    public void adicionarProduto(String url, String urlCategoria) {
        ProdutoMufato produto = new ProdutoMufato(url, urlCategoria);
        produtoRestantePaginaAtual.add(produto);
    }

    /**
     * DEFINE PAGINAS A SEREM PERCORRIDAS, NA CATEGORIA
     */
    public void definePaginas() {
        // Example: paginaInicial 1 and paginaFinal 4 give primeiraUrl#1, #2 and #3, so list index
        // 0 holds page 1.
        for (int i = paginaInicial; i <
                paginaFinal; i++) {
            paginasDaCategoria.add(primeiraUrl + "#" + i);
        }

    }

    /**
     * @return the primeiraUrl
     */
    public String getPrimeiraUrl() {
        return primeiraUrl;
    }

    /**
     * @return the paginaInicial
     */
    public int getPaginaInicial() {
        return paginaInicial;
    }

    /**
     * @return the paginaFinal
     */
    public int getPaginaFinal() {
        return paginaFinal;
    }

    public CategoriaMufato(String primeiraUrl, int paginaInicial, int paginaFinal) {
        this.idxpaginaAtual = 0;
        this.primeiraUrl = primeiraUrl;
        this.paginaInicial = paginaInicial;
        this.paginaFinal = paginaFinal;
        definePaginas();
    }

    public String getProximaPagina() {
        // Past index 35, paginaFinal becomes 30, which fails the check below for any non-negative
        // paginaInicial.
        if (idxpaginaAtual > 35) {
            paginaFinal = 30;
        }

        if (isTemMaisPagina()) {
            if (primeirapagina) {
                try {
                    return getPaginaAtual();
                } finally {
                    primeirapagina = false;
                }
            }
            this.idxpaginaAtual++;
            paginaCarregada = false;
            this.produtoRestantePaginaAtual.clear();

            return getPaginaAtual();
        } else {
            return null;
        }
    }

    public ProdutoMufato getProximo() {
        if (temMaisProduto()) {
            ProdutoMufato prod = produtos.next();
            produtoRestantePaginaAtual.remove(prod);
            // Recording the URL lets a later page be recognised as fully repeated.
            produtosJaColetados.add(prod.getUrl());
            return prod;
        } else {
            produtoRestantePaginaAtual.clear();
            return null;
        }

    }

    public boolean temMaisProduto() {

        if (!paginaCarregada) {

            throw new UnsupportedOperationException("Os produtos não foram carregados");

        } else if (produtos == null) {
            return false;
        } else {

            return produtos.hasNext();
        }

    }

    public boolean isTemMaisPagina() {
        // With pages 1 to 4: the first call tests 0 < 3, then 1 < 3 moves to index 1, 2 < 3 to
        // index 2, and 3 < 3 returns null, so three pages are served.
        return idxpaginaAtual + (primeirapagina ? 0 : 1) < getPaginaFinal() - paginaInicial;
    }

}
