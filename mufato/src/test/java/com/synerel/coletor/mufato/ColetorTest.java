/*
 * Runs the Mufato Coletor entry point on one simulated category and checks that each of its three
 * products left an image in a temporary folder. It starts its own simulated sites on port 18082
 * and resets the saved category and page indexes to 0 before the run.
 */
package com.synerel.coletor.mufato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garlavel.Casa_Nova.ColetorDeDados.mufato.FabConfigMufato;
import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModuloBean;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import simulacao.SitesSimulados;

class ColetorTest {

    @Test
    void coletaUmaCategoriaETermina(@TempDir Path pasta) throws Exception {
        SitesSimulados.main(new String[]{"18082"});
        Files.write(pasta.resolve("categoria.txt"), List.of("http://localhost:18082/categoria/arroz"));
        ConfigModuloBean config = new ConfigModuloBean(SBCore.getConfigModulo(FabConfigMufato.class));
        config.getPropriedadeCampo(FabConfigMufato.PASTA_COLETA.getNomePropriedade()).setValor(pasta.toString());
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_CATEGORIA.getNomePropriedade()).setValor("0");
        config.getPropriedadeCampo(FabConfigMufato.ID_ULTIMA_PAGINA.getNomePropriedade()).setValor("0");
        config.salvarAlteracoes();

        Coletor.main(new String[]{});

        for (String produto : List.of("arroz-branco", "arroz-integral", "arroz-parboilizado")) {
            // The product name is the failure message, so a failure names the missing image.
            assertTrue(Files.exists(pasta.resolve(produto + ".png")), produto);
        }
    }

}
