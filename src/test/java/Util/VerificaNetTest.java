/*
 * Checks VerificaNet through the static Config it reads. SITE mode must give true only when the
 * URL answers 200, and false for a 404 or for a handler that never responds; IP mode must reach
 * 127.0.0.1.
 */
package Util;

import Configuracao.Config;
import CyroDor.CyroDor;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class VerificaNetTest {

    private boolean verifica(String modo, String host) throws Exception {
        Config config = new Config();
        config.setInternet_modo(modo);
        config.setInternet_host(host);
        config.setInternet_timeout_ip(2000);
        CyroDor.setConfig(config);
        VerificaNet verificaNet = new VerificaNet();
        verificaNet.start();
        // The join is bounded; isAlive being false shows that the check ended within 10 s instead
        // of hanging.
        verificaNet.join(10000);
        assertFalse(verificaNet.isAlive());
        return verificaNet.isVal();
    }

    @Test
    public void siteSoComResposta200() throws Exception {
        // Port 0 lets the system choose a free port, read back below.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/ok", troca -> {
            troca.sendResponseHeaders(200, -1);
            troca.close();
        });
        // This handler never sends headers, so only the 2000 timeout can end that check.
        servidor.createContext("/mudo", troca -> { });
        servidor.start();
        String url = "http://127.0.0.1:" + servidor.getAddress().getPort();
        try {
            assertTrue(verifica("SITE", url + "/ok"));
            // No context matches /outro, so HttpServer answers 404.
            assertFalse(verifica("SITE", url + "/outro"));
            assertFalse(verifica("SITE", url + "/mudo"));
        } finally {
            servidor.stop(0);
        }
    }

    @Test
    public void ipPorPing() throws Exception {
        assertTrue(verifica("IP", "127.0.0.1"));
    }

}
