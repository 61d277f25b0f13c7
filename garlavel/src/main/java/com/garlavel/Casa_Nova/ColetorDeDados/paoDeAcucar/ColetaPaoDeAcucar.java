/*
 * Downloads product images for lists of barcodes by driving headless Chrome through a store's
 * search page. Each image is saved in the given folder, and the barcode is appended to text
 * reports under relatorio/ (attempts, found, not found, error). testSomeMethod drops barcodes
 * already attempted, groups the rest into series of qtdSerie by position, and runs each series on
 * its own thread, with at most two running at a time. Each thread calls coletar, which opens one
 * browser and runs salvarImagem for each barcode: it searches, detects an empty result, opens the
 * first product card, waits, and then calls salvar to store the zoom image. The attempt list is
 * loaded at construction and shared by all threads.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.paoDeAcucar;

import com.garlavel.modulosSB.SBCore.ConfigGeral.SBCore;
import com.garlavel.modulosSB.SBCore.ConfigGeral.arquivosConfiguracao.ConfigModuloBean;
import com.garlavel.modulosSB.SBCore.UtilGeral.UTilSBCoreInputs;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreInputOutputConversoes;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreOutputs;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreStrings;
import com.garlavel.modulosSB.SBCore.modulos.ManipulaArquivo.UtilSBCoreArquivoTexto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class ColetaPaoDeAcucar {

    /**
     * Series size: getSerie and testSomeMethod both divide code positions by it, so each thread
     * gets up to 1500 codes.
     */
    double qtdSerie = 1500;
    private final String pastaArquivos;
    private final String listaCodigoDeBarras;
 final  private ConfigModuloBean config;
    private final String arquivoTentativaColeta;

    public ColetaPaoDeAcucar(String pPastaArquivos, String pArquivoCodigosDeBarras) {
        pastaArquivos = pPastaArquivos;
        listaCodigoDeBarras = pArquivoCodigosDeBarras;
         config=new ConfigModuloBean(SBCore.getConfigModulo(FabConfigPaoDeAcucar.class));
         // Attempts already recorded by earlier runs are read back from this file, so a restart
         // skips those barcodes.
         arquivoTentativaColeta=pPastaArquivos+"/relatorio/tentativas.txt";
          File logTentativas = new File(arquivoTentativaColeta);
         tentativasColeta = new ArrayList<>();
         if (logTentativas.exists()){
              
          tentativasColeta =  UTilSBCoreInputs.getStringsByArquivoLocal(arquivoTentativaColeta);
         }
         // Wrapped because the Processador threads call contains and add on this list at the same
         // time.
         tentativasColeta = Collections.synchronizedList(tentativasColeta);
    }
    private List<String>tentativasColeta;
    
 

    /**
     * Synchronized so that the file append and the list add from concurrent threads happen as one
     * step. The barcode is recorded before the page is inspected, so a barcode that later fails
     * still counts as attempted.
     */
    private synchronized void registrarTentativaColeta(String pCodigoDeBarras) {

        UtilSBCoreArquivoTexto.escreverEmArquivo(arquivoTentativaColeta, pCodigoDeBarras);
        tentativasColeta.add(pCodigoDeBarras);
    }

    private void salvar(String codigoDeBarras, WebDriver driver) {
        try {
           String imagemURL = driver.findElement(By.cssSelector(".product-image.zoom")).getAttribute("src");
                BufferedImage img = UTilSBCoreInputs.getImagemBufferedbyURL(imagemURL);

                // The format defaults to png and becomes jpg only when the URL contains ".jpg".
                // For example, ".../foto.jpg?v=2" gives jpg.
                String extencao = "png";
                if (imagemURL != null && imagemURL.contains(".jpg")) {
                    extencao = "jpg";
                }
                InputStream is = UtilSBCoreInputOutputConversoes.BufferedImageToInputStream(img, extencao);
                UtilSBCoreOutputs.salvarArquivoInputStream(is, pastaArquivos + "/" + codigoDeBarras + "." + extencao);
              
                // Reached only after the image file was written, so encontrou.txt lists only saved
                // images.
                UtilSBCoreArquivoTexto.escreverEmArquivo(pastaArquivos + "/relatorio/encontrou.txt", codigoDeBarras);
        } catch (Throwable t) {
            relatarErro(codigoDeBarras);
        }
    }

    private void salvarImagemEncontrada(String urlProduto, String codigoDeBarras, WebDriver driver) {
        try {

            try {
                driver.get(urlProduto);
                waitForLoad(driver);
                // A fixed wait on top of waitForLoad, so the product page can render the zoom
                // image before salvar reads its src.
                Thread.sleep(10_000);
                JavascriptExecutor js = (JavascriptExecutor) driver;
                js.executeScript("window.scrollTo(0, document.body.scrollHeight)");
                
                salvar(codigoDeBarras,driver);

            } catch (TimeoutException t) {
                
                
                    // waitForLoad gave up, but the image may already be on the page, so the save
                    // is still attempted. Any failure there is reported as an error by salvar.
                    salvar(codigoDeBarras,driver);
                  

                

            }

        } catch (Throwable t) {
            relatarErro(codigoDeBarras);
        }

    }

    private synchronized void relatarErro(String codigoDeBarras) {
        UtilSBCoreArquivoTexto.escreverEmArquivo(pastaArquivos + "/relatorio/erroObtendoImagem.txt", codigoDeBarras);
    }

    private synchronized void relatarNaoEncontrou(String codigoDeBarras) {
        UtilSBCoreArquivoTexto.escreverEmArquivo(pastaArquivos + "/relatorio/naoEncontrou.txt", codigoDeBarras);
    }

    private  void salvarImagem(String codigoDeBarras, WebDriver driver) {
        try {
            driver.get("https://www.paodeacucar.com/busca?w=" + codigoDeBarras + "&qt=12&p=1&gt=list-mobile");
            
             // Skips barcodes that were attempted in this run or in a previous one.
             if(tentativasColeta.contains(codigoDeBarras)){
                 return;
             }
            JavascriptExecutor js = (JavascriptExecutor) driver;
          
            registrarTentativaColeta(codigoDeBarras);
            js.executeScript("window.scrollTo(0, document.body.scrollHeight)");
            waitForLoad(driver);
            String urlProduto;
            try {
                String textoNaoencontrou = driver.findElement(By.cssSelector("div.row.mt-20.mb-20.ng-scope")).getText();

                // This block is how the site shows a search with no results. If the element is
                // missing, the lookup below goes on to the product card.
                if (textoNaoencontrou.contains("Produtos mais procurados")) {

                    relatarNaoEncontrou(codigoDeBarras);
                    return;

                }
            } catch (NoSuchElementException naoencontrou) {
                System.out.println("mensagem não tem produto não foi encontrada");
            } catch (Throwable t) {
                System.out.println("mensagem não tem produto não foi encontrada");
            }

            // Takes the first result card. With no card, findElement throws, and the last catch
            // writes the barcode together with the message to the error report.
            urlProduto = driver.findElement(By.cssSelector(".container-card div a")).getAttribute("href");

            // A result link containing this fragment is treated as "not found".
            if (urlProduto.contains("olho-de-tomate-gor")) {
                relatarNaoEncontrou(codigoDeBarras);
                return;
            }

            if (UtilSBCoreStrings.isNuloOuEmbranco(urlProduto)) {
                throw new UnsupportedOperationException("imagem não encontrada");
            }

            salvarImagemEncontrada(urlProduto, codigoDeBarras, driver);
            return;

        } catch (TimeoutException t) {
            // The search page timed out while loading, so the card link is read directly. A blank
            // link is reported as an error.
            String urlProduto = driver.findElement(By.cssSelector(".container-card div a")).getAttribute("href");
            if (UtilSBCoreStrings.isNuloOuEmbranco(urlProduto)) {

                relatarErro(codigoDeBarras);
                return;
            }

            salvarImagemEncontrada(urlProduto, codigoDeBarras, driver);

        } catch (Throwable t) {
            System.out.println(t.getMessage());
            // The line in the error report is the barcode followed directly by the exception
            // message.
            relatarErro(codigoDeBarras + t.getMessage());

        }

    }

    // Número do lote (série) de um código a partir da sua posição na lista
    private int getSerie(Integer pOrdem) {

        // Positions start at 1. Trace: 1499 gives 1; 1500 gives 1500/1500=1.0, so 1; 1501 gives
        // ceil(1.0007)=2; 3001 gives 3.
        if (pOrdem < qtdSerie) {
            return 1;
        }
        Double serie = pOrdem / qtdSerie;

        serie = Math.ceil(serie);
        if (serie > 5) {
            System.out.println("Maior");
        }
        return serie.intValue();

    }

    /**
     * One browser serves the whole list and is quit at the end. Errors are caught per barcode, so
     * one failure does not stop the rest.
     */
    public void coletar(List<String> pcodigos) {
        ChromeOptions options = new ChromeOptions();

        options.addArguments("--headless");
        options.addArguments("--no-sandbox");
        options.addArguments("--disable-dev-shm-usage");

        WebDriver driver = new ChromeDriver( options);
        for (String codigo : pcodigos) {
            try {
                salvarImagem(codigo, driver);

            } catch (Throwable t) {
                relatarErro(codigo);
            }
        }
        driver.quit();

    }

    public void testSomeMethod() {
        List<String> codigosDeBarra = UTilSBCoreInputs.getStringsByArquivoLocal(listaCodigoDeBarras);

        // Removes barcodes already attempted, so a rerun continues where the last one stopped.
        tentativasColeta.forEach(cod1 -> {
            if (codigosDeBarra.contains(cod1)) {
                codigosDeBarra.remove(cod1);
            }
        });

        Map<String, Integer> idxCodigo = new HashMap<>();
        Map<Integer, List<String>> series = new HashMap<>();
        // Positions follow file order and also count non-numeric codes. The filter below skips
        // those codes without renumbering, so series are cut by position in the file.
        int ordem = 1;
        for (String cod : codigosDeBarra) {
            idxCodigo.put(cod, ordem);
            ordem++;
        }
        // Keys 1 to floor(size/1500) are created here, and computeIfAbsent adds the last partial
        // series. For 4000 codes, keys 1 and 2 are created here and key 3 on demand.
        double serie = codigosDeBarra.size() / qtdSerie;
        for (int i = 1; i <= serie; i++) {
            series.put(i, new ArrayList<>());
        }
        codigosDeBarra.stream().filter(cod1 -> UtilSBCoreStrings.isContemApenasNumero(cod1))
                .forEach(cod1 -> series.computeIfAbsent(getSerie(idxCodigo.get(cod1)), k -> new ArrayList<>()).add(cod1));

        // Runs one series. terminou is volatile and set in finally, so the polling loop sees
        // completion even if coletar throws.
        class Processador extends Thread {

            private final List<String> lista;
            private volatile boolean terminou = false;

            public Processador(List<String> pLista) {
                lista = pLista;
            }

            @Override
            public void run() {
                try {
                    coletar(lista);
                } finally {
                    terminou = true;
                }
            }

            public boolean isTerminou() {
                return terminou;
            }

        }

        List<Processador> processadores = new ArrayList<>();

        for (List<String> codserie : series.values()) {
            processadores.add(new Processador(codserie));

        }
        long seriesAProcessar = processadores.size();
        List<Processador> processados = new ArrayList<>();
        List<Processador> processando = new ArrayList<>();
        // Polls once a second. seriesAProcessar counts processors not yet started, so the loop
        // ends once all are started, and the method can return while the last series are still
        // running.
        while (seriesAProcessar > 0) {
            seriesAProcessar = processadores.stream().filter(pr -> !processados.contains(pr) && !pr.isTerminou()).count();

            // Frees slots held by finished processors before new ones are started.
            processadores.stream().filter(pr -> processando.contains(pr) && pr.isTerminou()).forEach(pr -> processando.remove(pr));
            if (processando.size() < 2) {
                // Starts processors until two are running, waiting 5 seconds before each start so
                // the browsers launch at different times. Each started processor goes into
                // processados, so it is never started again.
                processadores.stream().filter(pr -> !processados.contains(pr) && !pr.isTerminou()).limit(2 - processando.size()).forEach(pr -> {
                    processando.add(pr);
                    try {
                        Thread.sleep(5000);
                    } catch (Throwable e) {
                    }
                    pr.start();
                    processados.add(pr);
                    
                });
            }

            try {
                Thread.sleep(1000);
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Blocks for up to 30 seconds, checking the condition repeatedly, and throws TimeoutException
     * if it never holds. The callers catch that exception.
     */
    public void waitForLoad(WebDriver driver) {
        ExpectedCondition< Boolean> pageLoadCondition = new
                ExpectedCondition< Boolean>() {
            @Override
            public Boolean apply(WebDriver driver) {
                try {
                    // Each check waits 2 seconds first, which slows the polling.
                    Thread.sleep(2_000);
                } catch (Throwable e) {
                }
                // The page counts as ready as soon as a card link or a zoom image has a value,
                // even before the document finishes loading. Otherwise it is ready when readyState
                // is "complete".
                List<WebElement> cartao = driver.findElements(By.cssSelector(".container-card div a"));
                if (!cartao.isEmpty() && UtilSBCoreStrings.isNAO_NuloNemBranco(cartao.get(0).getAttribute("href"))) {
                    return true;
                }
                
                 List<WebElement> imagem = driver.findElements(By.cssSelector(".product-image.zoom"));
                if (!imagem.isEmpty() && UtilSBCoreStrings.isNAO_NuloNemBranco(imagem.get(0).getAttribute("src"))) {
                    return true;
                }
                
                return ((JavascriptExecutor) driver).executeScript("return document.readyState").equals("complete");
            }
        };
        WebDriverWait wait = new WebDriverWait(driver, 30);
        wait.until(pageLoadCondition);
    }

}
