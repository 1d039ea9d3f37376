/*
 * Checks NfceFuncoes helpers: payment form lookup in both directions with an empty string for
 * unknown values, the CST group tests including null, date conversion to ISO with a -03:00 offset,
 * and that diretorios builds the NFCeArq tree only when NFCeArq itself is absent.
 */
package Nfce;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class NfceFuncoesTest {

    @Test
    public void formaPagamentoNosDoisSentidos() {
        assertEquals("03", NfceFuncoes.getFormaPagamento("cartao de credito"));
        assertEquals("Vale Refeicao", NfceFuncoes.getFormaPagamento("11"));
        assertEquals("", NfceFuncoes.getFormaPagamento("Pix"));
    }

    @Test
    public void gruposDoCst() {
        assertTrue(NfceFuncoes.temGrupoIBSCBS("830"));
        assertFalse(NfceFuncoes.temGrupoIBSCBS("10"));
        assertFalse(NfceFuncoes.temGrupoIBSCBS(null));
        assertTrue(NfceFuncoes.temGrupoReducao("515"));
        assertFalse(NfceFuncoes.temGrupoReducao("000"));
    }

    @Test
    public void dataRegiao() {
        assertEquals("2019-10-22T10:17:31-03:00", NfceFuncoes.formataDataRegiao("2019-10-22 10:17:31.0"));
    }

    @Test
    public void diretoriosSoQuandoFaltaNFCeArq() throws Exception {
        if (new File("NFCeArq").exists()) {
            // Deletes the deepest paths first because File.delete does not remove a folder that
            // still has entries.
            Files.walk(Path.of("NFCeArq")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        NfceFuncoes.diretorios();
        assertTrue(new File("NFCeArq/envio/assinada").isDirectory());
        assertTrue(new File("NFCeArq/NfceProc").isDirectory());
        // A subfolder removed while NFCeArq still exists is not recreated by a second call.
        new File("NFCeArq/exportadas").delete();
        NfceFuncoes.diretorios();
        assertFalse(new File("NFCeArq/exportadas").exists());
    }

}
