// Stand-in do SB framework: os valores de um módulo de configuração, no arquivo NomeDoEnum.properties da pasta
// dada pela propriedade de sistema sbcore.config (padrão: config); a chave que falta vale getValorPadrao().
package com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

public class ConfigModulo {

    private final Properties propriedades = new Properties();
    private final Path arquivo;

    public ConfigModulo(Class<? extends ItfFabConfigModulo> pFabConfig) {
        arquivo = Paths.get(System.getProperty("sbcore.config", "config"), pFabConfig.getSimpleName() + ".properties");
        if (Files.exists(arquivo)) {
            try (Reader leitor = Files.newBufferedReader(arquivo)) {
                propriedades.load(leitor);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public synchronized String getPropriedade(ItfFabConfigModulo pPropriedade) {
        return propriedades.getProperty(pPropriedade.getNomePropriedade(), pPropriedade.getValorPadrao());
    }

    synchronized void salvar(Properties pAlteracoes) {
        propriedades.putAll(pAlteracoes);
        try {
            Files.createDirectories(arquivo.toAbsolutePath().getParent());
            try (Writer escritor = Files.newBufferedWriter(arquivo)) {
                propriedades.store(escritor, null);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
