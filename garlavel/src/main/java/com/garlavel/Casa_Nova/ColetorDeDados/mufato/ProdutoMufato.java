/*
 * Pairs a product URL with its category's URL. Both are set in the constructor and have no
 * setters.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

public class ProdutoMufato {

    private String url;
    private String categoriaUrl;

    public ProdutoMufato(String url, String categoria) {
        this.url = url;
        this.categoriaUrl = categoria;
    }

    public String getUrl() {
        return url;
    }

    public String getCategoriaUrl() {
        return categoriaUrl;
    }

}
