// Stand-in dos sites de supermercado: páginas geradas de um pequeno catálogo, como a loja do Mufato em
// http://localhost:PORTA (categorias, páginas #1, #2 …, produtos); as imagens são PNGs desenhados no tamanho
// que a URL pede (/arquivos/ids/ID-LARGURA-ALTURA/nome.png). Uso: SitesSimulados [PORTA, padrão 8080].
package simulacao;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

public class SitesSimulados {

    // categoria -> páginas -> produtos; o produto que termina em "sem-foto" não tem imagem
    private static final Map<String, List<List<String>>> CATEGORIAS_MUFATO = Map.of(
            "arroz", List.of(List.of("arroz-branco", "arroz-integral"), List.of("arroz-parboilizado")),
            "feijao", List.of(List.of("feijao-carioca"), List.of("feijao-preto", "feijao-sem-foto")));

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        http.createContext("/", SitesSimulados::responder);
        http.start();
        CATEGORIAS_MUFATO.keySet().forEach(categoria -> System.out.println("http://localhost:" + porta + "/categoria/" + categoria));
    }

    private static void responder(HttpExchange pTroca) throws IOException {
        String[] partes = pTroca.getRequestURI().getPath().split("/");
        String tipo = "text/html; charset=utf-8";
        byte[] corpo = null;
        if (partes.length == 3 && partes[1].equals("categoria") && CATEGORIAS_MUFATO.containsKey(partes[2])) {
            corpo = paginaCategoria(CATEGORIAS_MUFATO.get(partes[2]));
        } else if (partes.length == 3 && partes[1].equals("produto")) {
            corpo = paginaProduto(partes[2]);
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

    private static byte[] html(String pCorpo) {
        return ("<!DOCTYPE html><html><body>" + pCorpo + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] imagem(String[] pIdTamanho, String pNome) throws IOException {
        BufferedImage imagem = new BufferedImage(Integer.parseInt(pIdTamanho[1]), Integer.parseInt(pIdTamanho[2]), BufferedImage.TYPE_INT_RGB);
        Graphics2D grafico = imagem.createGraphics();
        grafico.setColor(new Color(pNome.hashCode()));
        grafico.fillRect(0, 0, imagem.getWidth(), imagem.getHeight());
        grafico.dispose();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        ImageIO.write(imagem, "png", saida);
        return saida.toByteArray();
    }

}
