/*
 * Drives a headless Chrome browser through the categories given by NavegacaoMufato. For each
 * listing page it reads the product links into CategoriaMufato, then opens each product page and
 * saves its first image into the configured collection folder. Page loads are awaited by polling
 * document.readyState. When a product page yields no image or the save fails, the browser is quit,
 * restarted after a random pause, and the product is tried once more. Failures are appended to
 * text logs through UtilColetaMufato.
 */
package com.garlavel.Casa_Nova.ColetorDeDados.mufato;

import com.garlavel.modulosSB.SBCore.UtilGeral.UTilSBCoreInputs;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreInputOutputConversoes;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreNumeros;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreOutputs;
import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreStrings;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.remote.RemoteWebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;

public class ColetaProcedural {

    private final NavegacaoMufato navegacao;

    private WebDriver chromeColetaProcedural;

    private void iniciaNavegador() {

        ChromeOptions options = new ChromeOptions();

        // --no-sandbox turns off Chrome's sandbox, and --disable-dev-shm-usage keeps Chrome from
        // using /dev/shm for shared memory.
        options.addArguments("--headless");
        options.addArguments("--no-sandbox");
        options.addArguments("--disable-dev-shm-usage");
        chromeColetaProcedural = new ChromeDriver(options);

    }

    public ColetaProcedural(NavegacaoMufato navegacao) {
        this.navegacao = navegacao;
        this.iniciaNavegador();
    }

    public void iniciarColeta() {

        while (navegacao.temProximaCategoria()) {

            // getProximaPagina advances the category's page index as a side effect, so this
            // condition is also the step to the next page.
            while (navegacao.getCategoriaAtual().
                    getProximaPagina() != null) {

                loadProdutosDaPaginaAtual(navegacao.getCategoriaAtual());

                while (navegacao.getCategoriaAtual().
                        temMaisProduto()) {

                    String produto = navegacao.proximoProduto().getUrl();

                    System.out.println(produto);

                    // coletarProduto can throw outside its own try, for example when the image
                    // element has no img tag; such products are logged and skipped.
                    try {

                        coletarProduto(produto, true);

                    } catch (Throwable t) {

                        UtilColetaMufato.logEventoErroAoCarregarDetalhesProduto(produto);

                    }

                }
            }
            if (navegacao.temProximaCategoria()) {
                navegacao.proximaCategoria();
            }

        }
        System.out.println("FIM DA COLETA");
        chromeColetaProcedural.quit();

    }

    public void loadProdutosDaPaginaAtual(CategoriaMufato pCategoria) {

        String urlPgCategoria = pCategoria.getPaginaAtual();

        chromeColetaProcedural.get(urlPgCategoria);
        // Page URLs differ only after '#', and moving to such a URL can stay on the same document,
        // so the refresh forces the new page to be fetched.
        chromeColetaProcedural.
                navigate().
                refresh();
        aguardarCarregamento(chromeColetaProcedural);

        List<WebElement> elementos = chromeColetaProcedural.
                findElements(By.
                        cssSelector(".prd-list-item"));

        List<String> produtos = new ArrayList<>();

        // Takes only the first link of each .prd-list-item, drops links without href and keeps
        // page order.
        elementos.
                stream().
                flatMap(elemento -> elemento.
                        findElements(By.
                                cssSelector("a")).stream().limit(1)).
                map(link -> link.getAttribute("href")).
                filter(urlProduto -> urlProduto
                        != null).
                        forEachOrdered(urlProduto -> produtos.add(urlProduto));

        // An empty list here makes this the category's last page.
        pCategoria.carregarProdutosPaginaAtual(produtos);

    }

    /**
     * aguarda o carregamento da pagina
     *
     * @param driver
     */
    public void aguardarCarregamento(WebDriver driver) {

        try {

            //Aguarda que pagina carregue por inteiro.
            ExpectedCondition<Boolean> condicaoPageLoad = new ExpectedCondition<Boolean>() {
                @Override
                public Boolean apply(WebDriver driver) {
                    try {

                        // Every poll waits two seconds before checking, so each page costs at
                        // least that long.
                        Thread.sleep(2000);

                    } catch (Throwable e) {
                    }

                    try {
                        return ((JavascriptExecutor) driver).executeScript("return document.readyState")
                                .equals("complete");
                    } catch (Throwable t) {
                        return false;
                    }
                }
            };
            // The int is a timeout in seconds; a timeout or any other error is swallowed below, so
            // callers continue with whatever has loaded.
            WebDriverWait wait = new WebDriverWait(driver, 30);
            wait.until(condicaoPageLoad);

        } catch (Throwable t) {

            System.out.println("Erro aguardando carregamento");

        }

    }

    public boolean tentativaDesbloqueio(String pUrl, String urlFoto, boolean primeiraTentativa) {
        chromeColetaProcedural.quit();

        try {
            // Thread.sleep takes milliseconds, so the value drawn from getNumeroRandomico(5, 60)
            // is used as milliseconds.
            Thread.sleep(UtilSBCoreNumeros.getNumeroRandomico(5, 60).intValue());

        } catch (Throwable e) {
        }

        iniciaNavegador();
        if (primeiraTentativa) {
            // The retry passes false, so any nested call takes the else branch below and there is
            // at most one retry.
            if (!coletarProduto(pUrl, false)) {
                // A non-blank urlFoto means the image was found but not saved; otherwise the
                // product page is logged.
                if (!UtilSBCoreStrings.isNuloOuEmbranco(urlFoto)) {
                    UtilColetaMufato.logEventoErroAoBaixarProduto(urlFoto);
                } else {
                    UtilColetaMufato.logEventoErroAoCarregarDetalhesProduto(pUrl);
                }

                return false;
            } else {

                return true;
            }

        } else {
            if (!UtilSBCoreStrings.isNuloOuEmbranco(urlFoto)) {
                UtilColetaMufato.logEventoErroAoBaixarProduto(urlFoto);
            } else {
                UtilColetaMufato.logEventoErroAoCarregarDetalhesProduto(pUrl);
            }
            return false;
        }

    }

    public boolean coletarProduto(String pUrl, boolean pPrimeiraColeta) {
        chromeColetaProcedural.get(pUrl);

        aguardarCarregamento(chromeColetaProcedural);

        JavascriptExecutor js = (JavascriptExecutor) chromeColetaProcedural;

        // Calls the page's $ function, using jQuery selector syntax; if the script throws, the
        // exception reaches the catch in iniciarColeta.
        List<RemoteWebElement> lista = (List) js.executeScript("return $(\".prd-img-item\");");
        if (lista == null || lista.isEmpty()) {
            // Only a first attempt restarts the browser and retries; a retry returns false.
            if (pPrimeiraColeta) {
                return tentativaDesbloqueio(pUrl, null, pPrimeiraColeta);
            } else {
                return false;
            }
        }
        if (lista.isEmpty()) {
            UtilColetaMufato.logEventoErroAoCarregarDetalhesProduto(pUrl);
            throw new UnsupportedOperationException("Erro obtendo Url da imagem");
        }

        String urlFoto = lista.get(0).
                findElement(By.
                        tagName("img")).
                getAttribute("src");

        // Only the first image is used, and the "-400-400" part of its URL is rewritten to
        // "-500-500" before download.
        urlFoto = urlFoto.replace("-400-400", "-500-500");

        if (UtilSBCoreStrings.isNuloOuEmbranco(urlFoto)) {

            throw new UnsupportedOperationException("Erro obtendo Url da imagem");
        }

        try {
            final BufferedImage imagem = UTilSBCoreInputs.getImagemBufferedbyURL(urlFoto);

            String nomeArquivo = getNomeArquivo(urlFoto);
            // Example: "/foto.jpg" yields "jpg", which is passed on as the format for re-encoding
            // the image.
            String extencao = nomeArquivo.substring(nomeArquivo.lastIndexOf(".") + 1);
            InputStream inputImagem = UtilSBCoreInputOutputConversoes.BufferedImageToInputStream(imagem, extencao);

            // The file name keeps its leading '/', which separates it from the folder path.
            if (UtilSBCoreOutputs.salvarArquivoInput(inputImagem,
                    UtilColetaMufato.configMufato.
                            getPropriedade(FabConfigMufato.PASTA_COLETA) + nomeArquivo)) {

                return true;
            } else {

                return tentativaDesbloqueio(pUrl, urlFoto, pPrimeiraColeta);
            }

        } catch (Throwable t) {

            // Any download or encoding error retries with no image URL, so a final failure is
            // logged as a product-page error.
            return tentativaDesbloqueio(pUrl, null, pPrimeiraColeta);
        }

    }

    private String getNomeArquivo(String pUrl) {
        String nomeArquivo;
        // Example: for a path ending in /img/foto.jpg?v=2, the '?' marks the end and the last '/'
        // the start, giving "/foto.jpg".
        int idxInterrogacao = pUrl.indexOf("?");
        // sem parâmetros na url, o nome vai até o fim
        int idxFinal = idxInterrogacao >= 0 ? idxInterrogacao : pUrl.length();
        int idxinicial = pUrl.lastIndexOf("/");

        nomeArquivo = pUrl.substring(idxinicial, idxFinal);
        return nomeArquivo;
    }
}
