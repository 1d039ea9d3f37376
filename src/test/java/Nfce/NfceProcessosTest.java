/*
 * Runs NfceProcessos end to end against the test database, the NFCeArq folders and a throwaway
 * PKCS12 certificate: authorization then duplicate rejection, the contingency QR code, failures
 * before and after sending, and the query dialogs. An authorization is kept as a file under
 * NFCeArq/NfceProc, so tests that expect 100 delete that key's file first.
 */
package Nfce;

import CyroDor.CyroDor;
import Empresa.EmpresaDaoTest;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class NfceProcessosTest {

    // banco, pastas e um certificado A1 descartavel
    @BeforeAll
    public static void prepara() throws Exception {
        EmpresaDaoTest.carregaBanco();
        NfceFuncoes.diretorios();
        // keytool -genkeypair fails when the alias already exists in the keystore, so the old file
        // is removed; waitFor makes sure the new one exists before any test signs with it.
        new File("target/teste.pfx").delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-storetype", "PKCS12",
                "-keystore", "target/teste.pfx", "-storepass", "123456", "-alias", "teste", "-dname", "CN=teste").inheritIO().start().waitFor();
    }

    /**
     * Each call reloads config.properties and then overrides the certificate and password. Total,
     * environment 2 and date are fixed, so the key depends only on company, number and tpEmis.
     */
    private Nfce nota(int empresa, String numero, String tpEmis, String senha) throws Exception {
        Nfce nfce = new Nfce();
        nfce.setNfceConfig(CyroDor.preenche(new NfceConfig(), CyroDor.carregaConfig()));
        nfce.getNfceConfig().setCert_descricao("target/teste.pfx");
        nfce.getNfceConfig().setCert_senha(senha);
        nfce.setId_empresa(empresa);
        nfce.setIde_numero(numero);
        nfce.setTotais_vnf(25.9);
        nfce.setIde_tpamb("2");
        nfce.setIde_tpEmis(tpEmis);
        nfce.setIde_dhEmi("2026-12-17T10:00:00-03:00");
        return nfce;
    }

    /**
     * Returns the same note so that callers can chain checks on its fields.
     */
    private Nfce transmite(Nfce nfce, boolean autorizada, String status) throws Exception {
        assertEquals(autorizada, new NfceProcessos().transmitirMonitor(nfce));
        assertEquals(status, nfce.getAut_status());
        return nfce;
    }

    @Test
    public void autorizaEDepoisRecusaDuplicada() throws Exception {
        //cUF 35, AAMM 2612, CNPJ, modelo 65, serie 001, numero 15, tpEmis 1, cNF 00000015, cDV 7
        String chave = "35261212345678000195650010000000151000000157";
        // Removes an earlier run's authorization so this send gets 100 rather than 204.
        new File("NFCeArq/NfceProc/" + chave + "-procNFe.xml").delete();
        Nfce nfce = transmite(nota(1, "15", "1", "123456"), true, "100");
        assertEquals(chave, nfce.getIde_chaNfe());
        assertEquals("Autorizado", nfce.getDados_status());
        // The protocol number is 15 characters long.
        assertEquals(15, nfce.getAut_protocolo().length());
        // SHA-1 de chave|2|2|000001 + CSC
        assertEquals(nfce.getNfceConfig().getDanfe_urlqrcode() + chave + "|2|2|000001|81F8748FBCE1292D167948BBE70495E1B28D901E", nfce.getAut_qrcode());
        // Sending the same key again finds the kept file and is rejected with 204, leaving the
        // note Pendente.
        assertEquals("Pendente", transmite(nota(1, "15", "1", "123456"), false, "204").getDados_status());
    }

    @Test
    public void contingenciaLevaDiaValorEDigest() throws Exception {
        // tpEmis 9 turns digit 35 of the key into 9, giving
        // 35261212345678000195650010000000179000000173.
        Nfce nfce = nota(1, "17", "9", "123456");
        new NfceProcessos().transmitirMonitor(nfce);
        // hexadecimal do texto do digest "JNpB9+sjbu5KT+WbiNKHuZa/RQ8="
        assertEquals(nfce.getNfceConfig().getDanfe_urlqrcode() + "35261212345678000195650010000000179000000173|2|2|17|25.90|"
                + "4a4e7042392b736a6275354b542b5762694e4b48755a612f5251383d|000001|82AA353EA8C856BC425006F8DBF540167337B333", nfce.getAut_qrcode());
    }

    @Test
    public void falhasAntesEDepoisDoEnvio() throws Exception {
        // A wrong certificate password fails before sending (998), and so does company 99, for
        // which the XML builder returns null.
        transmite(nota(1, "18", "1", "errada"), false, "998");
        transmite(nota(99, "18", "1", "123456"), false, "998");
        Nfce producao = nota(1, "18", "1", "123456");
        // Environment 1 differs from the one the receiving side expects, so the lot is answered
        // with 252.
        producao.setIde_tpamb("1");
        assertEquals("Rejeição: Ambiente informado diverge do Ambiente de recebimento", transmite(producao, false, "252").getAut_motivo());
    }

    // acha a tela entre as janelas, le o texto e aperta OK
    private String consulta(String chave, Class<?> classe) throws Exception {
        // The number is irrelevant here because the key is set directly.
        Nfce nfce = nota(1, "0", "1", "123456");
        nfce.setIde_chaNfe(chave);
        // consultar runs on its own thread because it shows a modal dialog, which would otherwise
        // block this one.
        new Thread(() -> assertDoesNotThrow(() -> new NfceProcessos().consultar(nfce))).start();
        // Polls every 100 ms, for about 10 s at most, until some window is showing.
        for (int i = 0; i < 100 && Arrays.stream(Window.getWindows()).noneMatch(Window::isShowing); i++) {
            Thread.sleep(100);
        }
        // Takes the first window that is showing; get() throws if none appeared within the wait.
        JDialog tela = (JDialog) Arrays.stream(Window.getWindows()).filter(Window::isShowing).findFirst().get();
        assertEquals(classe, tela.getClass());
        JOptionPane painel = (JOptionPane) tela.getContentPane();
        // setValue fires the listener that MsgTelaOK registered, which disposes the dialog, so
        // isDisplayable turns false.
        painel.setValue(JOptionPane.OK_OPTION);
        assertFalse(tela.isDisplayable());
        // The message is the status code, a newline and the reason, as the assertions below show.
        return painel.getMessage().toString();
    }

    @Test
    public void consultaAutorizadaOuDesconhecida() throws Exception {
        Nfce nfce = nota(1, "16", "1", "123456");
        new File("NFCeArq/NfceProc/35261212345678000195650010000000161000000162-procNFe.xml").delete();
        transmite(nfce, true, "100");
        assertEquals("100\nAutorizado o uso da NF-e", consulta(nfce.getIde_chaNfe(), Mensagens.MsgTelaOK.class));
        // Key 0 has no kept file, so the query answers 217 in the warning dialog.
        assertEquals("217\nRejeição: NF-e não consta na base de dados da SEFAZ", consulta("0", Mensagens.MsgTelaAtencao.class));
    }

}
