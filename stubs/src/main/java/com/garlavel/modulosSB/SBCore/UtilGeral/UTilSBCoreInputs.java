// Stand-in do SB framework.
package com.garlavel.modulosSB.SBCore.UtilGeral;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class UTilSBCoreInputs {

    public static List<String> getStringsByArquivoLocal(String pCaminhoArquivo) {
        try {
            return new ArrayList<>(Files.readAllLines(Paths.get(pCaminhoArquivo)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static BufferedImage getImagemBufferedbyURL(String pUrl) {
        try {
            return ImageIO.read(new URL(pUrl));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

}
