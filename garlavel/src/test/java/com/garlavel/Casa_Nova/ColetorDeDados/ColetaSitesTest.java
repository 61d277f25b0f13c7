/*
 * End-to-end tests that start the simulated supermarket sites once and run both collectors against
 * them, then check the files left in a JUnit temporary folder. The Mufato test writes two category
 * URLs to categoria.txt, points the module configuration at that folder and resets the saved
 * category and page indexes before running the collector. The Pão de Açúcar test feeds barcodes
 * from a file, then polls until the not-found report appears before asserting on the three
 * reports.
 */
package com.garlavel.Casa_Nova.ColetorDeDados;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlavel.Casa_Nova.ColetorDeDados.mufato.ColetaMufatoInicio;
import com.garlavel.Casa_Nova.ColetorDeDados.mufato.FabConfigMufato;
import com.garlavel.Casa_Nova.ColetorDeDados.paoDeAcucar.ColetaPaoDeAcucar;
import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModuloBean;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import simulacao.SitesSimulados;

class ColetaSitesTest {

    private static final String MUFATO = "http://localhost:18081";

    @BeforeAll
    static void iniciarSites() throws Exception {
        // The port must match MUFATO; the simulated server also binds port 443 and loads a
        // keystore from the user's home folder, so startup fails if either is unavailable.
        SitesSimulados.main(new String[]{"18081"});
    }

    @Test
    void coletaMufatoDeDuasCategorias(@TempDir Path pasta) throws Exception {
        Files.write(pasta.resolve("categoria.txt"), List.of(MUFATO + "/categoria/arroz", MUFATO + "/categoria/feijao"));
        ConfigModuloBean config = new ConfigModuloBean(SBCore.getConfigModulo(FabConfigMufato.class));
        config.getPropriedadeCampo(FabConfigMufato.PASTA_COLETA.getNomePropriedade()).setValor(pasta.toString());
        // Both indexes go to 0 so the run starts at the first category and page rather than at a
        // position saved by an earlier run.
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_CATEGORIA.getNomePropriedade()).setValor("0");
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_PAGINA.getNomePropriedade()).setValor("0");
        config.salvarAlteracoes();

        ColetaMufatoInicio.main(new String[]{});

        // These names follow the simulated catalogue: three arroz products over two pages and two
        // feijao products with images, while feijao-sem-foto has no image.
        for (String produto : List.of("arroz-branco", "arroz-integral", "arroz-parboilizado", "feijao-carioca", "feijao-preto")) {
            BufferedImage imagem = ImageIO.read(pasta.resolve(produto + ".png").toFile());
            // The simulated product page links a 400-400 image and the server draws whatever size
            // the URL names, so the 500-pixel size comes from the collector, not the page.
            assertEquals(500, imagem.getWidth());
            assertEquals(500, imagem.getHeight());
        }
        // The product without a photo is the only URL expected in this file.
        assertEquals(List.of(MUFATO + "/produto/feijao-sem-foto"), Files.readAllLines(pasta.resolve("carregandoPaginaProduto.txt")));
        // The saved category index ends at 1 after a run over two categories that started from 0;
        // it is read back through SBCore rather than through the bean.
        assertEquals("1", SBCore.getConfigModulo(FabConfigMufato.class).getPropriedade(FabConfigMufato.ID_ULTIMA_CATEGORIA));
    }

    @Test
    void coletaPaoDeAcucarPorCodigoDeBarras(@TempDir Path pasta) throws Exception {
        Path codigos = pasta.resolve("codigos.txt");
        // One barcode in the simulated catalogue, one well-formed but unknown barcode, and one
        // non-numeric line.
        Files.write(codigos, List.of("7891000100103", "1234567890123", "codigo-invalido"));

        new ColetaPaoDeAcucar(pasta.toString(), codigos.toString()).testSomeMethod();

        Path relatorio = pasta.resolve("relatorio");
        // Waits up to 120 seconds, checking once a second, for naoEncontrou.txt; the assertions
        // run either way, so a timeout shows up as a failed file read.
        long limite = System.currentTimeMillis() + 120_000;
        while (!Files.exists(relatorio.resolve("naoEncontrou.txt")) && System.currentTimeMillis() < limite) {
            Thread.sleep(1000);
        }
        assertTrue(Files.exists(pasta.resolve("7891000100103.png")));
        assertEquals(List.of("7891000100103"), Files.readAllLines(relatorio.resolve("encontrou.txt")));
        assertEquals(List.of("1234567890123"), Files.readAllLines(relatorio.resolve("naoEncontrou.txt")));
        // codigo-invalido appears in none of the three reports, so only the numeric codes were
        // attempted.
        assertEquals(List.of("7891000100103", "1234567890123"), Files.readAllLines(relatorio.resolve("tentativas.txt")));
    }

}
