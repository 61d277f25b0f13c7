/*
 * Unit tests for the Mufato paging rules. CategoriaMufato is built from a category URL and two
 * page numbers; getProximaPagina yields the URL with #n appended, and carregarProdutosPaginaAtual
 * must be called exactly once for each page before its products are read. A category stops
 * offering pages once a loaded page holds only products already seen, or once the final page is
 * reached. NavegacaoMufato resumes at the category and page indexes saved in the module
 * configuration.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModuloBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class RegrasMufatoTest {

    @Test
    void categoriaTerminaNaPaginaSoDeProdutosRepetidos() {
        CategoriaMufato categoria = new CategoriaMufato("http://loja/arroz", 1, 20);
        // The first page number comes out without any load before it.
        assertEquals("http://loja/arroz#1", categoria.getProximaPagina());
        categoria.carregarProdutosPaginaAtual(List.of("a", "b"));
        // Drains page 1 so a and b count as seen.
        while (categoria.temMaisProduto()) {
            categoria.getProximo();
        }
        assertEquals("http://loja/arroz#2", categoria.getProximaPagina());
        categoria.carregarProdutosPaginaAtual(List.of("b", "c"));
        // A repeated product is still returned when its page also brings a new one: b comes back
        // here, followed by c.
        assertEquals("b", categoria.getProximo().getUrl());
        assertEquals("c", categoria.getProximo().getUrl());
        assertEquals("http://loja/arroz#3", categoria.getProximaPagina());
        // Every product on page 3 was already seen, so the category ends with no products and no
        // next page, even though 20 was given as a page limit.
        categoria.carregarProdutosPaginaAtual(List.of("c", "a"));
        assertFalse(categoria.temMaisProduto());
        assertNull(categoria.getProximaPagina());
    }

    @Test
    void categoriaPassaPorCadaPaginaDaListaSemPassarDoFim() {
        // Each page loads a product name no earlier page had, so the repeat rule never stops the
        // loop; with 3 as the second number only pages 1 and 2 come out.
        CategoriaMufato categoria = new CategoriaMufato("http://loja/arroz", 1, 3);
        List<String> paginas = new ArrayList<>();
        for (String pagina = categoria.getProximaPagina(); pagina != null; pagina = categoria.getProximaPagina()) {
            paginas.add(pagina);
            categoria.carregarProdutosPaginaAtual(List.of(pagina));
        }
        assertEquals(List.of("http://loja/arroz#1", "http://loja/arroz#2"), paginas);
    }

    @Test
    void categoriaExigeUmaCargaPorPagina() {
        CategoriaMufato categoria = new CategoriaMufato("http://loja/arroz", 1, 20);
        categoria.getProximaPagina();
        // Asking for products before the page is loaded throws, and loading the same page twice
        // throws too.
        assertThrows(UnsupportedOperationException.class, categoria::temMaisProduto);
        categoria.carregarProdutosPaginaAtual(List.of("a"));
        assertThrows(UnsupportedOperationException.class, () -> categoria.carregarProdutosPaginaAtual(List.of("a")));
    }

    @Test
    void indicePaginaAtualNaoPassaDaUltimaPagina() {
        CategoriaMufato categoria = new CategoriaMufato("http://loja/arroz", 1, 20);
        // 50 is clamped down to getPaginaFinal, after which no next page is offered.
        categoria.setIndicePaginaAtual(50);
        assertEquals(categoria.getPaginaFinal(), categoria.getIndicePaginaAtual());
        assertNull(categoria.getProximaPagina());
    }

    @Test
    void navegacaoRetomaNaPosicaoSalvaEPassaPorCadaCategoria() {
        ConfigModuloBean config = new ConfigModuloBean(SBCore.getConfigModulo(FabConfigMufato.class));
        // Saved position: category index 1, page 2.
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_CATEGORIA.getNomePropriedade()).setValor("1");
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_PAGINA.getNomePropriedade()).setValor("2");
        config.salvarAlteracoes();

        NavegacaoMufato navegacao = new NavegacaoMufato(new ArrayList<>(List.of("http://loja/arroz", "http://loja/feijao", "http://loja/milho")));
        assertTrue(navegacao.temProximaCategoria());
        // Resumes at the second URL, feijao, on page 3, the page after the saved one.
        assertEquals("http://loja/feijao#3", navegacao.getCategoriaAtual().getProximaPagina());
        navegacao.proximaCategoria();
        assertTrue(navegacao.temProximaCategoria());
        // The next category starts fresh at page 1, not at the saved page.
        assertEquals("http://loja/milho#1", navegacao.getCategoriaAtual().getProximaPagina());
        navegacao.proximaCategoria();
        // Moving past milho, the last URL, leaves no category.
        assertFalse(navegacao.temProximaCategoria());
    }

}
