// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.UtilGeral;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class UtilSBCoreInputOutputConversoes {

    public static InputStream BufferedImageToInputStream(BufferedImage pImagem, String pFormato) {
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(pImagem, pFormato, saida)) {
                throw new IllegalArgumentException("Sem escritor de imagem para " + pFormato);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new ByteArrayInputStream(saida.toByteArray());
    }

}
