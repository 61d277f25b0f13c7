// Stand-in dos sites de supermercado: páginas geradas de um pequeno catálogo, como a loja do Mufato em
// http://localhost:PORTA (categorias, páginas #1, #2 …, produtos) e a do Pão de Açúcar em
// https://www.paodeacucar.com (porta 443, chave feita por stubs/preparar-maquina.sh; busca por código de barras);
// as imagens são PNGs desenhados no tamanho que a URL pede (/arquivos/ids/ID-LARGURA-ALTURA/nome.png), por http.
// Uso: SitesSimulados [PORTA, padrão 8080].
package simulacao;

import com.garlavel.modulosSB.SBCore.UtilGeral.UtilSBCoreInputOutputConversoes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SitesSimulados {

    // categoria -> páginas -> produtos; o produto que termina em "sem-foto" não tem imagem
    private static final Map<String, List<List<String>>> CATEGORIAS_MUFATO = Map.of(
            "arroz", List.of(List.of("arroz-branco", "arroz-integral"), List.of("arroz-parboilizado")),
            "feijao", List.of(List.of("feijao-carioca"), List.of("feijao-preto", "feijao-sem-foto")));
    // código de barras -> produto
    private static final Map<String, String> PRODUTOS_PAO_DE_ACUCAR = Map.of(
            "7891000100103", "leite-condensado", "7896005800027", "cafe-torrado");
    private static int porta;

    public static void main(String[] args) throws Exception {
        porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        http.createContext("/", SitesSimulados::responder);
        http.start();
        CATEGORIAS_MUFATO.keySet().forEach(categoria -> System.out.println("http://localhost:" + porta + "/categoria/" + categoria));

        char[] senha = "coletor".toCharArray();
        KeyStore chave = KeyStore.getInstance("PKCS12");
        try (InputStream entrada = Files.newInputStream(Paths.get(System.getProperty("user.home"), ".pki", "paodeacucar.p12"))) {
            chave.load(entrada, senha);
        }
        KeyManagerFactory gerenciador = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        gerenciador.init(chave, senha);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(gerenciador.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", SitesSimulados::responder);
        https.start();
        PRODUTOS_PAO_DE_ACUCAR.keySet().forEach(codigo -> System.out.println("https://www.paodeacucar.com/busca?w=" + codigo));
    }

    private static void responder(HttpExchange pTroca) throws IOException {
        String[] partes = pTroca.getRequestURI().getPath().split("/");
        String tipo = "text/html; charset=utf-8";
        byte[] corpo = null;
        if (partes.length == 3 && partes[1].equals("categoria") && CATEGORIAS_MUFATO.containsKey(partes[2])) {
            corpo = paginaCategoria(CATEGORIAS_MUFATO.get(partes[2]));
        } else if (partes.length == 3 && partes[1].equals("produto")) {
            corpo = paginaProduto(partes[2]);
        } else if (partes.length == 2 && partes[1].equals("busca")) {
            String query = pTroca.getRequestURI().getQuery();
            corpo = paginaBusca(query == null ? "" : query.replaceAll("^(.*&)?w=([^&]*).*$", "$2"));
        } else if (partes.length == 4 && partes[1].equals("p") && PRODUTOS_PAO_DE_ACUCAR.containsKey(partes[2])) {
            corpo = html("<img class='product-image zoom' src='http://localhost:" + porta + "/arquivos/ids/" + partes[2]
                    + "-500-500/" + partes[3] + ".png?v=1'>");
        } else if (partes.length == 5 && partes[1].equals("arquivos") && partes[2].equals("ids")) {
            tipo = "image/png";
            corpo = imagem(partes[3].split("-"), partes[4]);
        }
        pTroca.getResponseHeaders().set("Content-Type", tipo);
        pTroca.sendResponseHeaders(corpo == null ? 404 : 200, corpo == null ? -1 : corpo.length);
        try (OutputStream saida = pTroca.getResponseBody()) {
            if (corpo != null) {
                saida.write(corpo);
            }
        }
    }

    // a lista da página vem de location.hash; depois da última página, repete a última
    private static byte[] paginaCategoria(List<List<String>> pPaginas) {
        String paginas = pPaginas.stream()
                .map(produtos -> produtos.stream().map(produto -> "'" + produto + "'").collect(Collectors.joining(",", "[", "]")))
                .collect(Collectors.joining(",", "[", "]"));
        return html("<div id='lista'></div><script>var paginas = " + paginas + ";"
                + "var n = Math.min(parseInt(location.hash.substring(1)) || 1, paginas.length);"
                + "document.getElementById('lista').innerHTML = paginas[n - 1].map(function (p) {"
                + " return \"<div class='prd-list-item'><a href='/produto/\" + p + \"'>\" + p + \"</a></div>\"; }).join('');"
                + "</script>");
    }

    private static byte[] paginaProduto(String pProduto) {
        String foto = pProduto.endsWith("sem-foto") ? ""
                : "<div class='prd-img-item'><img src='/arquivos/ids/" + Math.abs(pProduto.hashCode() % 1000)
                + "-400-400/" + pProduto + ".png?v=1'></div>";
        return html("<script>window.$ = s => Array.from(document.querySelectorAll(s));</script><h1>" + pProduto + "</h1>" + foto);
    }

    // um código do catálogo dá o cartão do produto; outro, só a seção "Produtos mais procurados"
    private static byte[] paginaBusca(String pCodigo) {
        String produto = PRODUTOS_PAO_DE_ACUCAR.get(pCodigo);
        return html(produto != null ? "<div class='container-card'><div><a href='/p/" + pCodigo + "/" + produto + "'>" + produto + "</a></div></div>"
                : "<div class='row mt-20 mb-20 ng-scope'><h2>Produtos mais procurados</h2></div>");
    }

    private static byte[] html(String pCorpo) {
        return ("<!DOCTYPE html><html><body>" + pCorpo + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] imagem(String[] pIdTamanho, String pNome) throws IOException {
        BufferedImage imagem = new BufferedImage(Integer.parseInt(pIdTamanho[1]), Integer.parseInt(pIdTamanho[2]), BufferedImage.TYPE_INT_RGB);
        Graphics2D grafico = imagem.createGraphics();
        grafico.setColor(new Color(pNome.hashCode()));
        grafico.fillRect(0, 0, imagem.getWidth(), imagem.getHeight());
        grafico.dispose();
        return UtilSBCoreInputOutputConversoes.BufferedImageToInputStream(imagem, "png").readAllBytes();
    }

}
