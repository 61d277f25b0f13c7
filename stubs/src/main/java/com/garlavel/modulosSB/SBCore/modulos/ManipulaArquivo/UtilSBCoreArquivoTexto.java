// Stand-in do SB framework: acrescenta uma linha a um arquivo de texto, criando a pasta que falta.
package com.garlavel.modulosSB.SBCore.modulos.ManipulaArquivo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class UtilSBCoreArquivoTexto {

    public static synchronized void escreverEmArquivo(String pArquivo, String pLinha) {
        try {
            Path arquivo = Paths.get(pArquivo);
            Files.createDirectories(arquivo.toAbsolutePath().getParent());
            Files.writeString(arquivo, pLinha + System.lineSeparator(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void printLnNoArquivo(String pLinha, String pArquivo) {
        escreverEmArquivo(pArquivo, pLinha);
    }

}
