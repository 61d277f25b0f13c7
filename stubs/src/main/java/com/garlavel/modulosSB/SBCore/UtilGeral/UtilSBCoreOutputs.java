// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.UtilGeral;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class UtilSBCoreOutputs {

    public static boolean salvarArquivoInput(InputStream pEntrada, String pCaminhoArquivo) {
        try (InputStream entrada = pEntrada) {
            Path destino = Paths.get(pCaminhoArquivo);
            Files.createDirectories(destino.toAbsolutePath().getParent());
            Files.copy(entrada, destino, StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean salvarArquivoInputStream(InputStream pEntrada, String pCaminhoArquivo) {
        return salvarArquivoInput(pEntrada, pCaminhoArquivo);
    }

}
